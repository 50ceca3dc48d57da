/*
 * Shows the apps from a saved list as pages of SimpleHideCellLayout and opens an app when it is
 * tapped. setDefaultAppsList maps the saved App entries onto installed AppInfo objects from the
 * launcher's all-apps list and sorts them by name. The activity then sets mPages, padding and page
 * spacing, and calls setDataIsReady before invalidatePageData, so the PagedView rebuild can call
 * syncPages and syncPageItems. Each page is built with a reference to this view, and onClick and
 * onTouch react only to views tagged with an AppInfo.
 */
package com.model.creative.launcher.hide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.PageIndicator;
import com.model.creative.launcher.PagedView;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Simple hide-apps view.
 */
class SimpleHideAppsView extends PagedView implements View.OnClickListener, View.OnTouchListener {

    /**
     * Page count, set by the activity before a rebuild; syncPages creates exactly this many pages.
     */
    int mPages;
    public static final int DEFAULT_PAGE = 0;
    /**
     * Blocks a new press animation from the first down until 100 ms after release or cancel.
     */
    private boolean isEnableDown = true;// 点击事件可用

    /**
     * Installed apps to show, sorted by name; the activity sets it to null in onDestroy.
     */
    ArrayList<AppInfo> mShowApps = new ArrayList<>();

    /**
     * The hosting activity's context; the activity casts it to Activity to reach the window
     * manager.
     */
    public final Context mContext;

    //<editor-fold desc="Constructors">

