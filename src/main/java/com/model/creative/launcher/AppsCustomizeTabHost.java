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
    private boolean mNavBarEnabled = true;
    private boolean mColorBarVisible;
    private boolean mSortFlag;

    public AppsCustomizeTabHost(Context context) {
        this(context, null);
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finds the children by type when the drawer is built in code, or after inflation. */
    public final void setupViews(AppsCustomizePagedView pane, View hint, View navBar, ImageView colorSort, View bg) {
        mAppsCustomizePane = pane;
        mContent = pane;
        mHintView = hint;
        mNavBar = navBar;
        mColorSortView = colorSort;
        mAppsCustomizeBg = bg;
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
        host.mNavBarEnabled = enabled;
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
