package com.model.creative.launcher.setting.data;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.media.a_2;
import android.support.v4.media.b_2;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherProvider;
import com.model.creative.launcher.PageIndicator;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.util.UIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;

import app.prefs.PrefsManager;

public class SettingData {
    private Context mContext = null;

    private static final String DEFAULT_GUESTURE_SWIPE_DOWN = null;

    public static final Uri URI_KK_WORKSPACESCREENS_UNNOTIFY = Uri.parse("content://com.model.creative.launcher.settings/workspaceScreens?notify=false");
    public static final Uri URI_KK_FAVORITES_UNNOTIFY = Uri.parse("content://com.model.creative.launcher.settings/favorites?notify=false");

    private static boolean sIsFolderOpen = false;

    public static String getShortcutIntent(Context context, String pkg) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Intent intent = new Intent(context, Launcher.class);
        return sp.getString(a_2.k(pkg, "_shortcut_intent"), intent.toURI());
    }

    public static boolean isDisableAllApps(Context context) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = PrefsManager.getPrefsName(context);

        return pm.getBoolean(name, "pref_disable_allapps", false);
    }

    public static void setDockIconNum(Context context, int value) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = PrefsManager.getPrefsName(context);
        pm.setString(name, "pref_dock_icons", value + "");
    }

    public static void setPrefIsScreenHide(Context context, long screenId, boolean enable) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = PrefsManager.getPrefsName(context);

        final String key = a_2.g(screenId, "pref_is_screen_hide_");
    	pm.setBoolean(name, key, enable);
    }

    public static void setVoteNameEnable(Context context, String votename, Boolean enable) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = PrefsManager.getPrefsName(context);

    	final String key = b_2.a("pref_votename_enable", votename);
        pm.setBoolean(name, key, enable);
    }

    /**
     * Resets the launcher to the layout of the given model: night mode is turned off, the
     * favorites and workspace screen tables are emptied, the icon cache is cleared and the
     * provider is told to rebuild defaults on next load. An unknown model still wipes the layout
     * but skips every model-specific step.
     */
    public static void switchLauncherModel(Context context, String launcherModel) {
        // Night mode recolors the search bar and weather widget, so both colors are put back to
        // opaque white before the new layout takes over.
        if (getNightModeEnable(context)) {
            setNightModeSchedule(context, context.getResources().getString(2131951885));
            setNightModeEnable(context, false);
            setSearchBarColor(context, 0xFFFFFFFF);
            setWeatherWidgetColor(context, 0xFFFFFFFF);
        }
        final ContentResolver cr = context.getContentResolver();
        // The notify=false URIs delete rows without firing change notifications, so the model is
        // not reloaded halfway through the reset.
        cr.delete(SettingData.URI_KK_FAVORITES_UNNOTIFY, null, null);
        cr.delete(SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY, null, null);
        LauncherAppState appState = LauncherAppState.getInstance(context);
        appState.getIconCache().clear();
        // These flags make the provider treat the database as freshly created and add the all-apps
        // shortcut again on the next load; commit() writes them synchronously so they are on disk
        // before the defaults are loaded.
        SharedPreferences dp = context.getSharedPreferences("com.model.creative.launcher.prefs", Context.MODE_PRIVATE);
        dp.edit().putBoolean("EMPTY_DATABASE_CREATED", true)
                .putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", true)
                .commit();
        try {
            // Failure to load the model's default preferences is only logged; the wipe above has
            // already happened and is not rolled back.
            LauncherProvider.preSetDefaultPreferences(context, launcherModel, true);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        HashSet<String> set = new HashSet<String>();
        PrefsManager pm = PrefsManager.getInstance(context);
        // Saves an empty "id_set" through the editor of "mutli_user_pref", and resets its
        // pending-edit count to zero first.
        final SharedPreferences.Editor e = pm.getEditor("mutli_user_pref");
		pm.editorCounts.put("mutli_user_pref", 0);
        pm.putStringSet(e, "id_set", set);

        // A tall screen of at least 1080 by 2200 pixels gets one more row than the resource
        // default, for example 5 becomes 6.
        int defaultRow = context.getResources().getInteger(2131427355);
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        if (outMetrics.widthPixels >= 1080 && outMetrics.heightPixels >= 2200) {
            defaultRow++;
        }
        switch (launcherModel) {
            case "launcher_model_s10": {
                setDockIconNum(context, 5);
                setThemePackageName(context, "com.model.creative.launcher.s8.unity");
                // Small phones are held at 4 rows whatever the screen size gave.
                defaultRow = Launcher.isSmallPhone ? 4 : defaultRow;
                break;
            }
            case "launcher_model_normal": {
                setDockIconNum(context, 4);
                setThemePackageName(context, "com.model.creative.launcher.androidL");
                defaultRow = Launcher.isSmallPhone ? 4 : defaultRow;
                break;
            }
            // The iOS model returns early so no default row count is stored; the row keys are
            // removed so the row count falls back to the resource default.
            case "launcher_model_ios": {
                setDockIconNum(context, 4);
                setThemePackageName(context, "com.model.creative.launcher.ios");
                setThemeFileName(context, "");
                setPrefHadChangeTheme(context, true);
                setChangeIOSModel(context, true);
                reSetGestureAction(context);
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove("pref_desktop_grid_row_size_default")
                        .remove("pref_desktop_grid_row_size")
                        .commit();
                return;
            }
            default:
                // Any other model name returns before the row default is written.
                return;
        }
        SettingData.setDesktopGridRowDefault(context, defaultRow);
    }

    /**
     * Dock ids map to the first (1000), second (1100) and third (1200) dock; any other id reports
     * 1 icon.
     */
    public static int getDockIconNum(Context context, long dockId) {

        if (dockId == 1000L) {
            return getDockIconNum(context);
        } else if (dockId == 1100L) {
            return getSecondDockIconNum(context);
        } else if (dockId == 1200L) {
            return getThirdDockIconNum(context);
        } else {
            return 1;
        }
    }

    /**
     * Ids other than 1000, 1100 and 1200 are ignored and nothing is stored.
     */
    public static void setDockIconNum(Context context, long dockId, int iconNum) {

        if (dockId == 1000L) {
            setDockIconNum(context, iconNum);
        } else if (dockId == 1100L) {
            setSecondDockIconNum(context, iconNum);
        } else if (dockId == 1200L) {
            setThirdDockIconNum(context, iconNum);
        }
    }

    private SettingData(Context context) {
        mContext = context;
    }

    public static boolean geAppLibrayOpenWithDrawer(Context pContext) {
        return PreferenceManager.getDefaultSharedPreferences(pContext)
                .getBoolean("app_library_open_with_drawer", !Utilities.IS_OS14_LAUNCHER);
    }

    public static boolean getAddNewAppIconToDesktop(
            Context pContext) {
        return PreferenceManager.getDefaultSharedPreferences(pContext)
                .getBoolean("pref_add_new_apps_icon_to_desktop",
                        true);
    }

    /**
     * Parses a ";"-separated list of flattened component names and returns one App for each
     * installed app whose component matches. Entries that do not unflatten are dropped. An app
     * installed for several users matches once per user, so duplicates in the list give duplicate
     * results.
     */
    public static ArrayList<App> getAppByComponentNames(Context context, String componentNames) {
        LauncherAppState app = LauncherAppState.getInstance(context);
        // A clone of the background app list is iterated, so later changes to that list during the
        // scan do not affect it.
        @SuppressWarnings("unchecked")
        ArrayList<AppInfo> appInfoList = (ArrayList<AppInfo>) app.getModel().mBgAllAppsList.data
                .clone();
        ArrayList<ComponentName> componentNameList = new ArrayList<ComponentName>();
        ArrayList<App> checkedApps = new ArrayList<App>();
        if (!TextUtils.isEmpty(componentNames)) {
            if (!componentNames.equals("")) {
                String[] names = componentNames.split(";");

                for (int i = 0; i < names.length; i++) {
                    if (!names[i].equals("") && !names[i].equals(";")) {
                        ComponentName componentName = ComponentName.unflattenFromString(names[i]);
                        if (componentName != null) {
                            componentNameList.add(componentName);
                        }
                    }
                }
            }
            for (ComponentName mTmpName : componentNameList) {
                for (AppInfo evalueInfo : appInfoList) {
                    ComponentName cn = evalueInfo.componentName;
                    UserHandleCompat user = evalueInfo.user;

                    if (cn != null && mTmpName.equals(cn)) {
                        App mTmpApp = new App();
                        mTmpApp.setComponentName(cn.flattenToString());
                        // The user is stored as its hashCode, and 0 when the app has no user.
                        mTmpApp.setUserHandle(user != null ? user.hashCode() : 0);
                        checkedApps.add(mTmpApp);
                    }
                }
            }
        }
        return checkedApps;
    }

    /**
     * Matches by substring: an app is added when its package name occurs anywhere inside one of
     * the ";"-separated entries, so "com.a.b" also matches an app whose package is "com.a". An app
     * can be added once for every entry that contains its package.
     */
    public static ArrayList<App> getAppByPkgs(Context context, String pkgs) {
        LauncherAppState app = LauncherAppState.getInstance(context);
        @SuppressWarnings("unchecked")
        ArrayList<AppInfo> appInfoList = (ArrayList<AppInfo>) app.getModel().mBgAllAppsList.data
                .clone();
        ArrayList<App> checkedApps = new ArrayList<App>();
        if (!TextUtils.isEmpty(pkgs)) {
            String[] names = pkgs.split(";");
            for (int i = 0; i < names.length; i++) {
                for (AppInfo evalueInfo : appInfoList) {
                    ComponentName cn = evalueInfo.componentName;
                    UserHandleCompat user = evalueInfo.user;

                    if (cn != null) {
                        if (names[i].contains(cn.getPackageName())) {
                            App mTmpApp = new App();
                            mTmpApp.setComponentName(cn.flattenToString());
                            mTmpApp.setUserHandle(user != null ? user.hashCode() : 0);
                            checkedApps.add(mTmpApp);
                        }
                    }
                }
            }
        }
        return checkedApps;
    }

    /**
     * The dock count is kept as a string preference and parsed here.
     */
    public static int getDockIconNum(Context context) {
        String launcherModel = getLauncherModel(context);

        int defaultIconCount;
        // Builds other than S10 and S20 that run the S10 model default to 5 dock icons; all others
        // take the resource default.
        if (!Utilities.IS_S10_LAUNCHER && !Utilities.IS_S20_LAUNCHER &&
                TextUtils.equals(launcherModel, "launcher_model_s10")) {
            defaultIconCount = 5;
        } else {
            defaultIconCount = context.getResources().getInteger(2131427357);
        }

        int value;
        try {
            value = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "pref_dock_icons", defaultIconCount + ""));
        } catch (Exception e) {
            if (Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER || (!TextUtils.equals(launcherModel, "launcher_model_s10"))) {
                defaultIconCount = context
                        .getResources().getInteger(2131427357);
            } else {
                defaultIconCount = 5;
            }
            value = Integer.parseInt(defaultIconCount + "");
        }

        return value;
    }

    public static boolean getControlCenterVibration(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_vibration", true);
    }

    public static String getOS14RemoveAppsComponentName(Context context) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = "ios_remove_pref";

        return pm.getString(name, "pref_os14_remove_apps", "");
    }

    public static int getColorViewAlpha(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 128);
    }

    public static boolean getAppLibraryEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_app_library_enable", true);
    }

    public static Long getAppLibraryOtherFolderId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("pref_applibrary_other_folder_id", -1L);
    }

    public static String getAppLockUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_app_lock_unlock_pattern", "");
    }

    /**
     * The sort mode is kept as a string; a non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public static int getAppsSort(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_apps_sort_new_second", Utilities.IS_CREATIVE_LAUNCHER ? "5" : "0"));
    }

    public static boolean getAppsSortChanged(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_apps_sort_changed", false);
    }

    public static boolean getChangeIOSMolel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_change_ios_model", false);
    }

    public static int getColorChosen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("color_guide_bar_chosen", 0);
    }

    public static boolean getColorModeAuto(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_color_mode_enable", true);
    }

    public static String getCommonChangeUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_change_unlock_pattern", "");
    }

    public static boolean getCommonEnableAppLock(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_common_enable_app_lock", false);
    }

    public static boolean getCommonEnableGuestMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_common_enable_guest_mode", false);
    }

    public static boolean getCommonEnableNotificationToolbar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_enable_notification_toolbar", false);
    }

    public static boolean getCommonEnablePrivateFolder(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_common_enable_private_folder", false);
    }

    public static boolean getCommonLockHiddenApp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_common_lock_hidden_app", false);
    }

    public static boolean getCommonPatternVisible(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_common_pattern_visible", true);
    }

    public static String getCommonPrivateFolderApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_common_enable_private_folder_apps", "");
    }

    public static String getCommonSelectApplication(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_select_application", "");
    }

    public static String getCommonSetHiddenAppsForGuestMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_common_set_hidden_apps_for_guest_mode", "");
    }

    public static boolean getControlCenterEnable(Context context) {
        // Reading this setting also clears it when the overlay permission is missing, so it
        // reports true only while both the preference and the permission are present.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_control_center", false)) {
            if (UIUtil.checkFloatWindowPermission(context)) {
                return true;
            }
            // Without the overlay permission the control center cannot run, so switch it off
            PrefsManager.getInstance(context).setBoolean(PrefsManager.getPrefsName(context), "pref_enable_control_center", false);
        }
        return false;
    }

    public static boolean getControlCenterEnableTouchToOpen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_touch_to_open", true);
    }

    public static boolean getControlCenterHideInFullscreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_enable_hide_in_fullscreen", false);
    }

    public static int getDefaultHomeScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_default_home_screen_page", -1);
    }

    /**
     * Stored as a string and parsed; a non-numeric value throws NumberFormatException.
     */
    public static int getDesktopEditmodeStyle(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_desktop_editmode_style", "2"));
    }

    public static boolean getDesktopEnableFontShadows(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_icon_label_shadow", false);
    }

    public static boolean getDesktopEnableInfiniteScrolling(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_destop_enable_infinite_scrolling", context.getResources().getBoolean(2131034148));
    }

    public static boolean getDesktopEnableSideBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_enable_side_bar", false);
    }

    public static boolean getDesktopEnableWallpaperScrolling(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_enable_wallpaper_scrolling", true);
    }

    /**
     * Falls back to the stored default column count, and then to the resource value, when no
     * column count has been chosen.
     */
    public static int getDesktopGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_desktop_grid_cloumn_size", getDesktopGridColumnDefault(context));
    }

    public static int getDesktopGridColumnDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_desktop_grid_cloumn_size_default", context.getResources().getInteger(2131427354));
    }

    /**
     * Same fallback chain as the column count; switchLauncherModel writes the row default that
     * this falls back to.
     */
    public static int getDesktopGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_desktop_grid_row_size", getDesktopGridRowDefault(context));
    }

    public static int getDesktopGridRowDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_desktop_grid_row_size_default", context.getResources().getInteger(2131427356));
    }

    public static boolean getDesktopHideDesktopIndicator(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_hide_desktop_indicator", false);
    }

    public static boolean getDesktopHideIconLabel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_hide_icon_label", false);
    }

    public static boolean getDesktopHideNotificationBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_hide_notification_bar", false);
    }

    public static boolean getDesktopHideShadow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_hide_shadow", true);
    }

    /**
     * Stored as a string and parsed; a non-numeric value throws NumberFormatException.
     */
    public static int getDesktopHorizontalMargin(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_desktop_horizontal_margin", "1"));
    }

    public static int getDesktopIconLabelColor(Context context) {
        // -1 is 0xFFFFFFFF, opaque white as an ARGB int.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_icon_label_color", -1);
    }

    public static float getDesktopIconScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getFloat("pref_desktop_icon_scale", getFloatValue(context, 2131165413));
    }

    /**
     * X launcher builds default to indicator type 1, all others to 0.
     */
    public static int getDesktopIndicatorType(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int defaultType;
        if (Utilities.IS_X_LAUNCHER) {
            int indicatorType = PageIndicator.sIndicatorType;
            defaultType = 1;
        } else {
            int indicatorType = PageIndicator.sIndicatorType;
            defaultType = 0;
        }
        return defaultSharedPreferences.getInt("pref_desktop_pageIndicator_type", defaultType);
    }

    public static boolean getDesktopIsNewEffect(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_is_new_effect", false);
    }

    public static int getDesktopKKColorWallpaper(Context context) {
        // 16777215 is 0x00FFFFFF, white with zero alpha.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_desktop_kk_color_wallpaper", 16777215);
    }

    public static int getDesktopLayerColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_color_layer", 0);
    }

    public static boolean getDesktopLockDesktop(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    public static String getDesktopSearchPage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_search_page_style", "native_search_page");
    }

    public static boolean getDesktopShowNotification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_show_notification", context.getResources().getBoolean(2131034141));
    }

    public static boolean getDesktopStatusDarkIcon(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_status_dark_icon", false);
    }

    public static int getDesktopStyleWallpaper(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_desktop_style_to_select_wallpaper", "0"));
    }

    public static float getDesktopTextSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_desktop_text_size", 1.0F);
    }

    public static String getDesktopTransition(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        BitmapDrawable sBackgroundIconBelow = Launcher.sBackgroundIconBelow;
        return defaultSharedPreferences.getString("pref_desktop_transition_effect", "Standard");
    }

    public static boolean getDesktopTransparentStatusBarClone(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_transparent_status_bar_clone", context.getResources().getBoolean(2131034147));
    }

    /**
     * Stored as a string and parsed; a non-numeric value throws NumberFormatException.
     */
    public static int getDesktopVerticalMargin(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_desktop_vertical_margin", "1"));
    }

    public static boolean getDisplayDarkModeRegular(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_display_dark_mode_regular", false);
    }

    public static boolean getDockAllowWidgetsInDock(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_dock_allow_widgets_in_dock", false);
    }

    public static String getDockAppUpAndDown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_app_up_and_down", null);
    }

    public static int getDockBgAlpha(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isIosLauncher = Utilities.IS_IOS_LAUNCHER;
        return defaultSharedPreferences.getInt("pref_dock_background_alpha", 83);
    }

    /**
     * iOS builds default to opaque white (-1); others take the color resource.
     */
    public static int getDockBgColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_dock_background_color",
                Utilities.IS_IOS_LAUNCHER ? -1 : ContextCompat.getColor(context, 2131099917));
    }

    /**
     * The dock background is on by default only on iOS builds.
     */
    public static boolean getDockBgEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_dock_background_enable", Utilities.IS_IOS_LAUNCHER);
    }

    /**
     * iOS builds default to shape 3, all others to 1.
     */
    public static int getDockBgShape(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_dock_background_shape", Utilities.IS_IOS_LAUNCHER ? 3 : 1);
    }

}