    public SimpleHideAppsView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHideAppsView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, 0);
        mContext = context;

        setAlwaysDrawnWithCacheEnabled(false);
    }

    //</editor-fold>

    //<editor-fold desc="Methods of PagedView">

    @Override
    public View getPageAt(final int index) {
        // Every child is a SimpleHideCellLayout because syncPages adds only that type.
        return (SimpleHideCellLayout) getChildAt(index);
    }

    @Override
    public void onChildViewAdded(final View parent, final View child) {
        super.onChildViewAdded(parent, child);
    }

    /** The room between two pages, on top of the view's width. */
    private int mPageSpacing;

    public void setPageSpacing(int pageSpacing) {
        mPageSpacing = pageSpacing;
        requestLayout();
    }

    @Override
    protected int getViewportWidth() {
        // Page spacing is added to the measured width, so with a width of 900 px and spacing of 40
        // px each page step is 940 px.
        return getMeasuredWidth() + mPageSpacing;
    }

    /** The app list is set: page rebuilds run from now on. */
    public void setDataIsReady() {
        // Sets the flag inherited from PagedView, which must be true for a page rebuild to run.
        mIsDataReady = true;
    }

    @Override
    public void invalidatePageData(int currentPage, boolean immediateAndOnly) {
        super.invalidatePageData(currentPage, immediateAndOnly);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measures to the first page's desired size plus padding, so a desired width of 600 with
        // 40 px padding on each side gives 680; with no pages the result is 0×0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxSize = 0;
        if (getChildCount() > 0) {
            maxSize = ((SimpleHideCellLayout) getChildAt(0)).getDesiredWidth() + getPaddingLeft() + getPaddingRight();
        }

        int maxHeight = 0;
        if (getChildCount() > 0) {
            maxHeight = ((SimpleHideCellLayout) getChildAt(0)).getDesiredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(maxSize, maxHeight);
    }

    @Override
    public void syncPages() {
        // Existing pages are removed first so repeated rebuilds do not pile up; all new pages
        // share one layout-params object.
        removeAllViews();

        PagedView.LayoutParams lp = new PagedView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        final Context context = getContext();
        for (int i = 0; i < mPages; i++) {
            SimpleHideCellLayout layoutWrapper = new SimpleHideCellLayout(context, this);

            addView(layoutWrapper, lp);
        }
    }

    /**
     * Hands the page index to its cell layout, which fills that page.
     */
    @Override
    public void syncPageItems(final int page, final boolean immediate) {
        ((SimpleHideCellLayout) getChildAt(page)).syncPageItems(page);
    }

    @Override
    public void setPageIndicator() {
        super.setPageIndicator();
        PageIndicator pi = getPageIndicator();
        if (pi != null) {
            // Starts as type 0 and invisible; the activity makes it visible once mPages is above
            // zero.
            pi.setmIndicatorType(0);
            pi.setVisibility(View.INVISIBLE);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Event hander">

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Returns false on every path so the click is still delivered after the scale animation.
        if (v.getTag() instanceof AppInfo) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && isEnableDown) {
                int scaleAnimId = R.anim.scale_anim_open;
                final Context context = getContext();
                Animation anim = AnimationUtils.loadAnimation(context, scaleAnimId);
                anim.setFillAfter(true);
                v.startAnimation(anim);
                // Blocks further press animations until the posted reset runs.
                isEnableDown = false;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                int scaleAnimId = R.anim.scale_anim_close;
                final Context context = getContext();
                Animation anim = AnimationUtils.loadAnimation(context, scaleAnimId);
                anim.setFillAfter(true);
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        resetEnableDown();
                    }
                };

                v.startAnimation(anim);

                // Re-enables presses 100 ms after release through the decor view's handler; any
                // exception on this path is ignored.
                try {
                    ((Activity) getContext()).getWindow().getDecorView().getHandler().removeCallbacks(r);
                    ((Activity) getContext()).getWindow().getDecorView().getHandler().postDelayed(r, 100);
                } catch (Exception e) {
                }

            }
        }
        return false;
    }

    @Override
    public void onClick(final View v) {
        Object tag = v.getTag();
        if (tag instanceof AppInfo) {
            AppInfo info = (AppInfo) tag;
            Intent intent = null;

            final Context context = getContext();

            final ComponentName componentName = info.componentName;

            // In the iOS style, a tap does nothing when Launcher.isAppLock reports the component
            // as locked.
            if (Utilities.IS_IOS_LAUNCHER && Launcher.isAppLock(context, componentName)) {
                return;
            }
            UserHandleCompat user = info.user;

            // Apps with no user or the current user are started with a direct intent; apps of
            // other profiles go through LauncherAppsCompat, which falls back to a direct intent if
            // it throws.
            if (user == null || user.equals(UserHandleCompat.myUserHandle())) {
                intent = AppUtil.getIntent(componentName.getPackageName(), componentName.getClassName());

                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If the direct start throws, a toast shows instead of the exception.
                    Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    LauncherAppsCompat.getInstance(getContext())
                            .startActivityForProfile(componentName, user, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    //失败时改用直接启动的方法
                    intent = AppUtil.getIntent(componentName.getPackageName(), componentName.getClassName());
                    try {
                        context.startActivity(intent);
                    } catch (Exception e1) {
                        Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="Utility Methods">

    public void setDefaultAppsList(ArrayList<App> mShowApps) {
        // Works on a clone of the model's list, so the clear below empties only the copy.
        List<AppInfo> appInfoList = (List<AppInfo>) LauncherAppState.getInstance(
                getContext()).getModel().mBgAllAppsList.data.clone();

        if (this.mShowApps == null) {
            this.mShowApps = new ArrayList<>();
        } else {
            this.mShowApps.clear();
        }
        // The outer loop runs over installed apps, so saved entries with no installed match are
        // dropped and each installed app is added at most once.
        for (AppInfo appInfo : appInfoList) {
            for (App app : mShowApps) {
                if (app.equal(appInfo)) {
                    this.mShowApps.add(appInfo);
                    break;
                }
            }
        }
        appInfoList.clear();

        // Sorts by the launcher's app-name comparator, so the saved order is not kept.
        if (this.mShowApps.size() != 0 && !this.mShowApps.isEmpty()) {
            //排序
            Collections.sort(this.mShowApps, LauncherModel.getAppNameComparator());
        }
    }

    /**
     * Called from the Runnable that onTouch posts after a release.
     */
    private void resetEnableDown() {
        isEnableDown = true;
    }

    //</editor-fold>
}
