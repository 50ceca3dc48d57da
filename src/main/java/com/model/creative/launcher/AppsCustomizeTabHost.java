package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.model.creative.launcher.library.LibraryController$LibraryLayoutImpl;

/**
 * The app drawer: the panel the Launcher puts in its drag layer and shows on swipe-up or the
 * all-apps button. It holds the apps view (AppsCustomizePagedView), the hint shown while the
 * apps load, the nav bar with the sort and colour-sort buttons, and the drawer background.
 */
public class AppsCustomizeTabHost extends FrameLayout implements LibraryController$LibraryLayoutImpl {
    public ImageView mColorSortView;
    public View mNavBar;
    public View mAppsCustomizeBg;
    private AppsCustomizePagedView mAppsCustomizePane;
    private View mHintView;
    private View mContent;
    private boolean mColorBarVisible;
    private boolean mSortFlag;

    public AppsCustomizeTabHost(Context context) {
        this(context, null);
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsCustomizeBg = findViewById(R.id.apps_customize_bg);
        mContent = findViewById(R.id.apps_customize_content);
        mAppsCustomizePane = findViewById(R.id.apps_customize_pane_content);
        mAppsCustomizePane.setTabHost(this);
        mHintView = findViewById(R.id.apps_customize_hint);
        mNavBar = findViewById(R.id.apps_customize_nav_bar);
        mColorSortView = findViewById(R.id.apps_customize_color_sort);
        findViewById(R.id.apps_customize_sort).setOnClickListener(new AppsCustomizeTabHost$3(this));
    }

    public static View getHintView(AppsCustomizeTabHost host) {
        return host.mHintView;
    }

    public static Context getLauncherContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    public static Context getLauncher(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    public static Context getHostContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    public static AppsCustomizePagedView getPagedView(AppsCustomizeTabHost host) {
        return host.mAppsCustomizePane;
    }

    public static AppsCustomizePagedView getAppsView(AppsCustomizeTabHost host) {
        return host.mAppsCustomizePane;
    }

    public static void setNavBarEnabled(AppsCustomizeTabHost host, boolean enabled) {
        if (host.mNavBar != null) {
            host.mNavBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public static void setColorSortBarVisible(AppsCustomizeTabHost host, boolean visible) {
        host.mColorBarVisible = visible;
    }

    /** Remembers that the drawer must be rebuilt in the new sort order the next time it shows. */
    public static void setSortFlag(AppsCustomizeTabHost host, boolean sort) {
        host.mSortFlag = sort;
    }

    public final boolean isColorBarVisible() {
        return mColorBarVisible;
    }

    @Override
    public View getContent() {
        return mContent;
    }
}
