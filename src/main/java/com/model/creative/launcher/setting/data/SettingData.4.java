package com.model.creative.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.icon.AdaptiveIconShape;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SettingData {

    /**
     * Process-wide in-memory flag, not persisted. The Context argument of getIsFolderOpen is
     * unused.
     */
    private static boolean sIsFolderOpen = false;

    private static SettingData mInstance;

    /**
     * Lazily creates one shared instance. There is no synchronization, so concurrent first calls
     * from different threads could each construct one.
     */
    public static SettingData getInstance(Context context) {
        return mInstance == null ? (mInstance = new SettingData(context)) : mInstance;
    }

    public static float getDockBottomMarginScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_dock_bottom_margin_scale", 1f);
    }

    public static boolean getDockColorAuto(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_color_auto", true);
    }

    public static float getDockCornerScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_dock_corner_scale", 0.45f);
    }

    public static boolean getDockEnableDock(Context mContext) {
        boolean z = Utilities.IS_IOS_LAUNCHER;
        // The iOS build always reports the dock as enabled and ignores the stored preference,
        // because z is true on that branch.
        return !z ? PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_dock_enable_dock", true) : z;
    }

    public static boolean getDockEnableEditing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_enable_editing", true);
    }

    public static boolean getDockEnableVibration(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_enable_vibration", false);
    }

    /**
     * List-style preferences are stored as strings. A value that does not parse as an int falls
     * back to the same default used when the key is absent.
     */
    public static int getDockHeight(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_height", "2"));
        } catch (NumberFormatException e) {
            return 2;
        }
    }

    public static float getDockHeightScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_dock_height_scale", 1f);
    }

    public static float getDockIconSize(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("pref_dock_icon_size", getFloatValue(mContext, R.dimen.scale_dock_icon));
    }

    public static boolean getDockIsGuesturesDock(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_app_up_and_down_enable", false);
    }

    public static int getDockPages(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_pages", "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public static int getDockWidthMargin(Context context) {
        try {
            // The fallback string is built from the stored default width margin, so a missing key
            // yields the same value as an unparsable one. That default is itself -1 unless
            // "pref_dock_width_margin_default" holds a number.
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_width_margin", "" + getDockWidthMarginDefault(context)));
        } catch (NumberFormatException e) {
            return getDockWidthMarginDefault(context);
        }
    }

    public static int getDockWidthMarginDefault(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_width_margin_default", "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static float getDockWidthMarginScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_dock_width_margin_scale", 1f);
    }

    public static int getDrawerBgColor(Context mContext) {
        String string = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_drawer_bg_color_style", "Light");
        // The named styles map to fixed ARGB colours: "Default" is black at alpha 0x59 (about
        // 35%), "Transparent" is 0, and "Blur wallpaper" is opaque black. Any other stored style
        // falls back to the user's custom "pref_drawer_bg_color", whose own default is also opaque
        // black.
        return TextUtils.equals(string, "Default") ? 0x59000000 : TextUtils.equals(string, "Light") ? 0xFFF2F2F2 : TextUtils.equals(string, "Dark") ? 0xFF232323 : TextUtils.equals(string, "Transparent") ? 0 : TextUtils.equals(string, "Blur wallpaper") ? 0xFF000000 : PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_bg_color", 0xFF000000);
    }

    public static String getDrawerBgColorStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Light");
    }

    public static int getDrawerCustomBgColor(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_bg_color", 0xFF000000);
    }

    public static int getDrawerDefaultSize(Context context, String str) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(str, 0);
    }

    public static boolean getDrawerDisplayLabelAsTwoLines(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_display_label_as_two_lines", false);
    }

    public static boolean getDrawerEnableAZVibrate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_enable_a_z_vibrate", true);
    }

    public static boolean getDrawerEnableInfiniteScrolling(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_enable_infinite_scrolling", true);
    }

    public static boolean getDrawerEnableQuickAZBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_enable_quick_A_Z_bar", true);
    }

    public static int getDrawerGridColumn(Context mContext) {
        // The default comes from a second int preference whose key is the main key with
        // "pref_default_size" appended. If that key is also unset, the result is 0.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_grid_cloumn_size", getDrawerDefaultSize(mContext, "pref_drawer_grid_cloumn_sizepref_default_size"));
    }

    public static int getDrawerGridRow(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_grid_row_size", getDrawerDefaultSize(mContext, "pref_drawer_grid_row_sizepref_default_size"));
    }

    public static boolean getDrawerHideAppsIsShowing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_isshowing", false);
    }

    public static int getDrawerIconLabelColor(Context context) {
        // The default -1 is 0xFFFFFFFF, which is opaque white.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_icon_label_color", -1);
    }

    public static float getDrawerIconScaleLand(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("pref_drawer_icon_scale_land", getFloatValue(mContext, R.dimen.scale_drawer_icon));
    }

    public static float getDrawerIconScalePort(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("pref_drawer_icon_scale_port", getFloatValue(mContext, R.dimen.scale_drawer_icon));
    }

    public static float getDrawerItemScaleSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("drawer_item_scale_size", 1.0f);
    }

    public static float getDrawerItemScaleSizeLand(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("drawer_item_scale_size_land", 1.0f);
    }

    public static int getDrawerLandscapeGridColumn(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_landscape_grid_cloumn_size", getDrawerDefaultSize(mContext, "pref_drawer_landscape_grid_cloumn_sizepref_default_size"));
    }

    public static int getDrawerLandscapeGridRow(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_landscape_grid_row_size", getDrawerDefaultSize(mContext, "pref_drawer_landscape_grid_row_sizepref_default_size"));
    }

    public static String getDrawerOrientation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_slide_orientation", "Horizontal");
    }

    public static boolean getDrawerRecentHistoryEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_enable_app_recent_history", true);
    }

    public static boolean getDrawerResetPosition(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_reset_position", false);
    }

    public static boolean getDrawerShowPagesAsCards(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_show_pages_as_cards", false);
    }

    public static float getDrawerTextSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_drawer_text_size", 1.0f);
    }

    public static String getDrawerTransition(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_transition_effect", "Standard");
    }

    public static String getDrawerTransitionAnimation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_transition_animation", "Zoom");
    }

    public static String getEndTime(Context context) {
        // The time is stored as an "H:mm" string; the default is "6:00".
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_end_time", "6:00");
    }

    public static boolean getEyeProtection(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false);
    }

    public static boolean getFingerprintEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_fingerprint_enable", true);
    }

    public static boolean getFirstAutosync(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_AUTOSYNC", true);
    }

    /**
     * Reads a float resource such as a scale dimen. Any failure, including a resource that is
     * missing or not a float, yields 1.0f, so the callers' defaults become a neutral scale.
     */
    public static float getFloatValue(Context context, int i) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getResources().getValue(i, typedValue, true);
            return typedValue.getFloat();
        } catch (Exception e) {
            return 1.0f;
        }
    }

    public static String getFolderAutoColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_auto_color", "#FFFFFF");
    }

    public static int getFolderBackgroundColor(Context mContext) {
        // One-time alpha adjustment for the S10 and S20 builds only: a stored folder colour whose
        // alpha is above 200 is rewritten with the alpha taken from
        // R.integer.config_folderBackgroundAlpha, and the flag is committed so this never repeats.
        // Colours at 200 or below keep their alpha, but the flag is still set.
        if ((Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER) && !PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("update_folder_background_color_alpha", false)) {
            int i = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_folder_background_color", 0xFFFFFF);
            if (Color.alpha(i) > 200) {
                setFolderBackgroundColor(mContext, ColorUtils.setAlphaComponent(i, Color.alpha(mContext.getResources().getInteger(R.integer.config_folderBackgroundAlpha))));
            }
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("update_folder_background_color_alpha", true).commit();
        }
        // The default 0xFFFFFF has alpha 0, so with nothing stored the result is fully transparent
        // white, not opaque white.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_folder_background_color", 0xFFFFFF);
    }

    public static String getFolderClassifyInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_classify_info", "");
    }

    /**
     * One colour slot per index i, stored under "folder_expand_bg_color_" plus i. An unset slot
     * returns 0.
     */
    public static int getFolderExpandBgColor(Context context, int i) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("folder_expand_bg_color_" + i, 0);
    }

    public static int getFolderIconLabelColor(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_folder_icon_label_color", mContext.getResources().getColor(R.color.folder_item_value));
    }

    public static String getFolderIconPreviewStyle(Context mContext) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        BitmapDrawable backgroundIconBelow = Launcher.sBackgroundIconBelow;
        // The local read of Launcher.sBackgroundIconBelow does not affect the returned value. With
        // nothing stored, the style is "line", which getFolderPreviewStyle maps to 5.
        return sharedPreferences.getString("pref_key_folder_preview_style", "line");
    }

    public static float getFolderIconScale(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("pref_folder_icon_scale", getFloatValue(mContext, R.dimen.scale_folder_icon));
    }

    public static String getFolderMostUseKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_mostuse_key", "");
    }

    public static String getFolderOpenStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_open_style", "New style");
    }

    public static int getFolderPreviewBackground(Context mContext) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        BitmapDrawable backgroundIconBelow = Launcher.sBackgroundIconBelow;
        // The parse is not guarded, so a non-numeric stored value throws NumberFormatException.
        // The read of Launcher.sBackgroundIconBelow does not change the result.
        return Integer.parseInt(sharedPreferences.getString("pref_key_folder_preview_background", "1"));
    }

    public static int getFolderPreviewBackgroundColor(Context context) {
        // The default has alpha 0x34, about 20% opacity, on white.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_folder_preview_background_color", Color.parseColor("#34ffffff"));
    }

    /**
     * Maps the stored preview-style name to an index from 0 to 6. Names that are not listed map to
     * 0, the same as "stack".
     */
    public static int getFolderPreviewStyle(Context mContext) {
        String previewStyle = getFolderIconPreviewStyle(mContext);
        int i = 0;
        if ("stack".equals(previewStyle)) {
            i = 0;
        } else if ("fan".equals(previewStyle)) {
            i = 1;
        } else if ("grid2".equals(previewStyle)) {
            i = 2;
        } else if ("grid2x3".equals(previewStyle)) {
            i = 3;
        } else if ("grid3".equals(previewStyle)) {
            i = 4;
        } else if ("line".equals(previewStyle)) {
            i = 5;
        } else if ("clip".equals(previewStyle)) {
            i = 6;
        }
        return i;
    }

    public static String getFolderRarelyKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_rarely_key", "");
    }

    /**
     * When the key is absent, a fresh empty set is returned. A stored set comes straight from
     * SharedPreferences, and the platform requires that it not be modified in place.
     */
    public static Set<String> getFolderSortSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("pref_sort_folder_set", new HashSet<>());
    }

    public static float getFolderTextSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_folder_text_size", 1.0f);
    }

    public static String getFolderToolboxKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_toolbox_key", "");
    }

    public static String getFolderTransitionAnimation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_transition_animation", "Zoom");
    }

    public static int getGuestureDesktopDoubleTap(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getGuesturePinchIn(Context context) {
        // Unlike the double-tap getter, this and the other gesture getters below do not catch
        // NumberFormatException, so a non-numeric stored string throws to the caller.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in", "8"));
    }

    public static int getGuesturePinchOut(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out", "0"));
    }

    public static int getGuestureSwipeDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down", "1"));
    }

    public static int getGuestureSwipeUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_up", "4"));
    }

    public static int getGuestureTwoFingersDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_down", "0"));
    }

    public static int getGuestureTwoFingersRotateCCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_ccw", "0"));
    }

    public static int getGuestureTwoFingersRotateCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_cw", "0"));
    }

    public static int getGuestureTwoFingersUp(Context context) {
        boolean z = Utilities.IS_IOS_LAUNCHER;
        // The iOS build defaults the two-finger-up gesture to action "13"; other builds default to
        // "0".
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up", z ? "13" : "0"));
    }

    /**
     * Returns hidden apps followed by private-folder apps in one new list; duplicates are not
     * removed. Each JSON source is parsed on its own, so a malformed or empty source is skipped
     * without losing the other. Reading the hidden apps also triggers the one-time legacy
     * migration in getHideAppsJson.
     */
    public static ArrayList<App> getHideAndPFolderApps(Context mContext) {
        String hideAppsJson = getHideAppsJson(mContext);
        String privateFolderAppsJson = getPrivateFolderAppsJson(mContext);
        Gson gson = new Gson();
        ArrayList<App> arrayList = new ArrayList<>();
        try {
            // Gson returns null for empty input instead of throwing, hence the null check before
            // addAll.
            ArrayList arrayList2 = (ArrayList) gson.fromJson(hideAppsJson, new TypeToken<ArrayList<App>>() {
            }.getType());
            if (arrayList2 != null) {
                arrayList.addAll(arrayList2);
            }
        } catch (Exception e) {
        }
        try {
            ArrayList arrayList3 = (ArrayList) gson.fromJson(privateFolderAppsJson, new TypeToken<ArrayList<App>>() {
            }.getType());
            if (arrayList3 != null) {
                arrayList.addAll(arrayList3);
            }
        } catch (Exception e2) {
        }
        return arrayList;
    }

    /**
     * Never returns null: empty, null-parsing or malformed JSON gives an empty list.
     */
    public static ArrayList<App> getHideApps(Context mContext) {
        String hideAppsJson = getHideAppsJson(mContext);
        Gson gson = new Gson();
        ArrayList<App> arrayList = new ArrayList<>();
        try {
            ArrayList arrayList2 = (ArrayList) gson.fromJson(hideAppsJson, new TypeToken<ArrayList<App>>() {
            }.getType());
            if (arrayList2 != null) {
                arrayList.addAll(arrayList2);
            }
        } catch (Exception e) {
        }
        return arrayList;
    }

    /**
     * On the first call (flag "hide_app_update_0" absent or true), migrates the legacy
     * package-list preference "pref_hide_apps" into JSON App records under "pref_hide_apps_new",
     * then clears the flag with a synchronous commit so the migration runs at most once. When the
     * legacy string is empty, only the flag is cleared. Later calls just return the stored JSON,
     * which is "" if nothing was ever saved.
     */
    public static String getHideAppsJson(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hide_app_update_0", true)) {
            String hideAppsPkg = getHideAppsPkg(context);
            if (!TextUtils.isEmpty(hideAppsPkg)) {
                setHideAppsJson(context, new Gson().toJson(getAppByPkgs(context, hideAppsPkg)), false);
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hide_app_update_0", false).commit();
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps_new", "");
    }

    public static String getHideAppsPkg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
    }

    /**
     * Always ROUNDED_SQUARE, whatever is stored.
     */
    public static AdaptiveIconShape getIconShape() {
        return AdaptiveIconShape.ROUNDED_SQUARE;
    }

    public static boolean getIsDrawerHideMenu(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_hide_menu", false);
    }

    public static boolean getIsFinishLibraryBind(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_finish_library_bind", false);
    }

    public static boolean getIsFirstClean(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_first_clean", true);
    }

    public static boolean getIsFirstEditmodeGuide(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_editmode_guide", true);
    }

    public static boolean getIsFirstRunWelcome(Context mContext) {
        // Uses the separate preferences file "AppStartFirstActions" rather than the default one,
        // so clearing default preferences does not reset this flag.
        return mContext.getSharedPreferences("AppStartFirstActions", 0).getBoolean("IsFirstRunWelcome", false);
    }

    public static boolean getIsFirstScrollToDefaultScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_first_scroll_to_default_screen", true);
    }

    public static boolean getIsFirstToControlSetting(Context mContext) {
        // Stored in its own preferences file "ControlSettingFirstGuide". With nothing stored, the
        // result is true.
        return mContext.getSharedPreferences("ControlSettingFirstGuide", 0).getBoolean("IsFirstToControlSetting", true);
    }

    public static boolean getIsFolderBlur(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_folder_blur", false);
    }

    public static boolean getIsFolderOpen(Context context) {
        return sIsFolderOpen;
    }

    public static boolean getIsHideAppsInDesktop(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_in_desktop", false);
    }

    public static boolean getIsHomeButtonToEditMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_home_button_to_edit_mode", true);
    }

    public static boolean getIsShowHideAppNotice(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_show_hide_app_notice", true);
    }

    public static boolean getIsShowTeachingView(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_user_guide", false);
    }
}
