package com.model.creative.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Static accessors over the default SharedPreferences. Each getter returns the stored value or,
 * when the key is absent, the default shown in its call; none of them write, except the one-time
 * migration in getPrivateFolderAppsJson.
 */
public class SettingData {

    // default folder grid size: {rows, columns}
    private final static int[] folderSize = {4, 4};
    private static final String DEFAULT_GUESTURE_SWIPE_DOWN = null;

    /**
     * This mutates the shared static array, so once IS_IOS_LAUNCHER is true the column default
     * stays 3 for the rest of the process. With the flag set, the default grid is 4 rows by 3
     * columns.
     */
    public static int getMaxFolderGridColumn(Context context) {
        if (Utilities.IS_IOS_LAUNCHER){
            folderSize[1] = 3;
        }
        // A stored value always wins over the default column count, so the IOS override only
        // affects users who never saved this key.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_max_folder_grid_column_size", folderSize[1]);
    }

    public static int getMaxFolderGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_max_folder_grid_row_size", folderSize[0]);
    }

    public static boolean getPersistent(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_key_persistent",
                true);
    }

    public static boolean getShortcutEnableTrunOffScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_shortcut_enable_turn_off_screen", false);
    }

    public static int getShortcutDeskLock(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_shortcut_desk_lock", -1);
    }


    public static boolean getQuickKeyboard(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_quick_keyboard", true);
    }

    public static boolean getShowDockAppLabel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_show_label", false);
    }

    public static boolean getPrefHadChangeTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_had_change_theme", true);
    }

    public static boolean getPrefLauncherSettingAlreadyShowAnimation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_launcher_setting_already_show_animation", false);
    }

    public static String getThemePackageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", "com.model.creative.launcher.androidL");
    }

    public static String getThemeFileName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme_file_name", "");
    }

    public static String getThemeAppName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_app_name", "com.model.creative.launcher.androidL");
    }


    public static String getThemeAppOpenAnimation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_app_open_animation", "system");
    }

    public static Boolean getThemeApplyFinish(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ThemeApplyFinish", false);
    }

    public static int getThemeScreenOrientation(Context context) {
        // The value is stored as a String (as list-style preferences save it) and parsed here. A
        // non-numeric stored string throws NumberFormatException to the caller, because this
        // getter has no catch.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_screen_orientation",
                "0"));
    }

    public static int getThemeScrollSpeed(Context context) {
        // Stored as a String and parsed without a catch, so a non-integer value throws. The
        // default "100" gives 100.
        int sc = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_scroll_speed", "100"));
        return sc;
    }

    public static int getThemeAnimationSpeed(Context context) {
        int sc = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_animation_speed", "100"));
        return sc;
    }

    /**
     * Parsed from a String with no fallback on bad input, unlike the dock icon getters.
     */
    public static int getThemeAllIconFont(Context context) {
        int param = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_all_icon_font", "0"));
        return param;
    }

    public static boolean getThemeEnableFontShadows(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_theme_enable_font_shadows", false);
    }

    public static String getThemeSelectFont(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                "pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
    }

    /**
     * Values above 4 fall back to 0, so callers only ever see 0 through 4 unless a negative was
     * stored. For example, a stored 7 returns 0.
     */
    public static int getSearchBarLogo(Context context) {
        int model = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_logo", 0);
        if (model > 4) {
            model = 0;
        }
        return model;
    }

    public static int getSearchBarColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_color", -1);
    }

    public static int getSearchBarBg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_background", Utilities.IS_CREATIVE_LAUNCHER ? 6 : 1);

    }


    public static int getSideBarBackgroundColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_side_bar_background_color", 0xFF3D3D3D);

    }

    /**
     * The default is read from resources on every call, so the result follows the current theme
     * and configuration when the key is unset.
     */
    public static int getSideBarInLauncherBackgroundColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_side_bar_inlauncher_background_color", context.getResources().getColor(R.color.creative_accent_50));

    }

    public static boolean getVersionStartFirst(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_version_3_6", true);
    }


    /**
     * Stored as a String and parsed. If the stored text is not an integer, the catch returns the
     * resource default, so this getter never throws on bad stored data.
     */
    public static int getSecondDockIconNum(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "pref_second_dock_icons", context.getResources().getInteger(R.integer.default_dock) + ""));
        } catch (Exception e) {
            // The catch also covers the resource lookup itself; if that lookup fails here, the
            // exception leaves the method.
            return Integer.parseInt(context.getResources().getInteger(R.integer.default_dock) + "");
        }

    }

    /**
     * Same parse-with-fallback rule as getSecondDockIconNum, using the left dock resource default.
     */
    public static int getThirdDockIconNum(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "pref_third_dock_icons", context.getResources().getInteger(R.integer.default_left_dock) + ""));
        } catch (Exception e) {
            return Integer.parseInt(context.getResources().getInteger(R.integer.default_left_dock) + "");
        }
    }


    public static String getStartTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                "pref_protection_start_time", "20:00");
    }


    public static int getPageIndicatorColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "pref_weather_widget_color", 0xffffffff);
    }


    public static boolean getProtectionTimeing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_protection_timing", false);
    }

    public static boolean getShowSearchBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_persistent_search_bar", false);
    }

    public static boolean getSearchHideAppsIsShowing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_search_hide_app_is_show", false);
    }

    public static boolean getToolboxHideAppsIsHide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_toolbox_hide_app_is_hide", false);
    }

    public static boolean getPrefHideAppsIsSystemWide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_system_wide", context.getResources().getBoolean(R.bool.enable_hide_apps_system_wide));
    }

    public static boolean getPrefHideAppsIsRestart(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_launcher_is_restart", false);
    }

    /**
     * There is one key per tag. For example, tag 12 reads "pref_is_screen_hide_12".
     */
    public static boolean getPrefIsScreenHide(Context context, long tag) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_screen_hide_" + tag, false);

    }

    public static boolean getSwipeUpOpenAppLibraryOrDrawer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("swipe_up_open_applibrary_or_drawer", true);
    }

    public static boolean getTidyIconWithRarely(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tidy_icon_with_rarely", true);
    }

    /**
     * The package name is appended with no separator. For example, "com.a" reads
     * "pref_votename_enablecom.a".
     */
    public static boolean getVoteNameEnable(Context context,String votePackageName) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_votename_enable"+votePackageName, true);
    }


    public static boolean getIsTodoistWidget(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_todoist_widget",
                false);
    }

    public static boolean getIsVerticalOrientation(Context context) {
        String t = PreferenceManager.getDefaultSharedPreferences(context).
                getString("pref_drawer_slide_orientation", "Horizontal");
        // Returns true only when the value is not "Horizontal" and equals one of four localized
        // labels. The non-short-circuit | evaluates all four comparisons, which only costs the
        // extra lookups. A value saved under another locale matches none of them and yields false.
        return !TextUtils.equals(t,"Horizontal") && (TextUtils.equals(context.getResources().getString(R.string.standard),t)
                |TextUtils.equals(context.getResources().getString(R.string.slide),t)
                |TextUtils.equals(context.getResources().getString(R.string.fade),t)
                |TextUtils.equals(context.getResources().getString(R.string.card1),t));

    }

    public static String getLauncherModel(Context context) {
        // The default comes from a raw resource id rather than an R constant, so it breaks if
        // resource ids are regenerated.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_launcher_model",
                context.getString(2131952387));
    }

    /**
     * One-time migration: while the "private_folder_update_0" flag is unset or true, the older
     * common list is converted into App JSON and stored. The flag is then committed false, so this
     * runs at most once per install even when the old list was empty.
     */
    public static String getPrivateFolderAppsJson(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("private_folder_update_0", true)) {
            String commonPrivateFolderApps = getCommonPrivateFolderApps(context);
            // When there is no old list, nothing is written and the flag is still cleared below.
            if (!TextUtils.isEmpty(commonPrivateFolderApps)){
                ArrayList<App> apps = getAppByComponentNames(context, commonPrivateFolderApps);
                Gson gson = new Gson();
                String json = gson.toJson(apps);
                setPrivateFolderAppsJson(context, json);
            }
            // commit() writes synchronously, so the flag is on disk before the string is read back
            // below.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("private_folder_update_0", false).commit();
        }
        // Returns "" when nothing was ever stored or migrated.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_private_folder_apps", "");
    }

    public static String getNightModeSchedule(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_night_mode_schedule",
                context.getResources().getString(R.string.never));
    }

    public static int getNightModeRegularTag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_night_mode_regular_tag", 0);
    }

    public static boolean getNightModeRegularEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_display_dark_mode_regular",
                false);
    }

    public static String getNightModeStartTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_night_mode_start_time",
                "20:00");
    }

    public static String getNightModeEndTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_night_mode_end_time",
                "6:00");
    }

    public static String getVersionUpdateDate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_version_update_date",
                "first");
    }

    public static String getWallpaperIsLight(Context context) {
        // The default is null, so callers must handle a null return.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_wallpaper_is_light", null);
    }

    /**
     * Maps the stored animation name to a style index: "system" gives 0, "slide up" 1, "circle" 2
     * and "ripple" 3. Any other string, including an unknown name, gives 0.
     */
    public static int getThemeAppOpenAnimationStyle(Context context) {
        int style = 0;
        String type = SettingData.getThemeAppOpenAnimation(context);
        if ("system".equals(type)) {
            style = 0;
        } else if ("slide up".equals(type)) {
            style = 1;
        } else if ("circle".equals(type)) {
            style = 2;
        } else if ("ripple".equals(type)) {
            style = 3;
        }
        return style;
    }

    /**
     * Maps an effect name to an id. An unknown or null type falls back to 4097, the same id as
     * "Standard", while "None" gives 4096. The ids are not contiguous: after 4105 comes 4112, then
     * 4114, so 4106 through 4111 and 4113 are not produced here. Matching is case-sensitive.
     */
    public static int getTransitionEffect(String type) {
        int effectId = 0;
        if ("Standard".equals(type)) {
            effectId = 4097;
        } else if ("Tablet".equals(type)) {
            effectId = 4098;
        } else if ("ZoomIn".equals(type)) {
            effectId = 4099;
        } else if ("ZoomOut".equals(type)) {
            effectId = 4100;
        } else if ("RotateUp".equals(type)) {
            effectId = 4101;
        } else if ("RotateDown".equals(type)) {
            effectId = 4102;
        } else if ("CylinderIn".equals(type)) {
            effectId = 4103;
        } else if ("CylinderOut".equals(type)) {
            effectId = 4104;
        } else if ("CubeIn".equals(type)) {
            effectId = 4105;
        } else if ("CubeOut".equals(type)) {
            effectId = 4112;
        } else if ("Flip".equals(type)) {
            effectId = 4114;
        } else if ("Stack".equals(type)) {
            effectId = 4115;
        } else if ("Accordian".equals(type)) {
            effectId = 4116;
        } else if ("Wave".equals(type)) {
            effectId = 4117;
        } else if ("InAndOut".equals(type)) {
            effectId = 4118;
        } else if ("TouchWiz".equals(type)) {
            effectId = 4119;
        } else if ("None".equals(type)) {
            effectId = 4096;
        } else {
            effectId = 4097;
        }
        return effectId;
    }

    public static String getLibraryFolderInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).
                getString("pref_library_folder_ids", "");
    }

    public static String getSidebarStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).
                getString("pref_sidebar_style", context.getResources().getString(R.string.pref_sidebar_style_defult));
    }

    public static Boolean getSwiprUpDrawer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean("SwipeUpDrawer", false);
    }

    /**
     * This ignores its argument and preferences and always returns false.
     */
    public static boolean getMoreEnableAccessibility(Context paramContext)
    {
        return false;
    }

    public static boolean getLauncherControlCenterEnable(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_launcher_control_center",
                context.getResources().getBoolean(R.bool.enable_launcher_control_center));
    }

    public static boolean getNotificationEnableMissedCall(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_missed_call_count", false);
    }

    public static boolean getNotificationEnableUnreadGmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_unread_gmail_count", false);
    }

    public static boolean getNotificationEnableUnreadSMS(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_unread_sms_count", false);
    }

    public static String getNotificationToolbarMore(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The value read here is not used; the result depends only on the preference.
        int toolbarState = NotificationToolbarMoreActivity.toolbarState;
        return defaultSharedPreferences.getString("pref_notification_toolbar_more",
                "TAB_ALL_APPS;TAB_WIFI;TAB_DATA;TAB_BATTERY;TAB_BOOST;");
    }

    public static String getShowBadgeApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_show_badge_app", "");
    }

    /**
     * Returns a "package;activity;" style string for the known keys and null for any other key.
     * Every gesture key defaults to DEFAULT_GUESTURE_SWIPE_DOWN, which is null, so an unset
     * gesture also returns null. A null key throws NullPointerException.
     */
    public static String getNotificationAppsPkg(Context context,String key) {
        if (key.equals("pref_more_missed_call_count_string")) {
            // The default is itself a preference read, so a stored dock default takes priority
            // over the built-in dialer string.
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_string", getNotificationDockDefaultPhoneCom(context));
        } else if (key.equals("pref_more_unread_sms_count_string")) {
            // The default falls back to the stored SMS dock default through
            // getNotificationDockDefaultMessageCom.
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_sms_count_string", getNotificationDockDefaultMessageCom(context));
        } else if (key.equals("pref_more_unread_gmail_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_gmail_count_string", "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        } else if (key.equals("pref_guesture_swipe_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        } else if (key.equals("pref_guesture_swipe_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_up_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        } else if (key.equals("pref_guesture_pinch_in_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        } else if (key.equals("pref_guesture_pinch_out_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        } else if (key.equals("pref_guesture_desktop_double_tap_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        } else if (key.equals("pref_guesture_two_fingers_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        } else if (key.equals("pref_guesture_two_fingers_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_down_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        } else if (key.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_ccw_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        } else if (key.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_cw_string", DEFAULT_GUESTURE_SWIPE_DOWN);
        }
        return null;
    }

    public static String getNotificationDockDefaultPhoneCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_dock_default", "com.android.contacts;com.android.contacts.activities.DialtactsActivity;");
    }

    public static String getNotificationDockDefaultCameraCom(Context context) {
        // Unlike the sibling defaults, this string has no trailing ';'. Code that splits on ';'
        // gets two parts either way.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_camera_dock_default", "com.android.camera;com.android.camera.Camera");
    }

    public static String getNotificationDockDefaultBrowserCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_browser_dock_default", "com.android.browser;com.android.browser.BrowserActivity;");
    }

    public static String getNotificationDockDefaultContactCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_contact_dock_default", "com.android.contacts;com.android.contacts.ContactsActivity;");
    }

    public static String getNotificationDockDefaultMessageCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_sms_count_dock_default", "com.android.mms;com.android.mms.ui.ConversationList;");
    }

    public static String getQuickSearchKeyboardStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_quick_search_keyboard_style", context.getString(R.string.emotion_model));
    }

    public static boolean getNightModeDrawer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_night_mode_drawer", true);
    }

    public static boolean getNightModeDrawerIcon(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_night_mode_drawer_icon", false);
    }

    public static boolean getNightModeEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_enable",
                context.getResources().getBoolean(R.bool.enable_night_mode));
    }

    public static boolean getNavigationEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_dock_navigation_bar_enable", false);
    }


    public static boolean getSwiperGestureOn(Context context) {
        // The local names are swapped relative to the getters they call; the result is the same
        // because the two are OR-ed. A gesture counts as on when its value is non-zero.
        boolean swiprEnableUp = getGuestureSwipeDown(context) != 0;
        boolean swiprEnableDown = getGuestureSwipeUp(context) != 0;
        return swiprEnableUp || swiprEnableDown;
    }

    public static boolean getPinchGestureOn(Context context) {
        // Either direction being non-zero enables pinch handling.
        boolean pinchEnableIn = getGuesturePinchIn(context) != 0;
        boolean pinchEnableOut = getGuesturePinchOut(context) != 0;
        return pinchEnableIn || pinchEnableOut;
    }

    public static boolean getTwoFingersRotateOn(Context context) {
        boolean rotateEnableCCW = getGuestureTwoFingersRotateCCW(context) != 0;
        boolean rotateEnableCW = getGuestureTwoFingersRotateCW(context) != 0;
        return rotateEnableCCW || rotateEnableCW;
    }

    public static boolean getTwoFingersUpDownOn(Context context) {
        boolean upEnable = getGuestureTwoFingersUp(context) != 0;
        boolean downEnable = getGuestureTwoFingersDown(context) != 0;
        return upEnable || downEnable;
    }

    public static Set<String> getUpdatePackageName(Context context) {
        // Returns a fresh empty set when the key is absent. A stored set must not be modified in
        // place, since SharedPreferences may return its internal instance.
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("app_update_list", new HashSet<String>());
    }
}
