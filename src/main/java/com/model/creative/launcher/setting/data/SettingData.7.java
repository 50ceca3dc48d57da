package com.model.creative.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.hideapps.App;
import java.util.ArrayList;
import java.util.Set;

import app.prefs.PrefsManager;

/**
 * Static setters that persist launcher settings. Most write through PrefsManager into the store
 * named by PrefsManager.getPreferencesName, but several write straight to the default
 * SharedPreferences, and a few use stores of their own, so each key must be read back from the
 * same store it was written to.
 */
public class SettingData {
    private static boolean sIsFolderOpen = false;

    public static void setFirstAutosync(Context context, boolean bol) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_first_AUTOSYNC", bol);
    }

    public static void setDrawerTextSize(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_drawer_text_size", value);
    }

    public static void setDrawerTransitionAnimation(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_drawer_transition_animation", value);
    }

    public static void setEnableNotificationCenter(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_enable_notification_center", value);
    }

    public static void setEndTime(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_protection_end_time", value).commit();
    }

    public static void setEyeProtection(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_eye_protection", value).commit();
    }

    public static void setFirstEnableListenerService(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_first_enable_permission", value);
    }

    public static void setFolderAutoColor(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_folder_auto_color", value);
    }

    public static void setFolderBackgroundColor(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_folder_background_color");
    }

    public static void setFolderClassifyInfo(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_folder_classify_info", value);
    }

    /**
     * The color goes into the key name and the position is the stored value, so there is one entry
     * per color. For example, color 5 at position 2 is stored as "folder_expand_bg_color_5" = 2.
     */
    public static void setFolderExpandBgColor(Context context, int color, int position) {
        PrefsManager.getInstance(context).setIntTracked(position, PrefsManager.getPreferencesName(context), "folder_expand_bg_color_" + color);
    }

    public static void setFolderIconLabelColor(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_folder_icon_label_color", value).commit();
    }

    public static void setFolderIconPreviewStyle(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_key_folder_preview_style", value);
    }

    public static void setFolderIconScale(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_folder_icon_scale", value);
    }

    public static void setFolderMostUseKey(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_folder_mostuse_key", value);
    }

    public static void setFolderPreviewBackground(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_key_folder_preview_background", value);
    }

    public static void setFolderPreviewBackgroundColor(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_folder_preview_background_color");
    }

    public static void setFolderRarelyKey(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_folder_rarely_key", value);
    }

    /**
     * A null set is ignored and leaves the stored value unchanged. An empty set removes the key
     * instead of storing an empty set.
     */
    public static void setFolderSortSet(Context context, Set<String> set) {
        if (set != null) {
            SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            int setNum = set.size();
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            if (setNum > 0) {
                editor.putStringSet("pref_sort_folder_set", set).commit();
            } else {
                editor.remove("pref_sort_folder_set").commit();
            }
        }
    }

    public static void setFolderTextSize(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_folder_text_size", value);
    }

    public static void setFolderToolboxKey(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_folder_toolbox_key", value);
    }

    /**
     * The caller supplies the key, which is stored as given, with no prefix added.
     */
    public static void setGuestureAction(Context context, String key, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), key, value);
    }

    /**
     * Deserialization failure is swallowed, so invalid or null JSON leaves the list null, and that
     * null is still passed to both LauncherModel calls. The raw json string is stored in every
     * case, even if it could not be parsed.
     */
    public static void setHideAppsJson(Context context, String json, boolean hideApps) {
        ArrayList<App> hide_ArrayList = null;
        Gson gson = new Gson();
        try {
            hide_ArrayList = (ArrayList) gson.fromJson(json, new TypeToken<ArrayList<App>>() {
            }.getType());
        } catch (Exception e) {
        }
        // Shortcuts and folders are updated before the new list is saved under
        // "pref_hide_apps_new". The final argument true tells the folder pass that this is the
        // hide-apps case.
        LauncherModel.removeShortcutByHideSystemWide(context, hide_ArrayList);
        LauncherModel.removeFoldersByHideOrPfolderSave(context, hide_ArrayList, true);
        PrefsManager mPreferences = PrefsManager.getInstance(context);
        String preferencesName = PrefsManager.getPreferencesName(context);
        String str = "pref_hide_apps_new";
        mPreferences.setStringTracked(preferencesName, str, json);
        str = "pref_hide_apps_in_desktop";
        mPreferences.setBooleanTracked(preferencesName, str, hideApps);
    }

    /**
     * The value is stored under "pref_hide_apps", which is separate from the JSON list written by
     * setHideAppsJson. Both methods write the same "pref_hide_apps_in_desktop" flag, so whichever
     * runs last wins.
     */
    public static void setHideAppsPkg(Context context, String packageName, boolean hideApps) {
        PrefsManager mPreferences = PrefsManager.getInstance(context);
        String preferencesName = PrefsManager.getPreferencesName(context);
        mPreferences.setStringTracked(preferencesName, "pref_hide_apps", packageName);
        mPreferences.setBooleanTracked(preferencesName, "pref_hide_apps_in_desktop", hideApps);
    }

    public static void setIsFinishLibraryBind(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "is_finish_library_bind", value);
    }

    public static void setIsFirstClean(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "is_first_clean", value);
    }

    public static void setIsFirstEditmodeGuide(Context context, Boolean isFirstEditmodeGuide) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_editmode_guide", isFirstEditmodeGuide).commit();
    }

    /**
     * This uses its own store, "AppStartFirstActions", not the shared settings store.
     */
    public static void setIsFirstRunWelcome(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked("AppStartFirstActions", "IsFirstRunWelcome", value);
    }

    public static void setIsFirstScrollToDefaultScreen(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "is_first_scroll_to_default_screen", value);
    }

    /**
     * This writes to the private store "ControlSettingFirstGuide" (mode 0 is MODE_PRIVATE) and
     * bypasses PrefsManager.
     */
    public static void setIsFirstToControlSetting(Context context, boolean bol) {
        context.getSharedPreferences("ControlSettingFirstGuide", 0).edit().putBoolean("IsFirstToControlSetting", bol).commit();
    }

    public static void setIsFolderBlur(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "is_folder_blur", value);
    }

    /**
     * This is kept only in a static field and is never persisted, so it resets to false whenever
     * the process restarts. The context parameter is not used.
     */
    public static void setIsFolderOpen(Context context, boolean isFolderOpen) {
        sIsFolderOpen = isFolderOpen;
    }

    public static void setIsShowHideAppNotice(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "is_show_hide_app_notice", value);
    }

    public static void setIsShowTeachingView(Context context, boolean is) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_user_guide", is);
    }

    public static void setIsTodoistWidget(Context context, Boolean isTodoistWidget) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_is_todoist_widget", isTodoistWidget).commit();
    }

    public static void setLibraryFolderInfo(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_library_folder_ids", value);
    }

    public static void setMaxFolderGridColumn(Context context, int max) {
        PrefsManager.getInstance(context).setIntTracked(max, PrefsManager.getPreferencesName(context), "pref_max_folder_grid_column_size");
    }

    public static void setMaxFolderGridRow(Context context, int maxLength) {
        PrefsManager.getInstance(context).setIntTracked(maxLength, PrefsManager.getPreferencesName(context), "pref_max_folder_grid_row_size");
    }

    public static void setNavigationEnable(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_dock_navigation_bar_enable", value);
    }

    public static void setNightModeEnable(Context context, boolean isNightModeEnable) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // The "Dark" drawer style is applied only when night mode is being turned on, the
        // night-mode drawer option is set, and this is not the iOS build. Turning night mode off
        // resets the drawer to "Default" in every build.
        if (isNightModeEnable && getNightModeDrawer(context) && !Utilities.IS_IOS_LAUNCHER) {
            setDrawerBgColorStyle(context, "Dark");
        }
        if (isNightModeEnable) {
            // -1 is opaque white and -16777216 is opaque black as ARGB ints. In the iOS build, a
            // white dock becomes black here, and the off branch turns only a black dock back to
            // white, so any other custom dock color survives both switches.
            if (Utilities.IS_IOS_LAUNCHER && getDockBgColor(context) == -1) {
                setDockBgColor(context, -16777216);
            }
            // Auto color mode is turned off while night mode is on, so the fixed night colors
            // written below take effect. The off branch turns auto color mode back on.
            setColorModeAuto(context, false);
            setSearchBarColor(context, -16777216);
            // 201326592 is 0x0C000000, which is black at alpha 12 of 255 (about 5% opacity). The
            // off branch resets the layer to 0, which is fully transparent.
            setDesktopLayerColor(context, 201326592);
            if (!Utilities.IS_IOS_LAUNCHER) {
                setFolderIconLabelColor(context, context.getResources().getColor(R.color.drawer_txt_color_d));
            }
            // The S10, S20 and iOS builds use the blur folder background, stored as an integer
            // resource. The other builds use a color resource that has opacity.
            setFolderBackgroundColor(context, (Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER || Utilities.IS_IOS_LAUNCHER) ? context.getResources().getInteger(R.integer.def_folder_bg_color_blur) : context.getResources().getColor(R.color.def_folder_bg_color_with_opacity));
            setFolderPreviewBackgroundColor(context, context.getResources().getInteger(R.integer.def_folder_bg_color_blur));
            setPageIndicatorColor(context, Utilities.IS_IOS_LAUNCHER ? context.getResources().getColor(R.color.auto_color_ios8_sun) : context.getResources().getColor(R.color.auto_color_night_mode));
            if (!Utilities.IS_IOS_LAUNCHER) {
                // The desktop label color is changed only if it still equals the day default, so a
                // label color the user picked is left alone. The inner IS_IOS_LAUNCHER check
                // repeats the outer one and has no further effect.
                if (getDesktopIconLabelColor(context) == context.getResources().getColor(R.color.auto_color_ios8_sun)) {
                    if (!Utilities.IS_IOS_LAUNCHER) {
                        setDesktopIconLabelColor(context, context.getResources().getColor(R.color.auto_color_night_mode));
                    }
                }
            }
        } else {
            // This reverses the night-mode dock change for the iOS build, but only when the dock
            // is still exactly black.
            if (Utilities.IS_IOS_LAUNCHER && getDockBgColor(context) == -16777216) {
                setDockBgColor(context, -1);
            }
            setDrawerBgColorStyle(context, "Default");

            setColorModeAuto(context, true);
            setSearchBarColor(context, context.getResources().getColor(R.color.search_bar_bg_color));
            setDesktopLayerColor(context, 0);
            setFolderBackgroundColor(context, context.getResources().getInteger(R.integer.def_folder_bg_color));
            setFolderPreviewBackgroundColor(context, context.getResources().getInteger(R.integer.def_folder_bg_color));
            setFolderIconLabelColor(context, Utilities.IS_IOS_LAUNCHER ? -1 : context.getResources().getColor(R.color.drawer_txt_color));
            setPageIndicatorColor(context, context.getResources().getColor(R.color.auto_color_ios8_sun));
            // This mirrors the night branch: the label returns to the day default only if it still
            // holds the night default.
            if (getDesktopIconLabelColor(context) == context.getResources().getColor(R.color.auto_color_night_mode)) {
                setDesktopIconLabelColor(context, context.getResources().getColor(R.color.auto_color_ios8_sun));
            }
        }
        // The night-mode flag is written last and uses apply(), so it is saved asynchronously. The
        // editor comes from the default SharedPreferences and carries only this one key, so the
        // colors written above are not part of this write.
        editor.putBoolean("pref_night_mode_enable", isNightModeEnable).apply();
    }

    public static void setNightModeEndTime(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_night_mode_end_time", value);
    }

    public static void setNightModeRegularTag(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_night_mode_regular_tag");
    }

    public static void setNightModeSchedule(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_night_mode_schedule", value);
    }

    public static void setNightModeStartTime(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_night_mode_start_time", value);
    }

    /**
     * Only the keys listed here are stored; any other key is silently ignored. The three count
     * keys also tick their checkbox on LauncherSetting, so those static fields must already be set
     * when this runs. A null key throws.
     */
    public static void setNotificationAppsPkg(Context context, String value, String key) {
        PrefsManager mPreferences = PrefsManager.getInstance(context);
        String preferencesName = PrefsManager.getPreferencesName(context);
        if (key.equals("pref_more_missed_call_count_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_more_missed_call_count_string", value);
            LauncherSetting.mMissedCallCount.setChecked(true);
        } else if (key.equals("pref_more_unread_sms_count_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_more_unread_sms_count_string", value);
            LauncherSetting.mUnreadSMSCount.setChecked(true);
        } else if (key.equals("pref_more_unread_gmail_count_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_more_unread_gmail_count_string", value);
            LauncherSetting.mUnreadGmailCount.setChecked(true);
        } else if (key.equals("pref_guesture_swipe_down_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_swipe_down_string", value);
        } else if (key.equals("pref_guesture_swipe_up_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_swipe_up_string", value);
        } else if (key.equals("pref_guesture_pinch_in_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_pinch_in_string", value);
        } else if (key.equals("pref_guesture_pinch_out_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_pinch_out_string", value);
        } else if (key.equals("pref_guesture_desktop_double_tap_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_desktop_double_tap_string", value);
        } else if (key.equals("pref_guesture_two_fingers_up_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_two_fingers_up_string", value);
        } else if (key.equals("pref_guesture_two_fingers_down_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_two_fingers_down_string", value);
        } else if (key.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_two_fingers_rotate_ccw_string", value);
        } else if (key.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            mPreferences.setStringTracked(preferencesName, "pref_guesture_two_fingers_rotate_cw_string", value);
        }
    }

    public static void setNotificationDockDefaultBrowserCom(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_more_missed_browser_dock_default", value);
    }

    public static void setNotificationDockDefaultCameraCom(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_more_missed_camera_dock_default", value);
    }

    public static void setNotificationDockDefaultContactCom(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_more_missed_contact_dock_default", value);
    }

    public static void setNotificationDockDefaultMessageCom(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_more_unread_sms_count_dock_default", value);
    }

    public static void setNotificationDockDefaultPhoneCom(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_more_missed_call_count_dock_default", value);
    }

    public static void setNotificationEnableMissedCall(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_more_missed_call_count", value);
    }

    public static void setNotificationEnableUnreadGmail(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_more_unread_gmail_count", value).commit();
    }

    public static void setNotificationEnableUnreadSMS(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_more_unread_sms_count", value);
    }

    public static void setNotificationToolbarMore(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_notification_toolbar_more", value);
    }

    /**
     * This uses its own store, "ios_remove_pref".
     */
    public static void setOS14RemoveAppsComponentName(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked("ios_remove_pref", "pref_os14_remove_apps", value);
    }

    /**
     * This writes "pref_weather_widget_color", the same key that setWeatherWidgetColor writes, so
     * the page indicator color and the weather widget color overwrite each other.
     */
    public static void setPageIndicatorColor(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_weather_widget_color");
    }

    public static void setPrefHadChangeTheme(Context context, boolean pref_had_change_theme) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_had_change_theme", pref_had_change_theme);
    }

    public static void setPrefHideAppsIsRestart(Context context, boolean forcibly) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_hide_apps_launcher_is_restart", forcibly);
    }

    public static void setPrefHideAppsIsSystemWide(Context context, boolean forcibly) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_hide_apps_system_wide", forcibly);
    }

    public static void setPrefLauncherSettingAlreadyShowAnimation(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_launcher_setting_already_show_animation", value);
    }

    /**
     * This uses the same swallow-and-continue parsing as setHideAppsJson, and the raw json is
     * still stored when parsing fails.
     */
    public static void setPrivateFolderAppsJson(Context context, String json) {
        ArrayList<App> hide_ArrayList = null;
        Gson gson = new Gson();
        try {
            hide_ArrayList = (ArrayList) gson.fromJson(json, new TypeToken<ArrayList<App>>() {
            }.getType());
        } catch (Exception e) {
        }
        // Here the folder pass runs before the shortcut pass, the reverse of setHideAppsJson. The
        // false argument marks the private-folder case.
        LauncherModel.removeFoldersByHideOrPfolderSave(context, hide_ArrayList, false);
        LauncherModel.removeShortcutByHideSystemWide(context, hide_ArrayList);
        PrefsManager mPreferences = PrefsManager.getInstance(context);
        mPreferences.setStringTracked(PrefsManager.getPreferencesName(context), "pref_private_folder_apps", json);
    }

    public static void setProtectionTimeing(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_protection_timing", value).commit();
    }

    public static void setQuickKeyboard(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_quick_keyboard", value).commit();
    }

    public static void setQuickSearchKeyboardStyle(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_quick_search_keyboard_style", value).commit();
    }

    public static void setSearchBarBg(Context context, int color) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_search_bar_background", color).commit();
    }

    public static void setSearchBarColor(Context context, int newSearchBarColor) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_search_bar_color", newSearchBarColor).commit();
    }

    public static void setSearchBarLogo(Context context, int which) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_search_bar_logo", which).commit();
    }

    /**
     * The count is stored as its decimal string, for example 3 is stored as "3", so readers must
     * parse the value rather than read an int.
     */
    public static void setSecondDockIconNum(Context context, int value) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(value);
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_second_dock_icons", stringBuilder.toString());
    }

    public static void setShortcutDeskLock(Context context, int isSet) {
        PrefsManager.getInstance(context).setIntTracked(isSet, PrefsManager.getPreferencesName(context), "pref_shortcut_desk_lock");
    }

    public static void setShortcutEnableTrunOffScreen(Context context, Boolean enableTrunOffScreen) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_shortcut_enable_turn_off_screen", enableTrunOffScreen);
    }

    /**
     * The key is stored with "_shortcut_intent" appended, for example "foo" becomes
     * "foo_shortcut_intent".
     */
    public static void setShortcutIntent(Context context, String key, String value) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(key);
        stringBuilder.append("_shortcut_intent");
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), stringBuilder.toString(), value);
    }

    public static void setShowBadgeApps(Context context, String names) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_show_badge_app", names);
    }

    public static void setShowDockAppLabel(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_dock_show_label", value);
    }

    public static void setShowHotseatSearchBar(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_hotseat_search", value).commit();
    }

    public static void setShowSearchBar(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_persistent_search_bar", value);
    }

    public static void setStartTime(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_protection_start_time", value).commit();
    }

    public static void setSwipeUpDrawer(Context context, Boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "SwipeUpDrawer", value);
    }

    public static void setSwipeUpOpenAppLibraryOrDrawer(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "swipe_up_open_applibrary_or_drawer", value);
    }

    public static void setThemeAllIconFont(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_theme_all_icon_font", value);
    }

    public static void setThemeAppName(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_theme_app_name", value);
    }

    public static void setThemeApplyFinish(Context context, Boolean is) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "ThemeApplyFinish", is);
    }

    /**
     * Null is stored as an empty string, so the key is always written and never left as null.
     */
    public static void setThemeFileName(Context context, String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "theme_file_name", fileName);
    }

    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_package_name", packageName).commit();
    }

    public static void setThemeSelectFont(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_theme_select_font", value);
    }

    /**
     * This is stored as a decimal string, the same as setSecondDockIconNum.
     */
    public static void setThirdDockIconNum(Context context, int value) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(value);
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_third_dock_icons", stringBuilder.toString());
    }

    public static void setTidyIconWithRarely(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "tidy_icon_with_rarely", value);
    }

    public static void setToolboxHideAppsIsHide(Context context, Boolean isRecentApp) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_toolbox_hide_app_is_hide", isRecentApp);
    }

    /**
     * Passing a null set here stores null; unlike setFolderSortSet, nothing checks for it.
     */
    public static void setUpdatePackageName(Context context, Set<String> set) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("app_update_list", set).commit();
    }

    public static void setVersionStartFirst(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_version_3_6", value);
    }

    public static void setVersionUpdateDate(Context context, String date) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_version_update_date", date);
    }

    public static void setWallpaperIsLight(Context context, String path) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_wallpaper_is_light", path);
    }

    public static void setWeatherIcon(Context context, Boolean is) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "weather_icon_color", is);
    }

    public static void setWeatherWidgetColor(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_weather_widget_color");
    }

    public static void setWidgetClockThemeKey(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_widget_clock_theme_key", value);
    }
}
