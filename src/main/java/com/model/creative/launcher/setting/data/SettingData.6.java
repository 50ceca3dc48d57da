package com.model.creative.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherProvider;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;

import app.prefs.PrefsManager;

public class SettingData {

    /**
     * Default folder grid as {rows, columns}. restorePrefValue reads it and may change the column
     * entry in place.
     */
    private static final int[] folderSize = {4, 4};

    /**
     * Wraps the stored flag, false when unset, in a Boolean.
     */
    public static Boolean getWeatherIcon(Context context) {
        return Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("weather_icon_color", false));
    }

    /**
     * -1 is opaque white in ARGB and is used when no color has been stored.
     */
    public static int getWeatherWidgetColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_weather_widget_color", -1);
    }

    public static String getWidgetClockThemeKey(Context context) {
        // Falls back to the default theme key from string resources when nothing is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_widget_clock_theme_key", context.getResources().getString(R.string.pref_widget_clock_theme_key_default));
    }

    public static boolean isAutoShowQuickKeyboard(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_enable_auto_show_search_keyboard", true);
    }

    public static boolean isEnableNotificationCenter(Context context) {
        // The default comes from a resource flag, so it can differ by build configuration.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_notification_center", context.getResources().getBoolean(R.bool.config_enable_notification_center));
    }

    public static boolean isFirstEnableListenerService(Context context) {
        // Defaults to true, so it reports true until something stores false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_enable_permission", true);
    }

    public static boolean isShowHotseatSearchBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hotseat_search", false);
    }

    /**
     * Clears every gesture binding so that readers fall back to their own defaults. commit()
     * writes synchronously, so the keys are gone by the time this returns.
     */
    public static void reSetGestureAction(Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.remove("pref_guesture_swipe_down");
        edit.remove("pref_guesture_swipe_up");
        edit.remove("pref_guesture_pinch_in");
        edit.remove("pref_guesture_pinch_out");
        edit.remove("pref_guesture_desktop_double_tap");
        edit.remove("pref_guesture_two_fingers_up");
        edit.remove("pref_guesture_two_fingers_down");
        edit.remove("pref_guesture_two_fingers_rotate_ccw");
        edit.remove("pref_guesture_two_fingers_rotate_cw");
        edit.commit();
    }

    /**
     * Removal is asynchronous, so a read made right after this call may still see the old color
     * for folder i.
     */
    public static void removeFolderExpandBgColor(Context context, int i) {
        PrefsManager.getInstance(context).removeAsync(PrefsManager.getPreferencesName(context), "folder_expand_bg_color_" + i);
    }

    /**
     * Resets most launcher settings to their defaults in a single commit. Some keys are given
     * explicit default values. Others are removed, so their readers fall back to their own
     * built-in defaults. Grid sizes are taken from the stored per-device defaults, not from
     * constants.
     */
    public static void restorePrefValue(Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Uses the saved default row and column counts, so a reset returns to the device's
        // computed grid rather than a fixed size.
        edit.putInt("pref_desktop_grid_row_size", SettingData.getDesktopGridRowDefault(context));
        edit.putInt("pref_desktop_grid_cloumn_size", SettingData.getDesktopGridColumnDefault(context));
        edit.putBoolean("pref_persistent_search_bar", false);
        edit.putInt("pref_search_bar_background", 1);
        edit.putInt("pref_search_bar_color", -1);
        edit.putInt("pref_search_bar_logo", 0);
        edit.putString("pref_search_page_style", "native_search_page");
        // Removing the drawer grid keys, rather than writing a value, lets the drawer work out its
        // size again from the device defaults.
        edit.remove("pref_drawer_grid_row_size");
        edit.remove("pref_drawer_grid_cloumn_size");
        edit.remove("pref_drawer_landscape_grid_row_size");
        edit.remove("pref_drawer_landscape_grid_cloumn_size");
        if (Utilities.IS_IOS_LAUNCHER) {
            // This writes into the shared static array, so once an iOS-style launcher has run a
            // reset, the column default stays 3 for the rest of the process and is never put back
            // to 4.
            folderSize[1] = 3;
        }
        edit.putInt("pref_max_folder_grid_row_size", folderSize[0]);
        edit.putInt("pref_max_folder_grid_column_size", folderSize[1]);
        // 127 is an alpha of about half on the 0-255 scale. It is paired with opaque black
        // (-16777216) below for the drawer background.
        edit.putInt("pref_drawer_bg_transparent", 127);
        edit.putInt("pref_drawer_bg_color", -16777216);
        edit.putFloat("pref_dock_icon_size", 1.0f);
        edit.putBoolean("pref_enable_wallpaper_scrolling", true);
        edit.putFloat("pref_desktop_text_size", 1.0f);
        edit.putFloat("pref_drawer_text_size", 1.0f);
        edit.putFloat("pref_folder_text_size", 1.0f);
        edit.putFloat("pref_desktop_icon_scale", 1.0f);
        edit.putFloat("pref_drawer_icon_scale_port", 1.0f);
        edit.putFloat("pref_drawer_icon_scale_land", 1.0f);
        edit.putFloat("pref_folder_icon_scale", 1.0f);
        edit.putBoolean("pref_show_search_bar", false);
        edit.putBoolean("pref_destop_enable_infinite_scrolling", context.getResources().getBoolean(R.bool.config_app_launcher));
        edit.putBoolean("pref_drawer_enable_infinite_scrolling", true);
        edit.putBoolean("pref_more_unread_gmail_count", false);
        edit.putString("pref_more_unread_gmail_count_string", "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        edit.putBoolean("pref_drawer_reset_position", false);
        edit.putString("pref_desktop_horizontal_margin", "1");
        edit.putString("pref_desktop_vertical_margin", "1");
        edit.putBoolean("pref_desktop_lock_desktop", false);
        edit.putBoolean("pref_desktop_hide_notification_bar", false);
        edit.putBoolean("pref_desktop_status_dark_icon", false);
        // Gesture actions are stored as numeric strings, so the int is turned into text. The
        // swipe-down default depends on the launcher variant: 11 for iOS style, otherwise 1.
        edit.putString("pref_guesture_swipe_down", "" + (Utilities.IS_IOS_LAUNCHER ? 11 : 1));
        SettingData.getDesktopEditmodeStyle(context);
        // The swipe-up default is "17" on the OS14 variant and "4" otherwise. A value of "0" on
        // the other gestures sets them to no action.
        edit.putString("pref_guesture_swipe_up", Utilities.IS_OS14_LAUNCHER ? "17" : "4");
        edit.putString("pref_guesture_pinch_in", "0");
        edit.putString("pref_guesture_pinch_out", "0");
        edit.putString("pref_guesture_desktop_double_tap", "0");
        edit.putString("pref_guesture_two_fingers_down", "0");
        edit.putString("pref_guesture_two_fingers_up", "0");
        edit.putString("pref_guesture_two_fingers_rotate_ccw", "0");
        edit.putString("pref_guesture_two_fingers_rotate_cw", "0");
        edit.putBoolean("pref_desktop_hide_desktop_indicator", false);
        edit.putBoolean("pref_dock_enable_dock", true);
        BitmapDrawable sBackgroundIconBelow = Launcher.sBackgroundIconBelow;
        edit.putString("pref_desktop_transition_effect", "Standard");
        edit.putBoolean("pref_dock_show_label", false);
        edit.putBoolean("pref_desktop_hide_shadow", true);
        edit.putString("pref_drawer_transition_effect", "Standard");
        edit.putString("pref_drawer_transition_animation", "Zoom");
        edit.putString("pref_folder_transition_animation", "Zoom");
        edit.putBoolean("pref_dock_allow_widgets_in_dock", false);
        // With SharedPreferences, putString with a null value removes the key, the same as remove.
        edit.putString("pref_dock_app_up_and_down", null);
        edit.putBoolean("pref_dock_app_up_and_down_enable", false);
        edit.putBoolean("pref_desktop_transparent_status_bar_clone", false);
        edit.putBoolean("pref_desktop_show_notification", false);
        edit.putInt("pref_desktop_icon_label_color", -1);
        edit.putInt("pref_drawer_icon_label_color", -1);
        // 16777215 is 0x00FFFFFF, white with zero alpha, so the folder background is fully
        // transparent.
        edit.putInt("pref_folder_background_color", 16777215);
        // On the iOS-style variant, folder titles are white (-1). Otherwise they use the themed
        // resource color.
        edit.putInt("pref_folder_icon_label_color", Utilities.IS_IOS_LAUNCHER ? -1 : context.getResources().getColor(R.color.color_folder_default_title_color));
        edit.putBoolean("pref_desktop_hide_icon_label", false);
        edit.putString("pref_key_folder_preview_background", "1");
        edit.putString("pref_theme_scroll_speed", "100");
        edit.putString("pref_theme_screen_orientation", "0");
        edit.putString("pref_key_folder_preview_style", "line");
        edit.remove("pref_drawer_slide_orientation");
        edit.putString("pref_desktop_style_to_select_wallpaper", "0");
        edit.remove("pref_apps_sort_new_second");
        edit.putString("pref_theme_animation_speed", "100");
        edit.putBoolean("pref_desktop_enable_side_bar", false);
        edit.putBoolean("pref_drawer_display_label_as_two_lines", false);
        edit.remove("Horizontal");
        edit.remove("pref_theme_all_icon_font");
        edit.remove("pref_drawer_enable_quick_A_Z_bar");
        edit.remove("pref_side_bar_background_color");
        edit.remove("pref_side_bar_inlauncher_background_color");
        edit.remove("pref_dock_height");
        // The dock width margin is stored as a string, so the numeric default is turned into text.
        edit.putString("pref_dock_width_margin", "" + SettingData.getDockWidthMarginDefault(context));
        edit.putBoolean("pref_desktop_unlock_desktop", false);
        edit.putBoolean("pref_side_bar_popular_app_light_state", false);
        edit.putString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
        edit.putBoolean("pref_dock_enable_vibration", false);
        edit.putBoolean("pref_dock_enable_editing", true);
        edit.putBoolean("pref_guesture_desktop_double_tap_to_turn_off_screen", false);
        // 16777215 is transparent white, the same encoding as the folder background.
        edit.putInt("pref_desktop_kk_color_wallpaper", 16777215);
        edit.putBoolean("pref_drawer_hide_menu", false);
        edit.putString("pref_theme_app_open_animation", "system");
        edit.putBoolean("pref_theme_enable_font_shadows", false);
        edit.putBoolean("pref_drawer_show_pages_as_cards", false);
        edit.putString("pref_dock_pages", "1");
        edit.remove("pref_sidebar_style");
        edit.putBoolean("pref_drawer_enable_app_recent_history", true);
        edit.putBoolean("pref_eye_protection", false);
        edit.putBoolean("pref_protection_timing", false);
        // 128 is written to the same key that setColorViewAlpha stores its progress value in.
        edit.putInt("pref_eye_protection_color", 128);
        edit.putString("pref_protection_start_time", "20:00");
        edit.putString("pref_protection_end_time", "6:00");
        edit.putBoolean("pref_dock_navigation_bar_enable", false);
        edit.putBoolean("pref_dock_background_enable", false);
        edit.putInt("pref_dock_background_shape", 1);
        edit.putInt("pref_dock_background_color", ContextCompat.getColor(context, R.color.dock_bg_light_default_color));
        edit.putInt("pref_dock_background_alpha", 83);
        edit.putBoolean("pref_night_mode_enable", false);
        edit.putString("pref_night_mode_schedule", context.getResources().getString(R.string.go_sleep_schedule_mode_off));
        edit.putString("pref_night_mode_start_time", "20:00");
        edit.putString("pref_night_mode_end_time", "6:00");
        edit.putBoolean("pref_night_mode_drawer", true);
        edit.putBoolean("pref_night_mode_drawer_icon", true);
        edit.putInt("pref_desktop_color_layer", 0);
        edit.commit();
        // Runs after the commit above, so anything it writes lands on top of the reset values and
        // is not undone by this editor. Any exception it throws is dropped, and the reset that was
        // already committed stays in place.
        try {
            LauncherProvider.preSetDefaultPreferences(context, null, true);
        } catch (Exception e) {
        }
    }

    public static void setAppLibraryEnable(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_app_library_enable", flag);
    }

    public static void setAppLibraryOtherFolderId(Context context, long folderId) {
        PrefsManager.getInstance(context).setLongTracked(PrefsManager.getPreferencesName(context), folderId, "pref_applibrary_other_folder_id");
    }

    public static void setAppLibrayOpenWithDrawer(Context context, boolean visible) {
        // Commits synchronously, unlike the apply()-based dock setters.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("app_library_open_with_drawer", visible).commit();
    }

    public static void setAppLockUnlockPattern(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_app_lock_unlock_pattern", str);
    }

    public static void setAppsSort(Context context, int i) {
        // The sort mode is stored as a string, so an int of 2 is saved as "2". restorePrefValue
        // removes this key.
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_apps_sort_new_second", String.valueOf(i));
    }

    public static void setAppsSortChanged(Context context, boolean hasChanged) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_apps_sort_changed", hasChanged);
    }

    public static void setChangeIOSModel(Context context, boolean isIOSModel) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_change_ios_model", isIOSModel).commit();
    }

    public static void setColorChosen(Context context, int color) {
        PrefsManager.getInstance(context).setIntTracked(color, PrefsManager.getPreferencesName(context), "color_guide_bar_chosen");
    }

    public static void setColorModeAuto(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_color_mode_enable", flag);
    }

    public static void setColorViewAlpha(Context context, int progress) {
        PrefsManager.getInstance(context).setIntTracked(progress, PrefsManager.getPreferencesName(context), "pref_eye_protection_color");
    }

    public static void setCommonChangeUnlockPattern(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_common_change_unlock_pattern", str);
    }

    public static void setCommonEnableGuestMode(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_common_enable_guest_mode", flag);
    }

    public static void setCommonEnableNotificationToolbar(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_enable_notification_toolbar", flag);
    }

    public static void setCommonPrivateFolderApps(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_common_enable_private_folder_apps", str);
    }

    public static void setCommonSelectApplication(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_common_select_application", str);
    }

    public static void setCommonSetHiddenAppsForGuestMode(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_common_set_hidden_apps_for_guest_mode", str);
    }

    public static void setDefaultHomeScreen(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_default_home_screen_page");
    }

    public static void setDesktopGridColumn(Context context, int column) {
        PrefsManager.getInstance(context).setIntTracked(column, PrefsManager.getPreferencesName(context), "pref_desktop_grid_cloumn_size");
    }

    public static void setDesktopGridColumnDefault(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_desktop_grid_cloumn_size_default");
    }

    public static void setDesktopGridRow(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_desktop_grid_row_size");
    }

    public static void setDesktopGridRowDefault(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_desktop_grid_row_size_default");
    }

    public static void setDesktopHideIconLabel(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_hide_icon_label", flag).commit();
    }

    public static void setDesktopHideNotificationBar(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_desktop_hide_notification_bar", flag);
    }

    public static void setDesktopIconLabelColor(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_desktop_icon_label_color");
    }

    public static void setDesktopIconScale(Context context, float f) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_desktop_icon_scale", f);
    }

    public static void setDesktopKKColorWallpaper(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_desktop_kk_color_wallpaper");
    }

    public static void setDesktopLayerColor(Context context, int color) {
        PrefsManager.getInstance(context).setIntTracked(color, PrefsManager.getPreferencesName(context), "pref_desktop_color_layer");
    }

    public static void setDesktopLockDesktop(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_desktop_lock_desktop", flag);
    }

    public static void setDesktopSearchPage(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_search_page_style", str);
    }

    public static void setDesktopStatusDarkIcon(Context context, boolean darkIcon) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_desktop_status_dark_icon", darkIcon);
    }

    public static void setDesktopTextSize(Context context, float f) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_desktop_text_size", f);
    }

    public static void setDesktopTransition(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_desktop_transition_effect", str);
    }

    public static void setDisableAllApps(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_disable_allapps", flag);
    }

    public static void setDockAppUpAndDown(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_dock_app_up_and_down", str);
    }

    public static void setDockBgAlpha(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_dock_background_alpha");
    }

    public static void setDockBgColor(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_dock_background_color");
    }

    public static void setDockBgEnable(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_dock_background_enable", flag);
    }

    public static void setDockBgShape(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_dock_background_shape");
    }

    /**
     * The dock scale and margin setters use apply(), which writes asynchronously; the value is
     * visible in memory at once but may not be on disk yet.
     */
    public static void setDockBottomMarginScale(Context context, float f) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_dock_bottom_margin_scale", f).apply();
    }

    public static void setDockColorAuto(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_dock_color_auto", flag).apply();
    }

    public static void setDockCornerScale(Context context, float f) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_dock_corner_scale", f).apply();
    }

    public static void setDockHeightScale(Context context, float f) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_dock_height_scale", f).apply();
    }

    public static void setDockIconSize(Context context, float f) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_dock_icon_size", f);
    }

    public static void setDockIsGuesturesDock(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_dock_app_up_and_down_enable", flag);
    }

    public static void setDockWidthMargin(Context context, String str) {
        // Takes a string because the margin is stored as text; restorePrefValue writes the same
        // key in that form.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_dock_width_margin", str).apply();
    }

    public static void setDockWidthMarginDefault(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_dock_width_margin_default", str).apply();
    }

    public static void setDockWidthMarginScale(Context context, float f) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_dock_width_margin_scale", f).apply();
    }

    /**
     * Maps a drawer background style to a label color. "Default", "Dark" and "Transparent" keep -1
     * (opaque white in Android ARGB). "Light" gets -16777216 (0xFF000000, opaque black) so labels
     * stay readable on a light background. Any other style string keeps the label color already
     * stored.
     */
    public static void setDrawerBgColorStyle(Context context, String str) {
        // 100 marks a style that leaves the drawer label color untouched
        int i = -1;
        if (!TextUtils.equals(str, "Default")) {
            if (TextUtils.equals(str, "Light")) {
                i = -16777216;
            } else if (!TextUtils.equals(str, "Dark") && !TextUtils.equals(str, "Transparent")) {
                i = 100;
            }
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Both writes go through one editor and one commit, so the label color and the style name
        // are stored together.
        if (i != 100) {
            edit.putInt("pref_drawer_icon_label_color", i);
        }
        edit.putString("pref_drawer_bg_color_style", str).commit();
    }

    /**
     * The caller supplies the key, so this writes any int setting. It commits synchronously.
     */
    public static void setDrawerDefaultSize(Context context, String key, int i) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, i).commit();
    }

    public static void setDrawerEnableQuickAZBar(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_drawer_enable_quick_A_Z_bar", flag);
    }

    /**
     * Flips the drawer-folders flag: it reads the current value from the default preferences
     * (false when unset) and writes the inverse, so the first call stores true.
     */
    public static void setDrawerFolderChange(Context context) {
        boolean prefValue = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_folders", false);
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_drawer_folders", !prefValue);
    }

    public static void setDrawerGridColumn(Context context, int column) {
        PrefsManager.getInstance(context).setIntTracked(column, PrefsManager.getPreferencesName(context), "pref_drawer_grid_cloumn_size");
    }

    public static void setDrawerGridRow(Context context, int row) {
        PrefsManager.getInstance(context).setIntTracked(row, PrefsManager.getPreferencesName(context), "pref_drawer_grid_row_size");
    }

    public static void setDrawerHideAppsIsShowing(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_hide_apps_isshowing", flag);
    }

    public static void setDrawerIconBgColor(Context context, int i) {
        PrefsManager.getInstance(context).setIntTracked(i, PrefsManager.getPreferencesName(context), "pref_drawer_bg_color");
    }

    /**
     * Configuration orientation 2 is landscape. The scale is saved only under the key for the
     * current orientation, and the other orientation keeps its value.
     */
    public static void setDrawerIconScale(Context context, float f) {
        if (context.getResources().getConfiguration().orientation == 2) {
            setDrawerIconScaleLand(context, f);
        } else {
            setDrawerIconScalePort(context, f);
        }
    }

    public static void setDrawerIconScaleLand(Context context, float f) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_drawer_icon_scale_land", f);
    }

    public static void setDrawerIconScalePort(Context context, float f) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_drawer_icon_scale_port", f);
    }

    public static void setDrawerItemScaleSize(Context context, float f) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "drawer_item_scale_size", f);
    }

    public static void setDrawerItemScaleSizeLand(Context context, float f) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "drawer_item_scale_size_land", f);
    }

    public static void setDrawerLandscapeGridColumn(Context context, int column) {
        PrefsManager.getInstance(context).setIntTracked(column, PrefsManager.getPreferencesName(context), "pref_drawer_landscape_grid_cloumn_size");
    }

    public static void setDrawerLandscapeGridRow(Context context, int row) {
        PrefsManager.getInstance(context).setIntTracked(row, PrefsManager.getPreferencesName(context), "pref_drawer_landscape_grid_row_size");
    }

    public static void setDrawerOrientation(Context context, String str) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_drawer_slide_orientation", str);
    }
}
