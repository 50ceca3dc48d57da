/*
 * Hosts the launcher's sliding sidebar. onCreate picks a theme from the launcher-model and
 * night-mode settings, inflates the behind view, puts a SidebarFragment into it and sets the
 * SlidingMenu up for sidebar mode. It then wires opened, closed and scroll listeners, which read
 * mFrag, tempAlpha and mBackgroundAlpha back from this activity. It also paints the menu with the
 * desktop colour, registers a receiver for the exit-launcher broadcast and refreshes icon-cache
 * colours in a way that depends on the platform level. onDestroy unregisters that receiver.
 */
package com.model.creative.slidingmenu;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.PermissionHelper;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.slidingmenu.lib.CustomViewAbove;
import com.model.creative.slidingmenu.lib.CustomViewBehind;
import com.model.creative.slidingmenu.lib.SlidingMenu;
import com.model.creative.slidingmenu.lib.app.SlidingFragmentActivity;

import fragment.SidebarFragment;
import app.listeners.ActionReceiver;

public class BaseActivity extends SlidingFragmentActivity {
    /**
     * This field is static, so it is shared by every instance, and each onCreate sets it to true.
     */
    public static boolean isSideBar = false;
    /** The colours of the home-screen and lock-screen wallpapers, read at start on S and later. */
    public static WallpaperColors sSystemWallpaperColors;
    public static WallpaperColors sLockWallpaperColors;
    /**
     * Created in onCreate and nulled in onDestroy after unregistering; null means no receiver is
     * held.
     */
    protected ActionReceiver mExitBroadcastReceiver;
    protected SidebarFragment mFrag;

    public int mBackgroundAlpha;
    public int mDesktopColorWallpaper;
    /**
     * The alpha of the desktop colour, set in setDesktopColorWallpaper; when it is 0,
     * MenuScrollListener fades the background while the menu scrolls.
     */
    public int tempAlpha;
    private final int mTitleRes = R.string.hn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply the theme matching the launcher model
        String modelSetting = SettingData.getLauncherModel(this);
        boolean isNightMode = SettingData.getNightModeEnable(this);
        // An unknown model value keeps the current theme, and so does the normal model outside
        // night mode. A null model would make this string switch throw a NullPointerException.
        switch (modelSetting) {
            case "launcher_model_ios":
                setTheme(isNightMode ? R.style.NewLauncherTheme_iOS_Black : R.style.NewLauncherTheme_iOS);
                break;
            case "launcher_model_normal":
                if (isNightMode) {
                    setTheme(R.style.NewLauncherTheme_Black);
                }
                break;
            case "launcher_model_s10":
                setTheme(isNightMode ? R.style.NewLauncherTheme_S10_Black : R.style.NewLauncherTheme_S10);
                break;
        }
        setTitle(this.mTitleRes);
        setBehindContentView(getLayoutInflater().inflate(R.layout.hv, null));
        SettingData.getDesktopEnableSideBar(this);
        isSideBar = true;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        SidebarFragment sidebarFragment = new SidebarFragment();
        this.mFrag = sidebarFragment;
        ft.replace(R.id.it, sidebarFragment);
        // commit is asynchronous, so mFrag is assigned at once but its views may not exist yet;
        // the menu listeners check for null and catch exceptions.
        ft.commit();
        SlidingMenu sm = getSlidingMenu();
        if (isSideBar) {
            sm.viewBehind.pendingState = 1;
            int offset = getResources().getDimensionPixelSize(R.dimen.ps);
            String styleSidebar = SettingData.getSidebarStyle(this);
            // behindOffset is replaced, from a second dimension, only for the "not full screen"
            // style. requestLayout is then called so that the new offset is applied.
            if (TextUtils.equals(styleSidebar, "not full screen")) {
                offset = (int) sm.getContext().getResources().getDimension(R.dimen.pt);
                CustomViewBehind customViewBehind = sm.viewBehind;
                customViewBehind.behindOffset = offset;
                customViewBehind.requestLayout();
            }
            CustomViewAbove customViewAbove = sm.viewAbove;
            customViewAbove.sideBarMode = true;
        } else {
            Point point = new Point();
            Display display = getWindowManager().getDefaultDisplay();
            if (display != null) {
                try {
                    display.getRealSize(point);
                } catch (Error e) {
                    display.getSize(point);
                }
                display.getMetrics(new DisplayMetrics());
                int offset = point.x;
                if (offset == 0) {
                    offset = (int) sm.getContext().getResources().getDimension(0);
                }
                sm.viewBehind.behindOffset = offset;
                sm.viewBehind.requestLayout();
            }
            sm.setTouchMode(2);
            sm.viewAbove.sideBarMode = false;
        }
        sm.viewBehind.unusedFloat = 1.1f;
        // The opened listener is set on the SlidingMenu itself, while the closed and scroll
        // listeners are set on its above view.
        sm.openedListener = new MenuOpenedListener(this);
        MenuClosedListener closeListener = new MenuClosedListener(this);
        sm.viewAbove.closedListener = closeListener;
        sm.viewAbove.scrollListener = new MenuScrollListener(this);
        // This runs before any scroll can happen, so tempAlpha is already set when
        // MenuScrollListener first reads it.
        setDesktopColorWallpaper();
        this.mExitBroadcastReceiver = new ActionReceiver(this, 2);
        ContextCompat.registerReceiver(this, this.mExitBroadcastReceiver, new IntentFilter("com.model.creative.launcher.broadcast.action_exit_launcher"), 4);
        if (Utilities.ATLEAST_S) {
            WallpaperManager wallpaperManager = (WallpaperManager) PermissionHelper.getWallpaperManagerService(this);
            // A null result keeps whatever colours an earlier instance stored in these static
            // fields.
            WallpaperColors systemColors = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            if (systemColors != null) {
                sSystemWallpaperColors = systemColors;
            }
            WallpaperColors lockColors = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_LOCK);
            if (lockColors != null) {
                sLockWallpaperColors = lockColors;
            }
            // On S and later, the icon-cache update runs on the calling thread and the method
            // returns here.
            LauncherAppState.INSTANCE.get(this).getIconCache().updateColorAdapter();
            return;
        }
        if (!Utilities.ATLEAST_MARSHMALLOW) {
            return;
        }
        // Below M nothing is refreshed. If the storage check returns 0, the update goes to the
        // thread pool; otherwise it runs inline on N and later and is skipped on M.
        if (PermissionHelper.checkBaseStoragePermission(this) == 0) {
            Utilities.THREAD_POOL_EXECUTOR.execute(
                    () -> LauncherAppState.getInstance(this).getIconCache().updateColorAdapter());
        } else {
            if (!Utilities.ATLEAST_NOUGAT) {
                return;
            }
            LauncherAppState.getInstance(this).getIconCache().updateColorAdapter();
        }
    }

    public final void setDesktopColorWallpaper() {
        View view = getSlidingMenu();
        this.mDesktopColorWallpaper = SettingData.getDesktopKKColorWallpaper(this);
        // tempAlpha decides whether scrolling fades the background: only a colour with alpha 0
        // lets MenuScrollListener rewrite the background alpha.
        this.tempAlpha = Color.alpha(this.mDesktopColorWallpaper);
        view.setBackgroundColor(this.mDesktopColorWallpaper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActionReceiver actionReceiver = this.mExitBroadcastReceiver;
        if (actionReceiver != null) {
            // Exceptions from unregistering are ignored. The field is then nulled, so a repeated
            // onDestroy does not try to unregister again.
            try {
                unregisterReceiver(actionReceiver);
            } catch (Exception e) {
            }
            this.mExitBroadcastReceiver = null;
        }
    }
}
