/*
 * Holds the launcher's setting keys, default values and static getter/setter pairs over Android
 * SharedPreferences, plus a few routines that change many settings at once. Most getters read
 * PreferenceManager's default preferences and fall back to a literal or a resource default. Most
 * setters write through PrefsManager's tracked setters under the store name that
 * PrefsManager.getPreferencesName returns; the rest commit or apply directly. Some getters do more
 * than read: the hidden-app, private-folder and folder-background getters run a one-time migration
 * guarded by a flag key, and getControlCenterEnable clears its own flag when overlay permission is
 * missing. switchLauncherModel, restorePrefValue and setNightModeEnable call many setters in a
 * fixed order, so a later write can replace an earlier one. Shared mutable state lives in the
 * static folderSize array, the sIsFolderOpen flag and the lazily created singleton.
 */
package com.model.creative.launcher.setting.data;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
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
import android.graphics.Color;
import android.util.TypedValue;
import androidx.core.graphics.ColorUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.R;
import com.model.creative.launcher.icon.AdaptiveIconShape;
import java.util.Set;
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.LauncherSetting;

/**
 * All methods are static. The private constructor is reached only through getInstance, and no
 * method reads the instance's mContext, so callers use the class itself rather than an instance.
 */
public class SettingData {
    /**
     * The methods below use literal strings equal to these key constants, not the constants
     * themselves. Changing a constant's value here does not move the stored setting; the constant
     * and the literals must change together, or saved values stay under the old key.
     */
    public static final String PREF_DESKTOP_STATUS_DARK_ICON ="pref_desktop_status_dark_icon";
    public static final String PREF_DESKTOP_TRANSPARENT_STATUS_BAR_CLONE ="pref_desktop_transparent_status_bar_clone";


    /**
     * PREF_DOCK_ICON_NUMBER's value 'pref_dock_icons' holds a String, not an int. setDockIconNum
     * writes value + '' and getDockIconNum parses it back, so a raw putInt under this key would
     * end in getDockIconNum's catch branch.
     */
    public static final String PREF_DOCK_ENABLE_DOCK = "pref_dock_enable_dock";
    public static final String PREF_DOCK_SHOW_LABEL = "pref_dock_show_label";
    public static final String PREF_DOCK_PAGES = "pref_dock_pages";
    public static final String PREF_DOCK_ICON_NUMBER = "pref_dock_icons";
    public static final String PREF_DOCK_NAVIGATION_BAR_ENABLE = "pref_dock_navigation_bar_enable";
    public static final String PREF_DOCK_ICON_SIZE = "pref_dock_icon_size";
    public static final String PREF_DOCK_HEIGHT = "pref_dock_height";
    /**
     * getDockHeightScale and setDockHeightScale do not apply these bounds; they store and return
     * the float as given. Their default of 1f lies inside the range.
     */
    public static final float DOCK_HEIGHT_SCALE_MIN = 0.67f;
    public static final float DOCK_HEIGHT_SCALE_MAX = 1.5f;
    public static final String PREF_DOCK_HEIGHT_SCALE = "pref_dock_height_scale";
    /**
     * The corner bounds are not enforced by getDockCornerScale or setDockCornerScale. The getter's
     * default of 0.45f sits inside 0 to 0.5.
     */
    public static final float DOCK_CORNER_SCALE_MIN = 0.0f;
    public static final float DOCK_CORNER_SCALE_MAX = 0.5f;
    public static final String PREF_DOCK_CORNER_SCALE = "pref_dock_corner_scale";
    public static final String PREF_DOCK_COLOR_AUTO = "pref_dock_color_auto";
    public static final String PREF_DOCK_BACKGROUND_ENABLE = "pref_dock_background_enable";
    public static final String PREF_DOCK_BACKGROUND_COLOR = "pref_dock_background_color";
    public static final String PREF_DOCK_BACKGROUND_ALPHA = "pref_dock_background_alpha";
    public static final String PREF_DOCK_APP_UP_AND_DOWN_ENABLE = "pref_dock_app_up_and_down_enable";
    public static final String PREF_DOCK_APP_UP_AND_DOWN = "pref_dock_app_up_and_down";
    public static final String DEFAULT_LAUNCHER_APP_GUESTURE_DOCK_UP_AND_DOWN = "null_string";
    public static final String PREF_DOCK_ALLOW_WIDGETS_IN_DOCK = "pref_dock_allow_widgets_in_dock";
    public static final String PREF_DOCK_BACKGROUND_SHAPE = "pref_dock_background_shape";
    public static final String PREF_DOCK_WIDTH_MARGIN = "pref_dock_width_margin";
    public static final String PREF_DOCK_WIDTH_MARGIN_SCALE = "pref_dock_width_margin_scale";
    public static final String PREF_DOCK_BOTTOM_MARGIN_SCALE = "pref_dock_bottom_margin_scale";

    /**
     * setDrawerFolderChange flips this flag each time it is called, reading the current value with
     * a default of false.
     */
    public static final String PREF_DRAWER_FOLDERS = "pref_drawer_folders";
    public static final String PREF_DRAWER_GRID_ROW_SIZE = "pref_drawer_grid_row_size";
    /**
     * The key values are spelled 'cloumn', and the drawer and desktop getters and setters use the
     * same spelling. Changing it would leave previously saved grid sizes under the old key.
     */
    public static final String PREF_DRAWER_GRID_COLUMN_SIZE = "pref_drawer_grid_cloumn_size";
    public static final String PREF_DRAWER_LANDSCAPE_GRID_COLUMN_SIZE = "pref_drawer_landscape_grid_cloumn_size";
    public static final String PREF_DRAWER_LANDSCAPE_GRID_ROW_SIZE = "pref_drawer_landscape_grid_row_size";
    @Deprecated
    public static final String PREF_DRAWER_ICON_SCALE = "pref_drawer_icon_scale";
    /**
     * Drawer icon scale is kept per orientation under the _land and _port keys. setDrawerIconScale
     * picks one of them from the current configuration, and both getters share the
     * scale_drawer_icon resource as default.
     */
    public static final String PREF_DRAWER_ICON_SCALE_LAND = "pref_drawer_icon_scale_land";
    public static final String PREF_DRAWER_ICON_SCALE_PORT = "pref_drawer_icon_scale_port";
    /**
     * These private keys back getDrawerItemScaleSize and getDrawerItemScaleSizeLand, each
     * defaulting to 1.0f.
     */
    private static final String PREF_DRAWER_ITEM_SCALE_SIZE = "drawer_item_scale_size";
    private static final String PREF_DRAWER_ITEM_SCALE_SIZE_LAND = "drawer_item_scale_size_land";
    public static final int DOCK_ICON_NUM_NULL = -1;

    public static final String PREF_DRAWER_HIDE_MENU = "pref_drawer_hide_menu";
    public static final String PREF_DRAWER_BG_COLOR = "pref_drawer_bg_color";
    public static final String PREF_DRAWER_BG_COLOR_STYLE = "pref_drawer_bg_color_style";
    public static final String PREF_DRAWER_ICON_LABEL_COLOR = "pref_drawer_icon_label_color";
    public static final String PREF_DRAWER_ENABLE_QUICK_A_Z_BAR = "pref_drawer_enable_quick_A_Z_bar";
    public static final String PREF_DRAWER_ENABLE_A_Z_VIBRATE = "pref_drawer_enable_a_z_vibrate";
    public static final String PREF_DRAWER_ENABLE_APP_RECENT_HISTORY = "pref_drawer_enable_app_recent_history";
    public static final String PREF_DRAWER_ENABLE_INFINITE_SCROLLING = "pref_drawer_enable_infinite_scrolling";
    public static final String PREF_DRAWER_DISPLAY_LABEL_AS_TWO_LINES = "pref_drawer_display_label_as_two_lines";
    public static final String PREF_DRAWER_ENABLE_AUTO_SHOW_SEARCH_KEYBOARD = "pref_drawer_enable_auto_show_search_keyboard";
    public static final String PREF_DRAWER_RESET_POSITION = "pref_drawer_reset_position";
    /**
     * These are drawer slide orientation values. getDrawerOrientation defaults to 'Horizontal',
     * and getIsVerticalOrientation treats that value as not vertical before it compares any other
     * string.
     */
    public static final String DEFAULT_DRAWER_SLIDE_ORIENTATION = "Horizontal";
    public static final String DRAWER_SLIDE_LIST = "List";
    public static final String DRAWER_SLIDE_N_VERTICAL = "N Style";
    public static final String DRAWER_SLIDE_VERTICAL = "Vertical";
    public static final String DRAWER_SLIDE_VERTICAL_CATEGORY = "Vertical with category";
    /**
     * getDrawerBgColor and setDrawerBgColorStyle match these style names. Those methods also
     * handle 'Transparent', which has no constant here.
     */
    public static final String DRAWER_BG_BLUR_STYLE = "Blur wallpaper";
    public static final String DRAWER_BG__DARK_STYLE = "Dark";
    public static final String DRAWER_BG__DEFAULT_STYLE = "Default";
    public static final String DRAWER_BG__LIGHT_STYLE = "Light";
    /**
     * Equals the literal fallback that getDrawerBgColor and getDrawerCustomBgColor use for
     * pref_drawer_bg_color.
     */
    private static final int DRAWER_ICONBG_COLOR = 0xff000000;
    public static final boolean DRAWER_SUGGEST_ENABLE_DEFAULT = true;
    public static final String PREF_ADJUST_HANDLE  = "adjust_handle";
    public static final String PREF_AUTO_HIDE_HANDLE = "auto_hide_handle";
    public static final String PREF_DRAG_HANDLE_ENABLE = "drag_handle_enable";
    public static final String PREF_DRAG_HANDLE_COLOR = "drag_handle_color";
    public static final String PREF_DRAG_HANDLE_TRANSPARENT = "pref_drag_handle_transparent";
    public static final String PREF_DRAG_HANDLE_OPACITY = "drag_handle_opacity";
    public static final String PREF_DRAG_HANDLE_LOCATION = "drag_handle_location_new";

    public static final String PREF_DESTOP_ENABLE_INFINITE_SCROLLING = "pref_destop_enable_infinite_scrolling";
    public static final String PREF_DESKTOP_LOCK_DESKTOP = "pref_desktop_lock_desktop";
    public static final String PREF_DESKTOP_LOCK_DESKTOP_UNLOCK = "pref_desktop_unlock_desktop";
    public static final String PREF_DESKTOP_STYLE_TO_SELECT_WALLPAPER = "pref_desktop_style_to_select_wallpaper";
    public static final String PREF_DESKTOP_ICON_SCALE = "pref_desktop_icon_scale";
    public static final String PREF_DESKTOP_ICON_LABEL_COLOR = "pref_desktop_icon_label_color";
    public static final String PREF_DESKTOP_HIDE_ICON_LABEL = "pref_desktop_hide_icon_label";
    public static final String PREF_DESKTOP_ENABLE_SIDE_BAR = "pref_desktop_enable_side_bar";
    public static final String PREF_DESKTOP_HIDE_DESKTOP_INDICATOR = "pref_desktop_hide_desktop_indicator";
    public static final String PREF_DESKTOP_KK_COLOR_WALLPAPER = "pref_desktop_kk_color_wallpaper";
    public static final String PREF_DESKTOP_EDITMODE_STYLE = "pref_desktop_editmode_style";
    public static final String PREF_DESKTOP_HIDE_SHADOW = "pref_desktop_hide_shadow";
    public static final String PREF_DESKTOP_TRANSITION_EFFECT = "pref_desktop_transition_effect";
    public static final String PREF_DESKTOP_IS_NEW_EFFECT = "pref_desktop_is_new_effect";
    public static final String PREF_DESKTOP_DEFAULT_HOME_SCREENPAGE = "pref_default_home_screen_page";
    public static final String PREF_DESKTOP_GRID_ROW_SIZE = "pref_desktop_grid_row_size";
    public static final String PREF_DESKTOP_GRID_COLUMN_SIZE = "pref_desktop_grid_cloumn_size";
    public static final String PREF_DESKTOP_COLOR_LAYER= "pref_desktop_color_layer";
    public static final String PREF_DESKTOP_HORIZONTAL_MARGIN = "pref_desktop_horizontal_margin";
    public static final String PREF_DESKTOP_VERTICAL_MARGIN = "pref_desktop_vertical_margin";
    public static final String PREF_DESKTOP_TEXT_SIZE = "pref_desktop_text_size";
    public static final String PREF_DESKTOP_ICON_LABEL_SHADOW="pref_desktop_icon_label_shadow";
    public static final String PREF_DESKTOP_SHOW_NOTIFICATION="pref_desktop_show_notification";
    public static final String PREF_DESKTOP_HIDE_NOTIFICATION_BAR = "pref_desktop_hide_notification_bar";
    public static final int DEFAULT = -1;
    public static final int DEFAULT_INT = -1;
    /**
     * Same value as the default in getSideBarBackgroundColor.
     */
    public static final int DEFAULT_SIDE_BAR_COLOR = 0xFF3D3D3D;
    /**
     * As an int this is -1, the default that getDesktopIconLabelColor and getDrawerIconLabelColor
     * return and the value restorePrefValue writes for both label colors.
     */
    public static final int DEFAULT_ICON_LABEL_COLOR = 0xFFFFFFFF;
    public static final int DESKTOP_STYLE_WALLPAPER_4_0 = 1;
    public static final int DESKTOP_STYLE_WALLPAPER_4_4 = 0;
    /**
     * getDesktopEditmodeStyle defaults to the String '2', which is EDIT_MODE_STYLE_MUTIL.
     */
    public static final int EDIT_MODE_STYLE_NEW = 0;
    public static final int EDIT_MODE_STYLE_ORIGINAL = 1;
    public static final int EDIT_MODE_STYLE_MUTIL = 2;
    /**
     * getTransitionEffect maps these transition names to effect ids. Any name not in its chain,
     * including null, gets the Standard id.
     */
    public static final String EFFECT_STANDARD = "Standard";
    public static final String EFFECT_STACK = "Stack";
    public static final String EFFECT_TOUCHWIZ = "TouchWiz";
    public static final String EFFECT_SPIN = "Spin";
    private static final String EFFECT_NONE = "None";
    private static final String EFFECT_FLIP = "Flip";
    private static final String EFFECT_CUBE_OUT = "CubeOut";
    private static final String EFFECT_ZOOM_OUT = "ZoomOut";
    private static final String EFFECT_CUBE_IN = "CubeIn";
    private static final String EFFECT_ZOOM_IN = "ZoomIn";
    private static final String EFFECT_TABLET = "Tablet";
    private static final String EFFECT_ACCORDIAN = "Accordian";
    private static final String EFFECT_CYLINDER_OUT = "CylinderOut";
    private static final String EFFECT_CYLINDER_IN = "CylinderIn";
    private static final String EFFECT_IN_AND_OUT = "InAndOut";
    private static final String EFFECT_WAVE = "Wave";
    private static final String EFFECT_ROTATE_UP = "RotateUp";
    private static final String EFFECT_ROTATE_DOWN = "RotateDown";
    /**
     * The alpha byte of this value is zero. It equals getDesktopKKColorWallpaper's default
     * 16777215 and the 0xFFFFFF default of getFolderBackgroundColor.
     */
    public static final int DEFAULT_COLOR_ALPHA_WHITE = 0xffffff;
    /**
     * getDesktopHorizontalMargin and getDesktopVerticalMargin default to '1', which is
     * DESKTOP_DOCK_MARGIN_DEFAULT, and restorePrefValue writes '1' to both.
     */
    public static final int DESKTOP_DOCK_MARGIN_NONE = 0;
    public static final int DESKTOP_DOCK_MARGIN_DEFAULT = 1;
    public static final int DESKTOP_DOCK_MARGIN_LARGE = 2;
    /**
     * getDockBgShape returns DOCK_ROUNDED (3) by default when Utilities.IS_IOS_LAUNCHER is set,
     * and DOCK_PLATFORM (1) otherwise. restorePrefValue writes 1 on every build.
     */
    public static final int DOCK_RECTANGLE = 2;
    public static final int DOCK_PLATFORM = 1;
    public static final int DOCK_ROUNDED = 3;
    public static final int DOCK_ARC = 4;
    public static final int DOCK_HALF_ROUNDED = 5;
    public static final int NONE = 0;
    public static final int MEDIUM = 2;
    public static final int LARGE = 3;
    public static final String PREF_ANIMATE = "animate";

    public static final String PREF_DEFAULT_SIZE = "pref_default_size";

    public static final String ACTION_REGISTER_NOTIFICATION_LISTENER = "com.model.creative.launcher.action_register_notification_listener";

    // Gesture actions
    public static final int GUESTURE_DO_NOTHING = 0;
    /**
     * Gesture action ids are stored as decimal Strings under the pref_guesture_* keys and parsed
     * by the getGuesture* methods. The get*On helpers treat 0, GUESTURE_DO_NOTHING, as off.
     */
    public static final int GUESTURE_PULL_DOWN_NOTIFICATION = 1;
    public static final int GUESTURE_SHOW_SYSTEM_SETTINGS = 2;
    public static final int GUESTURE_SHOW_KK_SETTINGS = 3;
    public static final int GUESTURE_SHOW_APP_DRAWER = 4;
    public static final int GUESTURE_GO_TO_DEFAULT_SCREEN = 5;
    public static final int GUESTURE_LAUNCH_APP = 6;
    public static final int GUESTURE_LAUNCH_SHORTCUT = 7;
    public static final int GUESTURE_ENTER_EDIT_MODE = 8;
    public static final int GUESTURE_RECENT_APPS = 9;
    public static final int GUESTURE_TOGGLE_STATUS_BAR = 10;
    public static final int GUESTURE_SEARCH = 11;
    public static final int GUESTURE_VOICE = 12;
    public static final int GUESTURE_HIDE_APP = 13;
    public static final int GUESTURE_SHOW_MENU_CUSTOMIZE = 13;
    public static final int GUESTURE_OPEN_APP_SEARCH = 15;
    public static final int GUESTURE_OPEN_CONTROL_CENTER = 16;
    public static final int GUESTURE_OPEN_APP_LIBRARY = 17;
    public static final int GUESTURE_OPEN_OVERLAY_NOTIFICATION = 18;
    public static final int GUESTURE_OPEN_OVERLAY_CONTROL = 19;
    public static final int GUESTURE_DESKTOP_DOUBLE_TAP_TO_TURN_OFF_SCREEN = 101;

    //Icon scale states
    public static final int ICON_SCALE_STATE_NONE = 0;
    public static final int ICON_SCALE_STATE_DESKTOP = 1;
    public static final int ICON_SCALE_STATE_DRAWER = 2;
    public static final int ICON_SCALE_STATE_DOCK = 3;
    public static final int ICON_SCALE_STATE_FOLDER = 4;
    public static final int ICON_SCALE_STATE_SMALL = 5;

    //Folder preview backgrounds
    public static final int FOLDER_PREVIEW_BACKGROUND_NONE = 0;
    /**
     * getFolderPreviewBackground parses pref_key_folder_preview_background with the default '1',
     * which is FOLDER_PREVIEW_BACKGROUND_DEFAULT. restorePrefValue writes the same '1'.
     */
    public static final int FOLDER_PREVIEW_BACKGROUND_DEFAULT = 1;
    public static final int FOLDER_PREVIEW_BACKGROUND_SQUARE = 2;
    public static final int FOLDER_PREVIEW_BACKGROUND_DISC = 3;
    public static final int FOLDER_PREVIEW_BACKGROUND_DARK_RING = 4;
    public static final int FOLDER_PREVIEW_BACKGROUND_TOUCHWIZ_STYLE = 5;
    public static final int FOLDER_PREVIEW_BACKGROUND_CUSTOM = 6;
    public static final int FOLDER_PREVIEW_BACKGROUND_S8 = 7;
    /**
     * getFolderOpenStyle defaults to 'New style', the value of FOLDER_S8_STYLE.
     */
    public static final String FOLDER_NATIVE_STYLE = "Native style";
    /**
     * Its value 'line' is the default of getFolderIconPreviewStyle. getFolderPreviewStyle maps
     * 'line' to FOLDER_PREVIEW_STYLE_LINE (5), not to FOLDER_PREVIEW_STYLE_STACK.
     */
    public static final String FOLDER_PREVIEW_STACK = "line";
    public static final String FOLDER_PREVIEW_GRID2X3 = "grid2x3";
    public static final String FOLDER_S8_STYLE = "New style";
    public static final String FOLDER_IOS_STYLE = "iOS style";
    /**
     * The alpha byte is zero. It is the same value as the default in getFolderBackgroundColor and
     * the 16777215 that restorePrefValue writes.
     */
    public static final int DEFAULT_FOLDER_BACKGROUND_COLOR = 0xffffff;
    public static final int DEFAULT_ICON_LABEL_COLOR_FOLDER = 0xff000000;
    /**
     * This is the prefix for per-index keys. getFolderExpandBgColor(context, 2) reads
     * 'folder_expand_bg_color_2' with a default of 0, and removeFolderExpandBgColor deletes that
     * same key.
     */
    public static final String FOLDER_EXPAND_BG_COLOR = "folder_expand_bg_color_";

    /**
     * The value is stored as a String. getAppsSort parses it and defaults to '5' when
     * Utilities.IS_CREATIVE_LAUNCHER is set, else '0'. restorePrefValue removes the key so that
     * default applies again.
     */
    public static final String PREF_APPS_SORT = "pref_apps_sort_new_second";
    public static final String PREF_APPS_SORT_CHANGED = "pref_apps_sort_changed";
    public static final int DEFAULT_APPS_SORT_NEW_FIRST = -1;
    public static final int DEFAULT_APPS_SORT = 0;

    //Folder preview styles
    public static final int FOLDER_PREVIEW_STYLE_NULL = -1;
    /**
     * getFolderPreviewStyle returns these values for the names stack, fan, grid2, grid2x3, grid3,
     * line and clip, in that order. It never returns FOLDER_PREVIEW_STYLE_NULL, because unknown
     * names give 0.
     */
    public static final int FOLDER_PREVIEW_STYLE_STACK = 0;
    public static final int FOLDER_PREVIEW_STYLE_FAN= 1;
    public static final int FOLDER_PREVIEW_STYLE_GRID2= 2;
    public static final int FOLDER_PREVIEW_STYLE_GRID2X3 =3;
    public static final int FOLDER_PREVIEW_STYLE_GRID3=4;
    public static final int FOLDER_PREVIEW_STYLE_LINE=5;
    public static final int FOLDER_PREVIEW_STYLE_CLIPPED=6;
    static final int PREF_DEFAULT_FOLDER_PREVIEW_STYLE=0;

    public static final String FIRST_TIME_STRING="_first_time_string";
    public static final String GOOGLE_SEARCH_PAGE="google_search_page";
    public static final String ENHANCED_SEARCH_PAGE="enhanced_search_page";
    public static final String NATIVE_SEARCH_PAGE="native_search_page";

    public static final String MODEL_PKG_IOS = "com.model.creative.launcher.os.plugin";
    public static final String MODEL_PKG_S10 = "com.model.creative.launcher.s10.plugin";


    /**
     * switchLauncherModel handles these model ids. launcher_model_s10, launcher_model_normal and
     * launcher_model_ios each get their own setup; any other value returns before the row default
     * is stored. getDockIconNum also compares the stored model with launcher_model_s10.
     */
    public static final String MODEL_NORMAL = "launcher_model_normal";
    public static final String MODEL_IOS = "launcher_model_ios";
    public static final String MODEL_EMUI = "launcher_model_emui";
    public static final String MODEL_OPPO = "launcher_model_oppo";
    public static final String MODEL_MIUI = "launcher_model_miui";
    public static final String MODEL_S10 = "launcher_model_s10";
    public static final String PREF_DISABLE_ALLAPPS = "pref_disable_allapps";
    public static final String PREF_APPLIBRARY_OTHER_FOLDER_ID = "pref_applibrary_other_folder_id";
    public static final String PREF_APP_LIBRARY_ENABLE = "pref_app_library_enable";
    public static final String IS_FINISH_LIBRARY_BIND = "is_finish_library_bind";
    /**
     * These are the stored names for pref_theme_app_open_animation. getThemeAppOpenAnimationStyle
     * maps system, slide up, circle and ripple to the ints 0 to 3 below.
     */
    private static final String APP_OPEN_ANIMATION_CIRCLE_STRING = "circle";
    private static final String APP_OPEN_ANIMATION_SLIDE_UP_STRING = "slide up";
    private static final String APP_OPEN_ANIMATION_SYSYTME_STRING = "system";
    private static final String APP_OPEN_ANIMATION_RIPPLE_STRING = "ripple";
    public static final int APP_OPEN_ANIMATION_SYSYTME = 0;
    public static final int APP_OPEN_ANIMATION_SLIDE_UP = 1;
    public static final int APP_OPEN_ANIMATION_CIRCLE = 2;
    public static final int APP_OPEN_ANIMATION_RIPPLE = 3;
    /**
     * Together with SECOND_PAGE_SCREENID and THIRD_PAGE_SCREENID, the ids 1000, 1100 and 1200
     * select the first, second and third dock icon counts. getDockIconNum(Context, long) and
     * setDockIconNum(Context, long, int) compare against these same literals.
     */
    public static final long FIRST_PAGE_SCREENID = 1000L;
    public static final String IS_FIRST_SCROLL_TO_DEFAULT_SCREEN = "is_first_scroll_to_default_screen";

    public static final String PREF_COMMON_ENABLE_PRIVATE_FOLDER_APPS = "pref_common_enable_private_folder_apps";
    public static final String PREF_COMMON_SET_HIDDEN_APPS_FOR_GUEST_MODE = "pref_common_set_hidden_apps_for_guest_mode";
    /**
     * The constant's name and its key value differ ('pref_enable_notification_toolbar').
     * getCommonEnableNotificationToolbar and setCommonEnableNotificationToolbar use the key value.
     */
    public static final String PREF_COMMON_ENABLE_NOTIFICATION_TOOLBAR = "pref_enable_notification_toolbar";
    public static final String PREF_COMMON_ENABLE_APP_LOCK = "pref_common_enable_app_lock";
    public static final String PREF_COMMON_PATTERN_VISIBLE = "pref_common_pattern_visible";
    private static final String PREF_COMMON_CHANGE_UNLOCK_PATTERN = "pref_common_change_unlock_pattern";
    private static final String PREF_COMMON_ENABLE_GUEST_MODE = "pref_common_enable_guest_mode";
    private static final String PREF_COMMON_LOCK_HIDDEN_APP = "pref_common_lock_hidden_app";
    private static final String PREF_COMMON_SELECT_APPLICATION = "pref_common_select_application";
    private static final String PREF_COMMON_ENABLE_PRIVATE_FOLDER = "pref_common_enable_private_folder";
    public static final String PREF_ADD_NEW_APPS_ICON_TO_DESKTOP = "pref_add_new_apps_icon_to_desktop";
    public static final String PREF_CHANGE_IOS_MODEL = "pref_change_ios_model";
    public static final String PREF_COLOR_MODE_ENABLE= "pref_color_mode_enable";
    public static final String PREF_DISPLAY_DARK_MODE_REGULAR = "pref_display_dark_mode_regular";
    private static final String PREF_DOCK_ENABLE_VIBRATION = "pref_dock_enable_vibration";
    private static final String PREF_DOCK_ENABLE_EDITING = "pref_dock_enable_editing";
    public static final String IS_SHOW_SIDEBAR_GUIDE = "is_show_sidebar_guide";
    public static final String APP_LIBRARY_OPEN_WITH_DRAWER = "app_library_open_with_drawer";
    public static final String APP_UPDATE_LIST = "app_update_list";
    private static final String IS_FIRST_CLEAN = "is_first_clean";
    private static final String PREF_APP_LOCK_UNLOCK_PATTERN = "pref_app_lock_unlock_pattern";
    public static final String IS_SHOW_HIDE_APP_NOTICE = "is_show_hide_app_notice";
    private static final String COLOR_BAR_CHOSEN = "color_guide_bar_chosen";

    //Default components for unread count badges
    private static final String DEFAULT_MISSED_CALL_COUNT = "com.android.contacts;com.android.contacts.activities.DialtactsActivity;";
    private static final String DEFAULT_UNREAD_SMS_COUNT = "com.android.mms;com.android.mms.ui.ConversationList;";
    private static final String DEFAULT_UNREAD_GMAIL_COUNT = "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;";
    private static final String DEFAULT_MISSED_CONTACT = "com.android.contacts;com.android.contacts.ContactsActivity;";
    private static final String DEFAULT_MISSED_BROWSER = "com.android.browser;com.android.browser.BrowserActivity;";
    public static final String DEFAUlT_STRING = "_default";



    private static final String TAG = "SettingData";
    public static final String PREF_EDITMODE_GUIDE = "pref_editmode_guide";
    public static final String PREF_FITST_AUTOSYNC = "pref_first_AUTOSYNC";
    public static final String PREF_NIGHT_MODE_ENABLE = "pref_night_mode_enable";
    public static final String PREF_NIGHT_MODE_SCHEDULE = "pref_night_mode_schedule";
    public static final String PREF_NIGHT_MODE_START_TIME = "pref_night_mode_start_time";
    public static final String PREF_NIGHT_MODE_END_TIME = "pref_night_mode_end_time";
    public static final String PREF_PROTECTION_TIMING = "pref_protection_timing";
    public static final String PREF_PROTECTION_START_TIME = "pref_protection_start_time";
    public static final String PREF_PROTECTION_END_TIME = "pref_protection_end_time";
    public static final String PREF_NIGHT_MODE_DRAWER = "pref_night_mode_drawer";
    public static final String PREF_NIGHT_MODE_DRAWER_ICON = "pref_night_mode_drawer_icon";
    public static final String PREF_NIGHT_MODE_REGULAR_TAG = "pref_night_mode_regular_tag";
    /**
     * restorePrefValue writes this same value, 127, to pref_drawer_bg_transparent.
     */
    private static final int appsCustomizeTabHostBgAlpha = 127;
    private static final String PREF_WEATHER_ICON = "weather_icon_color";
    public static final String PREF_WEATHER_WIDGET_COLOR = "pref_weather_widget_color";
    public static final String TIDY_ICON_WITH_RARELY = "tidy_icon_with_rarely";
    public static final String SWIPE_UP_OPEN_APPLIBRARY_OR_DRAWER = "swipe_up_open_applibrary_or_drawer";
  
    public static final String PREF_FIRST_ENABLE_PERMISSION = "pref_first_enable_permission";
    public static final String PREF_MSTATE = "pref_mState";
    public static final String PREF_LAUNCHER_ENABLE_CONTROL_CENTER = "pref_launcher_control_center";
    public static final String PREF_LAUNCHER_SETTING_ICON_ALREADY_SHOW_ANIMATION = "pref_launcher_setting_already_show_animation";
    /**
     * Preferences main launcher
     */
    public static final String PREF_LAUNCHER_MODEL = "pref_launcher_model";
    public static final int SMALL = 1;
    public static final String PREF_VERSION_3_6 = "pref_version_3_6";
    public static final String PREF_VERSION_UPDATE_DATE = "pref_version_update_date";
    public static final String PREF_USER_GUIDE = "pref_user_guide";
    public static final String PREF_GA_ALREADY_TRACK_DATE = "pref_ga_already_track_date";
    public static final String PREF_GA_FIRST_RUN_DAY_AND_HOUR = "pref_ga_first_run_day_and_hour";
    public static final String PREF_GA_IS_ONEDAY_RETENTION_SENT = "pref_ga_is_oneday_retention_sent";
    public static final String PREF_GA_IS_SEVENDAY_RETENTION_SENT = "pref_ga_is_sevenday_retention_sent";
    public static final String PREF_GA_ONEDAY_OPEN_FOLDER_TIMES = "pref_ga_oneday_open_folder_times";
    public static final String PREF_GA_ONEDAY_OPEN_APP_TIMES = "pref_ga_oneday_open_app_times";
    public static final String PREF_GA_ONEDAY_OPEN_APP_NUM = "pref_ga_oneday_open_app_num";
    public static final String PREF_GA_ONEDAY_OPEN_APP_NUM_STRING = "pref_ga_oneday_open_app_num_string";
    public static final String PREF_GA_ONEDAY_INSTALL_APP_TIMES = "pref_ga_oneday_install_app_times";
    public static final String PREF_GA_ONEDAY_UNINSTALL_APP_TIMES = "pref_ga_oneday_uninstall_app_times";
    /**
     * This array is changed in place. getMaxFolderGridColumn and restorePrefValue set index 1 to 3
     * when Utilities.IS_IOS_LAUNCHER is true, and the change lasts for the rest of the process.
     * Index 0 is not written anywhere in this class.
     */
    private static final int[] folderSize = {4, 4};
    /**
     * Preferences main launcher more
     */
    public static final String PREF_TO_DEFAULT = "_default";
    public static final String PREF_MORE_TO_DOCK_DEFAULT = "_dock_default";
    public static final String PREF_MORE_TO_STRING = "_string";
    public static final String PREF_LIBRARY_FOLDER_IDS = "pref_library_folder_ids";
    private static final String PREF_MORE_MISSED_BROWSER = "pref_more_missed_browser";

    public static final String PREF_MORE_MISSED_CALL_COUNT = "pref_more_missed_call_count";

    /**
     * The key value is 'pref_drawer_bg_transparent'. restorePrefValue is the only method here that
     * writes it, storing 127.
     */
    public static final String PREF_ICON_BG_TRANSPARENT = "pref_drawer_bg_transparent";

    public static final String PREF_MORE_MISSED_CALL_COUNT_STRING = "pref_more_missed_call_count_string";
    public static final String PREF_MORE_MISSED_CALL_COUNT_DEFAULT = "pref_more_missed_call_count_default";
    public static final String PREF_MORE_UNREAD_SMS_COUNT = "pref_more_unread_sms_count";

    public static final String PREF_MORE_UNREAD_SMS_COUNT_STRING = "pref_more_unread_sms_count_string";
    public static final String PREF_MORE_UNREAD_SMS_COUNT_DEFAULT = "pref_more_unread_sms_count_default";

    public static final String PREF_MORE_UNREAD_WHATSAPP_COUNT = "pref_more_unread_whatsapp_count";
    public static final String PREF_MORE_UNREAD_WHATSAPP_ID = "pref_more_unread_whatsapp_id";
    public static final String PREF_MORE_UNREAD_GMAIL_COUNT = "pref_more_unread_gmail_count";
    private static final String PREF_MORE_MISSED_CAMERA = "pref_more_missed_camera";
    private static final String PREF_MORE_MISSED_CONTACT = "pref_more_missed_contact";
    public static final int WIDGET_PADDING_DEFAULT = 0;
    private static final String PREF_WIDGET_CLOCK_THEME_KEY = "pref_widget_clock_theme_key";
    /**
     * getInstance creates this lazily. It holds an instance built with the first Context passed
     * there, for the life of the process.
     */
    private static SettingData mInstance;

    public static final String PREF_SHOW_RAMBAR = "show_rambar";
    private static final String PREF_NOTIFICATION_TOOLBAR_MORE = "pref_notification_toolbar_more";
    public static final String PREF_IS_TODOIST_WIDGET = "pref_is_todoist_widget";
    /**
     * This key holds the JSON list of App objects that setPrivateFolderAppsJson stores.
     * getPrivateFolderAppsJson fills it once from the older component-name list.
     */
    public static final String PREF_PRIVATE_FOLDER_APPS = "pref_private_folder_apps";
    public static final String PREF_IS_SCREEN_HIDE_ = "pref_is_screen_hide_";
    public static final String PREF_VOTENAME_ENABLE = "pref_votename_enable";
    /**
     * pref_hide_apps holds the older ';'-separated package list, and pref_hide_apps_new holds the
     * JSON App list. getHideAppsJson converts the first into the second once.
     */
    public static final String PREF_HIDE_APPS = "pref_hide_apps";
    public static final String PREF_HIDE_APPS_NEW = "pref_hide_apps_new";
    public static final String PREF_HIDE_APPS_SYSTEM_WIDE = "pref_hide_apps_system_wide";
    public static final String PREF_HIDE_APPS_IN_DESKTOP = "pref_hide_apps_in_desktop";
    public static final String PREF_ENABLE_NOTIFICATION_CENTER = "pref_enable_notification_center";
    public static final String PREF_ENABLE_CONTROL_CENTER = "pref_enable_control_center";
    public static final String PREF_ENABLE_WALLPAPER_SCROLLING = "pref_enable_wallpaper_scrolling";
    public static final String PREF_ENABLE_VIBRATION = "pref_enable_vibration";
    public static final String PREF_MORE_ENABLE_ACCESSIBILITY = "pref_more_enable_accessibility";
    public static final String PREF_ENABLE_ALLOW_SWIPE_LEFT_DEFAULT = "pref_enable_allow_swipe_left_default";
    public static final String PREF_ENABLE_TOUCH_TO_OPEN = "pref_enable_touch_to_open";
    public static final String PREF_ENABLE_HIDE_IN_FULLSCREEN = "pref_enable_hide_in_fullscreen";
    public static final String PREF_KEY_PRESISTENT = "pref_key_persistent";
    /**
     * setShowSearchBar and getShowSearchBar use the PREF_PERSISTENT_SEARCH_BAR key.
     * restorePrefValue writes false to both this key and PREF_SHOW_SEARCH_BAR.
     */
    public static final String PREF_PERSISTENT_SEARCH_BAR = "pref_persistent_search_bar";
    public static final String PREF_SHOW_SEARCH_BAR = "pref_show_search_bar";
    public static final String PREF_HOME_BUTTON_TO_EDIT_MODE = "pref_home_button_to_edit_mode";
    public static final String PREF_HIDE_APPS_LAUNCHER_IS_RESTART = "pref_hide_apps_launcher_is_restart";
    public static final String PREF_HIDE_APPS_ISSHOWING = "pref_hide_apps_isshowing";
    private static final String PREF_FOLDER_MOSTUSE_KEY = "pref_folder_mostuse_key";
    public static final String PREF_FOLDER_TOOLBOX_KEY = "pref_folder_toolbox_key";
    private static final String PREF_FOLDER_RARELY_KEY = "pref_folder_rarely_key";
    private static final String PREF_FOLDER_MAKE_COVER_KEY = "pref_folder_make_cover_key";
    public static final String PREF_SORT_FOLDER_SET = "pref_sort_folder_set";
    public static final String PREF_MORE_UNREAD_K9MAIL_COUNT = "pref_more_unread_k9mail_count";
    public static final String PREF_MORE_UNREAD_SAMSUNG_EMAIL_COUNT = "pref_more_unread_samsung_email_count";
    public static final String PREF_EYE_PROTECTION = "pref_eye_protection";
    public static final String PREF_EYE_PROTECTION_COLOR = "pref_eye_protection_color";
    public static final String PREF_OS14_REMOVE_APPS = "pref_os14_remove_apps";
    private static final String PREF_OS_REMOVE_NAME = "ios_remove_pref";
    public static final String PREF_FOLDER_AUTO_COLOR = "pref_folder_auto_color";
    public static final String PREF_FOLDER_BACKGROUND_COLOR = "pref_folder_background_color";
    public static final String PREF_FOLDER_ICON_LABEL_COLOR = "pref_folder_icon_label_color";
    public static final String TRANSITION_ANIMATION_CIRCLE_NORMAL = "Circle";
    public static final String TRANSITION_ANIMATION_SLIDE_UP = "SlideUp";
    public static final String TRANSITION_ANIMATION_ZOOM = "Zoom";
    public static final String PREF_FOLDER_OPEN_STYLE = "pref_folder_open_style";
    public static final String PREF_DRAWER_TRANSITION_ANIMATION = "pref_drawer_transition_animation";
    public static final String PREF_DRAWER_TRANSITION_EFFECT = "pref_drawer_transition_effect";
    public static final String PREF_DRAWER_TEXT_SIZE = "pref_drawer_text_size";
    public static final String PREF_DRAWER_SLIDE_ORIENTATION = "pref_drawer_slide_orientation";
    public static final String PREF_DRAWER_SHOW_PAGES_AS_CARDS = "pref_drawer_show_pages_as_cards";
    public static final String PREF_FOLDER_TEXT_SIZE = "pref_folder_text_size";
    private static final String PREF_FOLDER_TRANSITION_ANIMATION = "pref_folder_transition_animation";
    public static final String TRANSITION_ANIMATION_GRADIENT = "Gradient";
    @Deprecated
    private static final String iconpack_tips = "iconpack_tips";
   /**
    * Same String as the default of getThemePackageName and the theme that switchLauncherModel sets
    * for launcher_model_normal.
    */
   public static final String defaultThemePkg = "com.model.creative.launcher.androidL";
    private static final String homeScreenDefault = "0";
    private static final String iconPositionDefault = "1";
    private static final String desktopMarginDefault = "1";
    public static final String PREF_HAD_CHANGE_THEME = "pref_had_change_theme";
    public static final String PREF_THEME_PACKAGE_NAME = "pref_theme_package_name";
    public static final String PREF_THEME_FILE_NAME = "theme_file_name";
    public static final String PREF_THEME_APP_NAME = "pref_theme_app_name";

    public static final int THEME_ALL_ICON_FONT_REGULAR = 0;
    public static final int THEME_ALL_ICON_FONT_LIGHT = 1;
    public static final int THEME_ALL_ICON_FONT_CONDENSED = 2;
    public static final int THEME_ALL_ICON_FONT_THIN = 3;
    public static final int THEME_SCREEN_ORIENTATION_DEFAULT = 0;

    public static final String PREF_THEME_ALL_ICON_FONT = "pref_theme_all_icon_font";

    public static final String PREF_THEME_SCREEN_ORIENTATION = "pref_theme_screen_orientation";

    public static final String PREF_THEME_ENABLE_FONT_SHADOWS = "pref_theme_enable_font_shadows";
    // add for app open animation
    public static final String PREF_THEME_APP_OPEN_ANIMATION = "pref_theme_app_open_animation";

    public final static int THEME_SCROLL_SPEED_FASTER = 0;
    public final static int THEME_SCROLL_SPEED_FAST = 50;
    public final static int THEME_SCROLL_SPEED_DEFAULT = 100;
    public final static int THEME_SCROLL_SPEED_SLOW = 125;
    public final static int THEME_SCROLL_SPEED_SLOWER = 150;
    public static final String PREF_THEME_SCROLL_SPEED = "pref_theme_scroll_speed";
    public static final String PREF_THEME_ANIMATION_SPEED = "pref_theme_animation_speed";
    public static final String PREF_THEME_SELECT_FONT = "pref_theme_select_font";
    public static final String PREF_QUICK_SEARCH_KEYBOARD_STYLE = "pref_quick_search_keyboard_style";
    public static final String PREF_SEARCH_PAGE_STYLE = "pref_search_page_style";
    public static final String PREF_QUICK_KEYBOARD = "pref_quick_keyboard";
    public static final String PREF_SHOW_BADGE_APP = "pref_show_badge_app";
    public static final String PREF_SEARCH_BAR_COLOR = "pref_search_bar_color";
    public static final String PREF_SEARCH_BAR_BACKGROUND = "pref_search_bar_background";
    public static final String PREF_SEARCH_BAR_LOGO = "pref_search_bar_logo";
    public static final String PREF_SIDEBAR_STYLE = "pref_sidebar_style";

    // Side bar
    public static final String PREF_SIDE_BAR_BACKGROUND_COLOR = "pref_side_bar_background_color";
    public static final String PREF_SIDE_BAR_INLAUNCHER_BACKGROUND_COLOR = "pref_side_bar_inlauncher_background_color";
    public static final String PREF_SIDEBAR_HOTSEAT_HEIGHT = "pref_sidebar_hotseat_height";
    public static final String PREF_SIDE_BAR_POPULAR_APP_LIGHT_STATE = "pref_side_bar_popular_app_light_state";
    /**
     * isShowHotseatSearchBar reads this key value, 'pref_hotseat_search', and
     * setShowHotseatSearchBar writes it; both default to false.
     */
    public static final String SETTINGS_UI_DOCK_SHOW_SEARCH = "pref_hotseat_search";

    public static final String PREF_WALLPAPER_IS_LIGHT = "pref_wallpaper_is_light";

    public static final String PREF_SEARCH_HIDE_APP_IS_SHOW = "pref_search_hide_app_is_show";

    public static final String SHORTCUT_EXTRA_NAME = "shortcut_extra_name";

    public static final String PREF_TOOLBOX_HIDE_APP_IS_HIDE = "pref_toolbox_hide_app_is_hide";
    private static final String PREF_SHORTCUT_ENABLE_TURN_OFF_SCREEN = "pref_shortcut_enable_turn_off_screen";
    private static final String PREF_SHORTCUT_DESK_LOCK = "pref_shortcut_desk_lock";

    public static final String PREF_FOLDER_CLASSIFY = "pref_folder_classify_info";

    // used for sidebar style
    public static final String PREF_SIDEBAR_CLOCK = "pref_sidebar_clock";
    public static final String PREF_SIDEBAR_FLASHLIGHT = "pref_sidebar_flashlight";
    public static final String PREF_SIDEBAR_CALCULATOR = "pref_sidebar_calculator";
    public static final String PREF_SIDEBAR_PHONE = "pref_sidebar_phone";
    public static final String PREF_SIDEBAR_CAMERA = "pref_sidebar_camera";
    /**
     * A list of ids, each ending in ';'. The ids are not interpreted in this class.
     */
    public static final String PREF_SIDEBAR_KKTOOL_ITEMS_STRING_DEFAULT = "102;103;104;105;106;";

    public static final String PREF_SIDEBAR_STYLE_FULL_SCREEN = "full screen";
    public static final String PREF_SIDEBAR_STYLE_NOT_FULL_SCREEN = "not full screen";

    public static final String PREF_SIDEBAR_EVERYWHERE_HANDLE_SHOW_FIRST = "pref_sidebar_everywhere_handle_show_first";
    public static final String PREF_SIDEBAR_EVERYWHERE_HANDLE_ONCLICK_FIRST = "pref_sidebar_everywhere_handle_onclick_first";

    /**
     * Each gesture has a pair of keys: the plain key stores the action id String, and the
     * '_string' key stores a target. getNotificationAppsPkg and setNotificationAppsPkg read and
     * write the target.
     */
    public static final String PREF_GUESTURE_TWO_FINGERS_UP = "pref_guesture_two_fingers_up";
    public static final String PREF_GUESTURE_TWO_FINGERS_UP_STRING = "pref_guesture_two_fingers_up_string";
    public static final String PREF_GUESTURE_TWO_FINGERS_DOWN = "pref_guesture_two_fingers_down";
    public static final String PREF_GUESTURE_TWO_FINGERS_DOWN_STRING = "pref_guesture_two_fingers_down_string";
    public static final String PREF_GUESTURE_TWO_FINGERS_ROTATE_CW = "pref_guesture_two_fingers_rotate_cw";
    public static final String PREF_GUESTURE_TWO_FINGERS_ROTATE_CW_STRING = "pref_guesture_two_fingers_rotate_cw_string";
    public static final String PREF_GUESTURE_TWO_FINGERS_ROTATE_CCW = "pref_guesture_two_fingers_rotate_ccw";
    public static final String PREF_GUESTURE_TWO_FINGERS_ROTATE_CCW_STRING = "pref_guesture_two_fingers_rotate_ccw_string";
    public static final String PREF_GUESTURE_PINCH_IN = "pref_guesture_pinch_in";
    public static final String PREF_GUESTURE_PINCH_IN_STRING = "pref_guesture_pinch_in_string";
    public static final String PREF_GUESTURE_PINCH_OUT = "pref_guesture_pinch_out";
    public static final String PREF_GUESTURE_PINCH_OUT_STRING = "pref_guesture_pinch_out_string";
    public static final String PREF_GUESTURE_SWIPE_UP = "pref_guesture_swipe_up";
    public static final String PREF_GUESTURE_SWIPE_UP_STRING = "pref_guesture_swipe_up_string";
    public static final String PREF_GUESTURE_SWIPE_DOWN = "pref_guesture_swipe_down";
    public static final String PREF_GUESTURE_SWIPE_DOWN_STRING = "pref_guesture_swipe_down_string";
    public static final String PREF_GUESTURE_DESKTOP_DOUBLE_TAP = "pref_guesture_desktop_double_tap";
    public static final String PREF_GUESTURE_DESKTOP_DOUBLE_TAP_STRING = "pref_guesture_desktop_double_tap_string";

    public static final String PREF_GUESTURE_DESKTOP_DOUBLE_TAP_TO_TURN_OFF_SCREEN = "pref_guesture_desktop_double_tap_to_turn_off_screen";
    public static final String PREF_GUESTURE_DESKTOP_DOUBLE_TAP_TO_TURN_ON_SCREEN = "pref_guesture_desktop_double_tap_to_turn_on_screen";
    public static final String PREF_GUESTURE_ENABLE_REACHABILITY_GESTURE = "pref_guesture_enable_reachability_gesture";
    public static final String PREF_GUESTURE_HOME_BUTTON_TO_TURN_OF_SCREEN = "pref_guesture_home_button_to_turn_off_screen";
    public static final String PREF_GUESTURE_HOME_BUTTON_TO_TURN_OF_SCREEN_ENABLE = "pref_guesture_home_button_to_turn_off_screen_enable";
    /**
     * This suffix builds per-package shortcut keys. getShortcutIntent and setShortcutIntent append
     * it to the package, so 'com.a' becomes 'com.a_shortcut_intent'.
     */
    public static final String PREF_GUESTURE_SHORTCUT_INTENT = "_shortcut_intent";
    public static final String guestureDownDefault = "0";

    public static final String PREF_SECOND_DOCK_ICON_NUMBER = "pref_second_dock_icons";
    public static final String PREF_THIRD_DOCK_ICON_NUMBER = "pref_third_dock_icons";
    /**
     * Matches the '1' default and parse-failure value in getDockPages, and the '1' that
     * restorePrefValue writes.
     */
    public static final int dockPagesDefault = 1;

    /**
     * getIsFolderOpen reads the static sIsFolderOpen, not this key. Of the two folder flags, only
     * the blur flag is stored in preferences.
     */
    private static final String PREF_IS_FOLDER_OPEN = "is_folder_open";
    private static final String PREF_IS_FOLDER_BLUR = "is_folder_blur";

    public static final String PREF_IS_FOLDER_REQUEST_PERMISSION = "pref_is_folder_request_permission";

    /** search bar background and logo styles **/
    public static final int SEARCH_RECTANGLE_BG = 0;
    public static final int SEARCH_ROUND_BG = 1;
    public static final int SEARCH_RECTANGULAR_BOX_BG = 2;
    public static final int SEARCH_RECTANGLE_G_BG = 3;
    public static final int SEARCH_ROUND_G_BG = 4;
    public static final int SEARCH_COLOR_G_LOGO = 0;
    public static final int SEARCH_G_LOGO = 1;
    public static final int SEARCH_COLOR_GOOGLE_LOGO = 2;
    public static final int SEARCH_GOOGLE_LOGO = 3;
    public static final int SEARCH_LOGO = 4;
    public static final int SEARCH_NO_BG = 5;
    public static final int SEARCH_PICTURE_1_BG = 6;
    public static final int SEARCH_PICTURE_2_BG = 7;

    public static final String PREF_FOLDER_ICON_SCALE = "pref_folder_icon_scale";

    // for handle view position
    public static final String PREF_HANDLE_POS_START_RELATIVE_PORT = "handle_pos_start_relative_port";
    public static final String PREF_HANDLE_HEIGHT_PORT = "handle_height_port";
    public static final String PREF_HANDLE_POS_START_RELATIVE_LAND = "handle_pos_start_relative_land";
    public static final String PREF_HANDLE_HEIGHT_LAND = "handle_height_land";

    private static final String PREF_FINGERPRINT_ENABLE = "pref_fingerprint_enable";
    public static final long SECOND_PAGE_SCREENID = 1100;
    public static final long THIRD_PAGE_SCREENID = 1200;
    public static final String PREF_MAX_FOLDER_GRID_COLUMN_SIZE = "pref_max_folder_grid_column_size";
    public static final String PREF_MAX_FOLDER_GRID_ROW_SIZE = "pref_max_folder_grid_row_size";
    /** widget padding modes **/
    public static final int WIDGET_PADDING_HORIZONTAL_ONLY = 1;
    public static final int WIDGET_PADDING_VERTICAL_ONLY = 2;
    public static final int WIDGET_PADDING_NONE = 3;

    public static final String PREF_KEY_FOLDER_PREVIEW_BACKGROUND = "pref_key_folder_preview_background";
    public static final String PREF_KEY_FOLDER_PREVIEW_STYLE = "pref_key_folder_preview_style";

    public static final String PREF_FOLDER_PREVIEW_BACKGROUND_COLOR = "pref_folder_preview_background_color";
    /**
     * The private constructor sets this once, and no method in this class reads it.
     */
    private Context mContext = null;

    /**
     * This null is the default for the gesture '_string' keys in getNotificationAppsPkg, so an
     * unset gesture target reads as null.
     */
    private static final String DEFAULT_GUESTURE_SWIPE_DOWN = null;

    /**
     * switchLauncherModel deletes every row behind both URIs, passing a null selection. The
     * notify=false query parameter is part of the URI handed to the content provider.
     */
    public static final Uri URI_KK_WORKSPACESCREENS_UNNOTIFY = Uri.parse("content://com.model.creative.launcher.settings/workspaceScreens?notify=false");
    public static final Uri URI_KK_FAVORITES_UNNOTIFY = Uri.parse("content://com.model.creative.launcher.settings/favorites?notify=false");

    /**
     * This flag is process-wide and not persisted. setIsFolderOpen sets it and getIsFolderOpen
     * reads it, and both ignore their Context. It starts as false in each new process.
     */
    private static boolean sIsFolderOpen = false;

    /**
     * Reads the intent URI stored under pkg + '_shortcut_intent'. When that key is absent it
     * returns the URI of an explicit Intent for the Launcher activity, so callers get a launchable
     * String rather than null.
     */
    public static String getShortcutIntent(Context context, String pkg) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Intent intent = new Intent(context, Launcher.class);
        return sp.getString(pkg + "_shortcut_intent", intent.toURI());
    }

    /**
     * Unlike most getters here, this reads through PrefsManager under the store name it resolves,
     * defaulting to false. setDisableAllApps writes the same key through the same PrefsManager
     * store.
     */
    public static boolean isDisableAllApps(Context context) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = PrefsManager.getPreferencesName(context);

        return pm.getBoolean(name, "pref_disable_allapps", false);
    }

    /**
     * The count is stored as a String so getDockIconNum can parse it; for example, 5 is saved as
     * '5'.
     */
    public static void setDockIconNum(Context context, int value) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = PrefsManager.getPreferencesName(context);
        pm.setStringTracked(name, "pref_dock_icons", value + "");
        // Only a Launcher context gets its cached mBuiltDockIconNum updated. Any other Context
        // writes the preference alone.
        if (context instanceof Launcher) { // the home's own drag: the home shows the count already
            ((Launcher) context).mBuiltDockIconNum = value;
        }
    }

    /**
     * The screen id is appended to the key, so screen 1100 uses 'pref_is_screen_hide_1100'.
     * getPrefIsScreenHide reads that key with a default of false. This method calls
     * PrefsManager.setBoolean, not the tracked variant most setters here use.
     */
    public static void setPrefIsScreenHide(Context context, long screenId, boolean enable) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = PrefsManager.getPreferencesName(context);

        final String key = "pref_is_screen_hide_" + screenId;
    	pm.setBoolean(name, key, enable);
    }

    /**
     * The key is 'pref_votename_enable' followed by votename with no separator. getVoteNameEnable
     * reads it with a default of true, so only a stored false disables the entry.
     */
    public static void setVoteNameEnable(Context context, String votename, Boolean enable) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = PrefsManager.getPreferencesName(context);

    	final String key = "pref_votename_enable" + votename;
        pm.setBoolean(name, key, enable);
    }

    /**
     * Resets the launcher to a new model in several steps. It turns night mode off, wipes the
     * favorites and workspace-screen tables, clears the icon cache and marks the database as
     * empty. It then reapplies the model's default preferences and resets the multi-user id set.
     * Finally it applies the per-model dock count, theme and grid row default. launcherModel must
     * be non-null, because a Java switch on a null String throws NullPointerException.
     */
    public static void switchLauncherModel(Context context, String launcherModel) {
        // Night-mode cleanup runs before the wipe. setNightModeEnable(false) writes its own search
        // bar and page-indicator colors, and the two white writes right after it replace them.
        if (getNightModeEnable(context)) {
            // The schedule is set from a string resource before night mode is turned off.
            setNightModeSchedule(context, context.getResources().getString(2131951885));
            setNightModeEnable(context, false);
            setSearchBarColor(context, 0xFFFFFFFF);
            setWeatherWidgetColor(context, 0xFFFFFFFF);
        }
        // The deletes go through the notify=false URIs and run before the database flags below are
        // committed.
        final ContentResolver cr = context.getContentResolver();
        cr.delete(SettingData.URI_KK_FAVORITES_UNNOTIFY, null, null);
        cr.delete(SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY, null, null);
        LauncherAppState appState = LauncherAppState.getInstance(context);
        // The cached icons were built for the outgoing model, so they are dropped before anything
        // is bound again.
        appState.getIconCache().clear();
        // The two flags go to the separate 'com.model.creative.launcher.prefs' store with commit,
        // which writes synchronously. They are on disk before the default preferences are
        // reapplied.
        SharedPreferences dp = context.getSharedPreferences("com.model.creative.launcher.prefs", Context.MODE_PRIVATE);
        dp.edit().putBoolean("EMPTY_DATABASE_CREATED", true)
                .putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", true)
                .commit();
        // Loads the model's default preferences. An IOException or JSONException is only printed,
        // and the rest of the switch still runs.
        try {
            LauncherProvider.preSetDefaultPreferences(context, launcherModel, true);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // Writes an empty set as 'id_set' in the 'mutli_user_pref' store. That store's pending
        // count is set to 0 before applyValue is called with the editor.
        HashSet<String> set = new HashSet<String>();
        PrefsManager pm = PrefsManager.getInstance(context);
        final SharedPreferences.Editor e = pm.getEditor("mutli_user_pref");
		pm.pendingCounts.put("mutli_user_pref", 0);
        pm.applyValue(e, "id_set", set);

        // The default row count starts from an integer resource and gains one row on displays at
        // least 1080 px wide and 2200 px tall. For example, a resource value of 5 gives 6 on a
        // 1080x2340 screen and stays 5 on 1080x1920.
        int defaultRow = context.getResources().getInteger(2131427355);
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        if (outMetrics.widthPixels >= 1080 && outMetrics.heightPixels >= 2200) {
            defaultRow++;
        }
        // Only launcher_model_s10 and launcher_model_normal reach setDesktopGridRowDefault. When
        // Launcher.isSmallPhone is set, both force 4 rows, overriding the resource value and the
        // screen-size bump.
        switch (launcherModel) {
            case "launcher_model_s10": {
                setDockIconNum(context, 5);
                setThemePackageName(context, "com.model.creative.launcher.s8.unity");
                defaultRow = Launcher.isSmallPhone ? 4 : defaultRow;
                break;
            }
            case "launcher_model_normal": {
                setDockIconNum(context, 4);
                setThemePackageName(context, "com.model.creative.launcher.androidL");
                defaultRow = Launcher.isSmallPhone ? 4 : defaultRow;
                break;
            }
            // launcher_model_ios also marks the theme as changed, resets gestures to their
            // defaults and removes the stored grid row and row default, then returns.
            // getDesktopGridRow therefore falls back to its integer resource.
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
            // Any other model id returns here after the wipe, with no dock, theme or row changes.
            default:
                return;
        }
        SettingData.setDesktopGridRowDefault(context, defaultRow);
    }

    /**
     * Maps the dock screen id to its icon count. An id other than 1000, 1100 or 1200 yields 1
     * without reading preferences.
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
     * Writes the count for dock 1000, 1100 or 1200. Any other id is ignored, although the getter
     * answers 1 for such ids.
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

    /**
     * The default is the inverse of Utilities.IS_OS14_LAUNCHER: true on other builds and false on
     * that one.
     */
    public static boolean geAppLibrayOpenWithDrawer(Context pContext) {
        return PreferenceManager.getDefaultSharedPreferences(pContext)
                .getBoolean("app_library_open_with_drawer", !Utilities.IS_OS14_LAUNCHER);
    }

    /**
     * Defaults to true, so new apps go to the desktop until the user turns this off.
     */
    public static boolean getAddNewAppIconToDesktop(
            Context pContext) {
        return PreferenceManager.getDefaultSharedPreferences(pContext)
                .getBoolean("pref_add_new_apps_icon_to_desktop",
                        true);
    }

    /**
     * Resolves a ';'-separated list of flattened component names against the model's all-apps
     * list. It returns one App per matching installed entry, holding the flattened name and the
     * user handle's hashCode, or 0 when the user is null.
     */
    public static ArrayList<App> getAppByComponentNames(Context context, String componentNames) {
        LauncherAppState app = LauncherAppState.getInstance(context);
        // Works on a shallow clone of the background list, so the loops below iterate a snapshot
        // rather than the live list. The cast requires that data is an ArrayList.
        @SuppressWarnings("unchecked")
        ArrayList<AppInfo> appInfoList = (ArrayList<AppInfo>) app.getModel().mBgAllAppsList.data
                .clone();
        ArrayList<ComponentName> componentNameList = new ArrayList<ComponentName>();
        ArrayList<App> checkedApps = new ArrayList<App>();
        if (!TextUtils.isEmpty(componentNames)) {
            if (!componentNames.equals("")) {
                // For example, 'a.b/a.b.Main;;x' splits into 'a.b/a.b.Main', '' and 'x'. The empty
                // entry is skipped, and 'x' is dropped because unflattenFromString returns null
                // for a String without '/'.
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
            // Results follow the input order first and the app list order second. A component
            // installed for two users produces two App entries, and a name listed twice is matched
            // twice.
            for (ComponentName mTmpName : componentNameList) {
                for (AppInfo evalueInfo : appInfoList) {
                    ComponentName cn = evalueInfo.componentName;
                    UserHandleCompat user = evalueInfo.user;

                    if (cn != null && mTmpName.equals(cn)) {
                        App mTmpApp = new App();
                        mTmpApp.setComponentName(cn.flattenToString());
                        mTmpApp.setUserHandle(user != null ? user.hashCode() : 0);
                        checkedApps.add(mTmpApp);
                    }
                }
            }
        }
        return checkedApps;
    }

    /**
     * Like getAppByComponentNames, but matches by package. An entry matches any app whose package
     * name occurs as a substring of it, so the entry 'com.a.b' matches apps in both 'com.a.b' and
     * 'com.a'. Each match yields an App with the flattened component and user hash, so one package
     * with several components or users gives several entries.
     */
    public static ArrayList<App> getAppByPkgs(Context context, String pkgs) {
        LauncherAppState app = LauncherAppState.getInstance(context);
        @SuppressWarnings("unchecked")
        ArrayList<AppInfo> appInfoList = (ArrayList<AppInfo>) app.getModel().mBgAllAppsList.data
                .clone();
        ArrayList<App> checkedApps = new ArrayList<App>();
        // Empty or null input returns an empty list. String.split drops a trailing empty entry
        // after the last ';', and an empty middle entry matches no app with a non-empty package.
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
     * The default is 5 when the stored launcher model is launcher_model_s10 and neither
     * Utilities.IS_S10_LAUNCHER nor Utilities.IS_S20_LAUNCHER is set; otherwise it comes from an
     * integer resource.
     */
    public static int getDockIconNum(Context context) {
        String launcherModel = getLauncherModel(context);

        int defaultIconCount;
        if (!Utilities.IS_S10_LAUNCHER && !Utilities.IS_S20_LAUNCHER &&
                TextUtils.equals(launcherModel, "launcher_model_s10")) {
            defaultIconCount = 5;
        } else {
            defaultIconCount = context.getResources().getInteger(2131427357);
        }

        int value;
        // The count is a String preference. A non-numeric value such as 'abc' lands in the catch,
        // which works out the same default through the negated condition and returns it instead of
        // throwing.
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

    /**
     * Reads the shared pref_enable_vibration key, default true; the dock has its own separate
     * vibration key.
     */
    public static boolean getControlCenterVibration(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_vibration", true);
    }

    /**
     * Reads from the separate 'ios_remove_pref' store through PrefsManager, not from the default
     * preferences. setOS14RemoveAppsComponentName writes to the same store.
     */
    public static String getOS14RemoveAppsComponentName(Context context) {
        PrefsManager pm = PrefsManager.getInstance(context);
        final String name = "ios_remove_pref";

        return pm.getString(name, "pref_os14_remove_apps", "");
    }

    /**
     * The default of 128 matches the value restorePrefValue writes. setColorViewAlpha stores the
     * same key.
     */
    public static int getColorViewAlpha(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 128);
    }

    public static boolean getAppLibraryEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_app_library_enable", true);
    }

    /**
     * -1L means no folder id has been stored yet.
     */
    public static Long getAppLibraryOtherFolderId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("pref_applibrary_other_folder_id", -1L);
    }

    public static String getAppLockUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_app_lock_unlock_pattern", "");
    }

    /**
     * Parses a String preference. Because there is no catch, a stored non-numeric value throws
     * NumberFormatException to the caller.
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

    /**
     * setNightModeEnable turns this off when night mode starts and back on when it ends.
     */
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

    /**
     * Returns true only when the flag is stored as true and UIUtil.checkFloatWindowPermission
     * passes. The reset below goes through PrefsManager.setBoolean, so after a missing permission
     * later calls return false without checking it again.
     */
    public static boolean getControlCenterEnable(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_control_center", false)) {
            if (UIUtil.checkFloatWindowPermission(context)) {
                return true;
            }
            // Without the overlay permission the control center cannot run, so switch it off
            PrefsManager.getInstance(context).setBoolean(PrefsManager.getPreferencesName(context), "pref_enable_control_center", false);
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

    /**
     * -1 means no default home page has been chosen.
     */
    public static int getDefaultHomeScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_default_home_screen_page", -1);
    }

    /**
     * The default '2' equals EDIT_MODE_STYLE_MUTIL. A non-numeric stored value throws, since there
     * is no catch.
     */
    public static int getDesktopEditmodeStyle(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_desktop_editmode_style", "2"));
    }

    public static boolean getDesktopEnableFontShadows(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_icon_label_shadow", false);
    }

    /**
     * The default comes from a boolean resource, so it can differ between builds until the user
     * sets it.
     */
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
     * Falls back first to the stored column default, then to an integer resource.
     * setDesktopGridColumnDefault changes the first fallback without touching a value the user has
     * set explicitly.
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
     * The row default is what switchLauncherModel writes, and restorePrefValue copies it into the
     * explicit row key.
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
     * Stored as a String such as '1'. parseInt throws on non-numeric input because there is no
     * catch.
     */
    public static int getDesktopHorizontalMargin(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_desktop_horizontal_margin", "1"));
    }

    /**
     * -1 equals DEFAULT_ICON_LABEL_COLOR, 0xFFFFFFFF as an int. setNightModeEnable changes this
     * color only when it equals its day or night color resource.
     */
    public static int getDesktopIconLabelColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_icon_label_color", -1);
    }

    /**
     * The default is a dimension resource read as a float by getFloatValue, which returns 1.0f if
     * the lookup fails.
     */
    public static float getDesktopIconScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getFloat("pref_desktop_icon_scale", getFloatValue(context, 2131165413));
    }

    /**
     * The default type is 1 when Utilities.IS_X_LAUNCHER is set, else 0. The stored key
     * 'pref_desktop_pageIndicator_type' has no constant in this class.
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

    /**
     * The default 16777215 is 0xFFFFFF, the value of DEFAULT_COLOR_ALPHA_WHITE, and
     * restorePrefValue writes the same number.
     */
    public static int getDesktopKKColorWallpaper(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_desktop_kk_color_wallpaper", 16777215);
    }

    /**
     * setNightModeEnable writes a non-zero layer color when night mode starts and 0 when it ends.
     * restorePrefValue also writes 0.
     */
    public static int getDesktopLayerColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_color_layer", 0);
    }

    public static boolean getDesktopLockDesktop(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    /**
     * The default 'native_search_page' is NATIVE_SEARCH_PAGE, which restorePrefValue writes back.
     */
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

    /**
     * The default '0' is DESKTOP_STYLE_WALLPAPER_4_4. The stored String is parsed without a catch.
     */
    public static int getDesktopStyleWallpaper(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_desktop_style_to_select_wallpaper", "0"));
    }

    public static float getDesktopTextSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_desktop_text_size", 1.0F);
    }

    /**
     * Returns the stored effect name, default 'Standard'. getTransitionEffect turns such a name
     * into its numeric effect id.
     */
    public static String getDesktopTransition(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        BitmapDrawable sBackgroundIconBelow = Launcher.sBackgroundIconBelow;
        return defaultSharedPreferences.getString("pref_desktop_transition_effect", "Standard");
    }

    public static boolean getDesktopTransparentStatusBarClone(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_transparent_status_bar_clone", context.getResources().getBoolean(2131034147));
    }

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

    /**
     * Returns null when unset. restorePrefValue clears this by writing null, which
     * SharedPreferences treats as removing the key.
     */
    public static String getDockAppUpAndDown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_app_up_and_down", null);
    }

    /**
     * The default of 83 matches the value restorePrefValue writes.
     */
    public static int getDockBgAlpha(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isIosLauncher = Utilities.IS_IOS_LAUNCHER;
        return defaultSharedPreferences.getInt("pref_dock_background_alpha", 83);
    }

    /**
     * The default is -1 when Utilities.IS_IOS_LAUNCHER is set, else a color resource. On that
     * build, setNightModeEnable swaps between -1 and -16777216 only when the stored color is
     * exactly one of those two values.
     */
    public static int getDockBgColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_dock_background_color",
                Utilities.IS_IOS_LAUNCHER ? -1 : ContextCompat.getColor(context, 2131099917));
    }

    /**
     * The default equals Utilities.IS_IOS_LAUNCHER, so only that build shows a dock background
     * before the user sets this.
     */
    public static boolean getDockBgEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_dock_background_enable", Utilities.IS_IOS_LAUNCHER);
    }

    public static int getDockBgShape(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_dock_background_shape", Utilities.IS_IOS_LAUNCHER ? 3 : 1);
    }




    /**
     * A lazy singleton without synchronization. The first call creates the instance with its
     * Context, and later calls return that instance whatever Context they pass.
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

    /**
     * The default of 0.45f lies inside DOCK_CORNER_SCALE_MIN to DOCK_CORNER_SCALE_MAX. Nothing
     * here clamps a stored value.
     */
    public static float getDockCornerScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_dock_corner_scale", 0.45f);
    }

    public static boolean getDockEnableDock(Context mContext) {
        boolean isIosLauncher = Utilities.IS_IOS_LAUNCHER;
        // The iOS build always reports the dock as enabled and ignores the stored preference,
        // because isIosLauncher is true on that branch.
        return !isIosLauncher ? PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_dock_enable_dock", true) : isIosLauncher;
    }

    public static boolean getDockEnableEditing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_enable_editing", true);
    }

    public static boolean getDockEnableVibration(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_enable_vibration", false);
    }

    /**
     * Stored as a String; both the default and the parse-failure value are 2. restorePrefValue
     * removes the key, so this returns 2 afterwards.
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

    /**
     * The default is the scale_dock_icon dimension resource, read through getFloatValue.
     * restorePrefValue stores 1.0f explicitly, which replaces that default.
     */
    public static float getDockIconSize(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("pref_dock_icon_size", getFloatValue(mContext, R.dimen.scale_dock_icon));
    }

    public static boolean getDockIsGuesturesDock(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_app_up_and_down_enable", false);
    }

    /**
     * Returns 1 when the value is unset or cannot be parsed, matching dockPagesDefault.
     */
    public static int getDockPages(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_pages", "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * The fallback chain is the stored margin, then getDockWidthMarginDefault, which is -1 unless
     * setDockWidthMarginDefault stored a number. A non-numeric margin also falls back to that
     * default.
     */
    public static int getDockWidthMargin(Context context) {
        try {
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

    /**
     * Maps the style name to a fixed color. 'Default' gives 0x59000000, 'Light' (also the default
     * style) 0xFFF2F2F2, 'Dark' 0xFF232323, 'Transparent' 0 and 'Blur wallpaper' 0xFF000000. Any
     * other name reads the stored pref_drawer_bg_color, default 0xFF000000, which
     * setDrawerIconBgColor writes.
     */
    public static int getDrawerBgColor(Context mContext) {
        String string = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_drawer_bg_color_style", "Light");
        return TextUtils.equals(string, "Default") ? 0x59000000 : TextUtils.equals(string, "Light") ? 0xFFF2F2F2 : TextUtils.equals(string, "Dark") ? 0xFF232323 : TextUtils.equals(string, "Transparent") ? 0 : TextUtils.equals(string, "Blur wallpaper") ? 0xFF000000 : PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_bg_color", 0xFF000000);
    }

    public static String getDrawerBgColorStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Light");
    }

    public static int getDrawerCustomBgColor(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_bg_color", 0xFF000000);
    }

    /**
     * Reads any key with a default of 0. The drawer grid getters pass their key with
     * 'pref_default_size' appended, for example 'pref_drawer_grid_row_sizepref_default_size', and
     * setDrawerDefaultSize writes such keys.
     */
    public static int getDrawerDefaultSize(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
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

    /**
     * Falls back to the stored default size and then to 0. restorePrefValue removes the explicit
     * key so this fallback applies again.
     */
    public static int getDrawerGridColumn(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_grid_cloumn_size", getDrawerDefaultSize(mContext, "pref_drawer_grid_cloumn_sizepref_default_size"));
    }

    public static int getDrawerGridRow(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_drawer_grid_row_size", getDrawerDefaultSize(mContext, "pref_drawer_grid_row_sizepref_default_size"));
    }

    public static boolean getDrawerHideAppsIsShowing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_isshowing", false);
    }

    public static int getDrawerIconLabelColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_icon_label_color", -1);
    }

    /**
     * The portrait and landscape scales share the scale_drawer_icon resource as default but are
     * stored under separate keys.
     */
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

    /**
     * Returns 'Horizontal' until a value is stored. restorePrefValue removes the key to return to
     * it.
     */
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

    /**
     * The default '6:00' pairs with getStartTime's '20:00'. restorePrefValue writes these same two
     * values.
     */
    public static String getEndTime(Context context) {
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
     * Resolves the resource, following references, into a TypedValue and returns its float. Any
     * exception, such as an unknown resource id, yields 1.0f, so callers get a value rather than
     * an exception.
     */
    public static float getFloatValue(Context context, int resId) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getResources().getValue(resId, typedValue, true);
            return typedValue.getFloat();
        } catch (Exception e) {
            return 1.0f;
        }
    }

    /**
     * This color is stored as a hex String with the default '#FFFFFF', unlike the int colors
     * elsewhere in this class.
     */
    public static String getFolderAutoColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_auto_color", "#FFFFFF");
    }

    /**
     * On Utilities.IS_S10_LAUNCHER or IS_S20_LAUNCHER builds, the first call runs a one-time fix
     * guarded by 'update_folder_background_color_alpha'.
     */
    public static int getFolderBackgroundColor(Context mContext) {
        if ((Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER) && !PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("update_folder_background_color_alpha", false)) {
            int i = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_folder_background_color", 0xFFFFFF);
            // Only colors with alpha above 200 change. A stored 0xFFFFFFFF (alpha 255) keeps its
            // RGB and takes the alpha byte of the config_folderBackgroundAlpha integer. The
            // default 0xFFFFFF (alpha 0) is left as it is.
            if (Color.alpha(i) > 200) {
                setFolderBackgroundColor(mContext, ColorUtils.setAlphaComponent(i, Color.alpha(mContext.getResources().getInteger(R.integer.config_folderBackgroundAlpha))));
            }
            // The flag is committed even when no color changed, so the check does not run again.
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("update_folder_background_color_alpha", true).commit();
        }
        // Other builds, and every call after the fix, read the stored color with the default
        // 0xFFFFFF.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_folder_background_color", 0xFFFFFF);
    }

    public static String getFolderClassifyInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_classify_info", "");
    }

    public static int getFolderExpandBgColor(Context context, int i) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("folder_expand_bg_color_" + i, 0);
    }

    public static int getFolderIconLabelColor(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_folder_icon_label_color", mContext.getResources().getColor(R.color.folder_item_value));
    }

    /**
     * The default 'line' is the value of FOLDER_PREVIEW_STACK, and restorePrefValue writes the
     * same String.
     */
    public static String getFolderIconPreviewStyle(Context mContext) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        BitmapDrawable backgroundIconBelow = Launcher.sBackgroundIconBelow;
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

    /**
     * Parses the stored String. The default '1' is FOLDER_PREVIEW_BACKGROUND_DEFAULT, and a
     * non-numeric value throws.
     */
    public static int getFolderPreviewBackground(Context mContext) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        BitmapDrawable backgroundIconBelow = Launcher.sBackgroundIconBelow;
        return Integer.parseInt(sharedPreferences.getString("pref_key_folder_preview_background", "1"));
    }

    /**
     * The default is parsed from '#34ffffff' in #AARRGGBB form, so its alpha byte is 0x34.
     */
    public static int getFolderPreviewBackgroundColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_folder_preview_background_color", Color.parseColor("#34ffffff"));
    }

    /**
     * For example, the default 'line' gives 5 and 'grid2x3' gives 3. An unknown name, or null,
     * falls through to 0, the same as 'stack'.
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
     * Returns the stored set or a new empty HashSet. setFolderSortSet removes the key for an empty
     * set, so an empty result means nothing is stored.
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

    /**
     * This is the only gesture getter here that catches NumberFormatException; the others throw on
     * a non-numeric stored value.
     */
    public static int getGuestureDesktopDoubleTap(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The default '8' is GUESTURE_ENTER_EDIT_MODE. restorePrefValue writes '0' instead.
     */
    public static int getGuesturePinchIn(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in", "8"));
    }

    public static int getGuesturePinchOut(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out", "0"));
    }

    /**
     * The default '1' is GUESTURE_PULL_DOWN_NOTIFICATION. restorePrefValue writes 11 on
     * Utilities.IS_IOS_LAUNCHER builds.
     */
    public static int getGuestureSwipeDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down", "1"));
    }

    /**
     * The default '4' is GUESTURE_SHOW_APP_DRAWER. restorePrefValue writes '17' on
     * Utilities.IS_OS14_LAUNCHER builds.
     */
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

    /**
     * The default is '13' on Utilities.IS_IOS_LAUNCHER builds and '0' elsewhere. restorePrefValue
     * writes '0' on every build.
     */
    public static int getGuestureTwoFingersUp(Context context) {
        boolean isIosLauncher = Utilities.IS_IOS_LAUNCHER;
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up", isIosLauncher ? "13" : "0"));
    }

    /**
     * Joins the hidden-app list and the private-folder list, each decoded from JSON; an app in
     * both lists appears twice. The two JSON getters are called first, so their one-time
     * migrations run before decoding.
     */
    public static ArrayList<App> getHideAndPFolderApps(Context mContext) {
        String hideAppsJson = getHideAppsJson(mContext);
        String privateFolderAppsJson = getPrivateFolderAppsJson(mContext);
        Gson gson = new Gson();
        ArrayList<App> arrayList = new ArrayList<>();
        try {
            // A parse failure is swallowed so one bad list does not drop the other. Gson returns
            // null for an empty String, and the null check skips that case.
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
     * Decodes the hidden list alone in the same way. Any failure yields an empty list.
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
     * The first call moves the older ';'-separated package list into JSON form. While
     * 'hide_app_update_0' is unset or true, a non-empty pref_hide_apps is resolved through
     * getAppByPkgs and stored by setHideAppsJson with hideApps set to false.
     */
    public static String getHideAppsJson(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hide_app_update_0", true)) {
            String hideAppsPkg = getHideAppsPkg(context);
            if (!TextUtils.isEmpty(hideAppsPkg)) {
                // setHideAppsJson also removes shortcuts and folders for those apps, sets
                // pref_hide_apps_in_desktop to false and posts an App Library refresh. If the
                // model's app list is still empty at that moment, the stored JSON is '[]'.
                setHideAppsJson(context, new Gson().toJson(getAppByPkgs(context, hideAppsPkg)), false);
            }
            // The flag is committed whether or not anything was moved, so the migration does not
            // run again once the flag is stored.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hide_app_update_0", false).commit();
        }
        // Returns the JSON list, or '' when nothing was ever stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps_new", "");
    }

    public static String getHideAppsPkg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
    }

    /**
     * Returns the fixed ROUNDED_SQUARE shape without reading any preference.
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

    /**
     * Reads a separate 'AppStartFirstActions' store with a default of false. setIsFirstRunWelcome
     * writes that store through PrefsManager.
     */
    public static boolean getIsFirstRunWelcome(Context mContext) {
        return mContext.getSharedPreferences("AppStartFirstActions", Context.MODE_PRIVATE).getBoolean("IsFirstRunWelcome", false);
    }

    public static boolean getIsFirstScrollToDefaultScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_first_scroll_to_default_screen", true);
    }

    /**
     * Reads the private 'ControlSettingFirstGuide' store with a default of true. The matching
     * setter writes that store directly.
     */
    public static boolean getIsFirstToControlSetting(Context mContext) {
        return mContext.getSharedPreferences("ControlSettingFirstGuide", Context.MODE_PRIVATE).getBoolean("IsFirstToControlSetting", true);
    }

    public static boolean getIsFolderBlur(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_folder_blur", false);
    }

    /**
     * Returns the in-memory flag. The Context is ignored and nothing is read from storage.
     */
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


    // default folder grid size: {rows, columns}

    public static int getMaxFolderGridColumn(Context context) {
        // Writing index 1 here changes folderSize for every later call and for restorePrefValue.
        // With Utilities.IS_IOS_LAUNCHER set, the column default becomes 3; otherwise it stays 4.
        if (Utilities.IS_IOS_LAUNCHER){
            folderSize[1] = 3;
        }
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_max_folder_grid_column_size", folderSize[1]);
    }

    /**
     * folderSize[0] is not changed anywhere in this class, so the default row count is 4 on every
     * build.
     */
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

    /**
     * -1 means the value was never set.
     */
    public static int getShortcutDeskLock(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_shortcut_desk_lock", -1);
    }


    public static boolean getQuickKeyboard(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_quick_keyboard", true);
    }

    public static boolean getShowDockAppLabel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_show_label", false);
    }

    /**
     * Defaults to true. switchLauncherModel sets it to true for launcher_model_ios.
     */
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

    /**
     * The default comes from a string resource.
     */
    public static String getThemeAppName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_app_name", context.getString(R.string.default_theme));
    }


    public static String getThemeAppOpenAnimation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_app_open_animation", "system");
    }

    public static Boolean getThemeApplyFinish(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ThemeApplyFinish", false);
    }

    /**
     * The default '0' is THEME_SCREEN_ORIENTATION_DEFAULT. The stored String is parsed without a
     * catch.
     */
    public static int getThemeScreenOrientation(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_screen_orientation",
                "0"));
    }

    /**
     * The default '100' is THEME_SCROLL_SPEED_DEFAULT. The stored String is parsed without a
     * catch, so a non-numeric value throws.
     */
    public static int getThemeScrollSpeed(Context context) {
        int sc = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_scroll_speed", "100"));
        return sc;
    }

    /**
     * The default '100' matches the value restorePrefValue writes. Parsing throws on non-numeric
     * input.
     */
    public static int getThemeAnimationSpeed(Context context) {
        int sc = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_animation_speed", "100"));
        return sc;
    }

    /**
     * The default '0' is THEME_ALL_ICON_FONT_REGULAR. setThemeAllIconFont stores the String form,
     * and restorePrefValue removes the key.
     */
    public static int getThemeAllIconFont(Context context) {
        int param = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_all_icon_font", "0"));
        return param;
    }

    public static boolean getThemeEnableFontShadows(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_theme_enable_font_shadows", false);
    }

    /**
     * The default is a record of five fields, each ending in ';'. It is the same String
     * restorePrefValue writes.
     */
    public static String getThemeSelectFont(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                "pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
    }

    /**
     * For example, a stored 4 is returned as is, while a stored 5 or 7 becomes 0. Negative values
     * pass through unchanged.
     */
    public static int getSearchBarLogo(Context context) {
        int model = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_logo", 0);
        if (model > 4) {
            model = 0;
        }
        return model;
    }

    /**
     * Returns -1 when unset. setNightModeEnable writes -16777216 when night mode starts and a
     * color resource when it ends, and switchLauncherModel writes 0xFFFFFFFF.
     */
    public static int getSearchBarColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_color", -1);
    }

    /**
     * restorePrefValue writes 1 here on every build, replacing the build-dependent default.
     */
    public static int getSearchBarBg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_background", Utilities.IS_CREATIVE_LAUNCHER ? 6 : 1);

    }


    public static int getSideBarBackgroundColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_side_bar_background_color", 0xFF3D3D3D);

    }

    public static int getSideBarInLauncherBackgroundColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_side_bar_inlauncher_background_color", context.getResources().getColor(R.color.creative_accent_50));

    }

    public static boolean getVersionStartFirst(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_version_3_6", true);
    }


    /**
     * Stored as a String. Both the default and the parse-failure value come from the default_dock
     * integer resource.
     */
    public static int getSecondDockIconNum(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "pref_second_dock_icons", context.getResources().getInteger(R.integer.default_dock) + ""));
        } catch (Exception e) {
            return Integer.parseInt(context.getResources().getInteger(R.integer.default_dock) + "");
        }

    }

    /**
     * Both the default and the parse-failure value come from the default_left_dock integer
     * resource.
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


    /**
     * Reads pref_weather_widget_color, the same key as getWeatherWidgetColor. The two defaults are
     * equal as ints, since 0xffffffff is -1, so the page-indicator color and the weather widget
     * color are one stored value.
     */
    public static int getPageIndicatorColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "pref_weather_widget_color", 0xffffffff);
    }


    public static boolean getProtectionTimeing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_protection_timing", false);
    }

    /**
     * Reads pref_persistent_search_bar, the key setShowSearchBar writes. The key held by
     * PREF_SHOW_SEARCH_BAR is a different one.
     */
    public static boolean getShowSearchBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_persistent_search_bar", false);
    }

    public static boolean getSearchHideAppsIsShowing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_search_hide_app_is_show", false);
    }

    public static boolean getToolboxHideAppsIsHide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_toolbox_hide_app_is_hide", false);
    }

    /**
     * The default comes from the enable_hide_apps_system_wide boolean resource.
     */
    public static boolean getPrefHideAppsIsSystemWide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_system_wide", context.getResources().getBoolean(R.bool.enable_hide_apps_system_wide));
    }

    public static boolean getPrefHideAppsIsRestart(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_launcher_is_restart", false);
    }

    public static boolean getPrefIsScreenHide(Context context, long tag) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_screen_hide_" + tag, false);

    }

    public static boolean getSwipeUpOpenAppLibraryOrDrawer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("swipe_up_open_applibrary_or_drawer", true);
    }

    public static boolean getTidyIconWithRarely(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tidy_icon_with_rarely", true);
    }

    public static boolean getVoteNameEnable(Context context,String votePackageName) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_votename_enable"+votePackageName, true);
    }


    public static boolean getIsTodoistWidget(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_todoist_widget",
                false);
    }

    /**
     * True only when the stored orientation is not 'Horizontal' and equals one of four localized
     * strings: standard, slide, fade and card1. The non-short-circuit | evaluates all four
     * comparisons. The default 'Horizontal' returns false at once, and 'Vertical' returns true
     * only if one of those resources has exactly that text.
     */
    public static boolean getIsVerticalOrientation(Context context) {
        String t = PreferenceManager.getDefaultSharedPreferences(context).
                getString("pref_drawer_slide_orientation", "Horizontal");
        return !TextUtils.equals(t,"Horizontal") && (TextUtils.equals(context.getResources().getString(R.string.standard),t)
                |TextUtils.equals(context.getResources().getString(R.string.slide),t)
                |TextUtils.equals(context.getResources().getString(R.string.fade),t)
                |TextUtils.equals(context.getResources().getString(R.string.card1),t));

    }

    /**
     * The default comes from a string resource. getDockIconNum compares the returned value with
     * 'launcher_model_s10'.
     */
    public static String getLauncherModel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_launcher_model",
                context.getString(2131952387));
    }

    /**
     * A one-time migration like getHideAppsJson, guarded by 'private_folder_update_0'. The older
     * component-name list from pref_common_enable_private_folder_apps is resolved by
     * getAppByComponentNames and saved through setPrivateFolderAppsJson, which also removes
     * affected folders and shortcuts.
     */
    public static String getPrivateFolderAppsJson(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("private_folder_update_0", true)) {
            String commonPrivateFolderApps = getCommonPrivateFolderApps(context);
            if (!TextUtils.isEmpty(commonPrivateFolderApps)){
                ArrayList<App> apps = getAppByComponentNames(context, commonPrivateFolderApps);
                Gson gson = new Gson();
                String json = gson.toJson(apps);
                setPrivateFolderAppsJson(context, json);
            }
            // The flag is committed even when there was no older list, so the conversion is
            // attempted only once.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("private_folder_update_0", false).commit();
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_private_folder_apps", "");
    }

    /**
     * The default is the never string resource.
     */
    public static String getNightModeSchedule(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_night_mode_schedule",
                context.getResources().getString(R.string.never));
    }

    /**
     * Returns 0 when unset. setNightModeEnable resets it to 0 whenever night mode starts.
     */
    public static int getNightModeRegularTag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_night_mode_regular_tag", 0);
    }

    /**
     * Reads the same key as getDisplayDarkModeRegular, with the same default of false.
     */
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
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_wallpaper_is_light", null);
    }

    /**
     * For example, 'slide up' gives 1 and 'ripple' gives 3. An unknown or null name gives 0, the
     * same as 'system'.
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
     * Maps an effect name to its id. 'None' is 4096, 'Standard' 4097, and 'Tablet' through
     * 'CubeIn' 4098 to 4105. Then 'CubeOut' is 4112, 'Flip' 4114, 'Stack' 4115, 'Accordian' 4116,
     * 'Wave' 4117, 'InAndOut' 4118 and 'TouchWiz' 4119. Names match exactly and case-sensitively;
     * null or any other name returns 4097.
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

    /**
     * Reads 'SwipeUpDrawer', which setSwipeUpDrawer writes, with a default of false.
     */
    public static Boolean getSwiprUpDrawer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean("SwipeUpDrawer", false);
    }

    /**
     * Returns false whatever is stored; the PREF_MORE_ENABLE_ACCESSIBILITY key is not read.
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

    /**
     * The default lists five toolbar tabs, each followed by ';'. setNotificationToolbarMore stores
     * a replacement list in the same form.
     */
    public static String getNotificationToolbarMore(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int toolbarState = NotificationToolbarMoreActivity.toolbarState;
        return defaultSharedPreferences.getString("pref_notification_toolbar_more",
                "TAB_ALL_APPS;TAB_WIFI;TAB_DATA;TAB_BATTERY;TAB_BOOST;");
    }

    public static String getShowBadgeApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_show_badge_app", "");
    }

    /**
     * Dispatches on the key. The missed-call and SMS keys fall back to the stored dock defaults,
     * the third count key falls back to a literal component String, and each gesture '_string' key
     * falls back to null. An unknown key returns null, and a null key throws NullPointerException
     * at key.equals.
     */
    public static String getNotificationAppsPkg(Context context,String key) {
        if (key.equals("pref_more_missed_call_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_string", getNotificationDockDefaultPhoneCom(context));
        } else if (key.equals("pref_more_unread_sms_count_string")) {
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

    /**
     * The default 'package;activity;' String equals DEFAULT_MISSED_CALL_COUNT.
     * setNotificationDockDefaultPhoneCom stores a replacement, which getNotificationAppsPkg then
     * uses as its fallback.
     */
    public static String getNotificationDockDefaultPhoneCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_dock_default", "com.android.contacts;com.android.contacts.activities.DialtactsActivity;");
    }

    public static String getNotificationDockDefaultCameraCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_camera_dock_default", "com.android.camera;com.android.camera.Camera");
    }

    public static String getNotificationDockDefaultBrowserCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_browser_dock_default", "com.android.browser;com.android.browser.BrowserActivity;");
    }

    public static String getNotificationDockDefaultContactCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_contact_dock_default", "com.android.contacts;com.android.contacts.ContactsActivity;");
    }

    /**
     * Equals DEFAULT_UNREAD_SMS_COUNT and is the fallback for the SMS key in
     * getNotificationAppsPkg.
     */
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

    /**
     * The default comes from a boolean resource. switchLauncherModel reads this to decide whether
     * to turn night mode off first.
     */
    public static boolean getNightModeEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_enable",
                context.getResources().getBoolean(R.bool.enable_night_mode));
    }

    public static boolean getNavigationEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_dock_navigation_bar_enable", false);
    }


    /**
     * True when either vertical swipe has a non-zero action. It is true with the defaults (down
     * '1', up '4') and stays true after restorePrefValue, which writes swipe down as 1 or 11.
     */
    public static boolean getSwiperGestureOn(Context context) {
        boolean swiprEnableUp = getGuestureSwipeDown(context) != 0;
        boolean swiprEnableDown = getGuestureSwipeUp(context) != 0;
        return swiprEnableUp || swiprEnableDown;
    }

    /**
     * The defaults '8' and '0' make this true until pinch in is set to 0; restorePrefValue sets
     * both to 0.
     */
    public static boolean getPinchGestureOn(Context context) {
        boolean pinchEnableIn = getGuesturePinchIn(context) != 0;
        boolean pinchEnableOut = getGuesturePinchOut(context) != 0;
        return pinchEnableIn || pinchEnableOut;
    }

    /**
     * Both rotations default to '0', so this is false until one of them is assigned an action.
     */
    public static boolean getTwoFingersRotateOn(Context context) {
        boolean rotateEnableCCW = getGuestureTwoFingersRotateCCW(context) != 0;
        boolean rotateEnableCW = getGuestureTwoFingersRotateCW(context) != 0;
        return rotateEnableCCW || rotateEnableCW;
    }

    /**
     * With default values this is true only on Utilities.IS_IOS_LAUNCHER builds, where two-finger
     * up defaults to 13.
     */
    public static boolean getTwoFingersUpDownOn(Context context) {
        boolean upEnable = getGuestureTwoFingersUp(context) != 0;
        boolean downEnable = getGuestureTwoFingersDown(context) != 0;
        return upEnable || downEnable;
    }

    /**
     * Returns the stored set or a new empty one. setUpdatePackageName replaces it with a commit.
     */
    public static Set<String> getUpdatePackageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("app_update_list", new HashSet<String>());
    }


    public static Boolean getWeatherIcon(Context context) {
        return Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("weather_icon_color", false));
    }

    public static int getWeatherWidgetColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_weather_widget_color", -1);
    }

    public static String getWidgetClockThemeKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_widget_clock_theme_key", context.getResources().getString(R.string.pref_widget_clock_theme_key_default));
    }

    public static boolean isAutoShowQuickKeyboard(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_enable_auto_show_search_keyboard", true);
    }

    public static boolean isEnableNotificationCenter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_notification_center", context.getResources().getBoolean(R.bool.config_enable_notification_center));
    }

    public static boolean isFirstEnableListenerService(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_enable_permission", true);
    }

    public static boolean isShowHotseatSearchBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hotseat_search", false);
    }

    /**
     * Removes the nine stored gesture ids in one commit, so each getGuesture* method returns its
     * built-in default. The matching '_string' targets are kept.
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
     * Removes, through PrefsManager.removeAsync, the per-index key that getFolderExpandBgColor
     * reads, so that getter returns 0 again.
     */
    public static void removeFolderExpandBgColor(Context context, int i) {
        PrefsManager.getInstance(context).removeAsync(PrefsManager.getPreferencesName(context), "folder_expand_bg_color_" + i);
    }

    /**
     * Resets most user-facing settings through one editor and a single synchronous commit. It then
     * reruns LauncherProvider.preSetDefaultPreferences with a null model, swallowing any
     * exception. Keys written here get fixed values, and keys removed here fall back to their
     * getters' defaults.
     */
    public static void restorePrefValue(Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Row and column are copied from their stored defaults, which are read before the commit.
        // A model default set by switchLauncherModel therefore survives the reset.
        edit.putInt("pref_desktop_grid_row_size", SettingData.getDesktopGridRowDefault(context));
        edit.putInt("pref_desktop_grid_cloumn_size", SettingData.getDesktopGridColumnDefault(context));
        edit.putBoolean("pref_persistent_search_bar", false);
        edit.putInt("pref_search_bar_background", 1);
        edit.putInt("pref_search_bar_color", -1);
        edit.putInt("pref_search_bar_logo", 0);
        edit.putString("pref_search_page_style", "native_search_page");
        // Removing the drawer grid sizes makes their getters fall back to the stored
        // 'pref_default_size' keys, and then to 0.
        edit.remove("pref_drawer_grid_row_size");
        edit.remove("pref_drawer_grid_cloumn_size");
        edit.remove("pref_drawer_landscape_grid_row_size");
        edit.remove("pref_drawer_landscape_grid_cloumn_size");
        // Changes the shared folderSize before writing it, the same way getMaxFolderGridColumn
        // does.
        if (Utilities.IS_IOS_LAUNCHER) {
            folderSize[1] = 3;
        }
        edit.putInt("pref_max_folder_grid_row_size", folderSize[0]);
        edit.putInt("pref_max_folder_grid_column_size", folderSize[1]);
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
        // Swipe down becomes 11 on Utilities.IS_IOS_LAUNCHER builds and 1 elsewhere, written as a
        // String like the other gesture ids.
        edit.putString("pref_guesture_swipe_down", "" + (Utilities.IS_IOS_LAUNCHER ? 11 : 1));
        SettingData.getDesktopEditmodeStyle(context);
        // Swipe up becomes '17' on Utilities.IS_OS14_LAUNCHER builds and '4' elsewhere.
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
        // putString with null removes the key, so getDockAppUpAndDown returns null afterwards.
        edit.putString("pref_dock_app_up_and_down", null);
        edit.putBoolean("pref_dock_app_up_and_down_enable", false);
        edit.putBoolean("pref_desktop_transparent_status_bar_clone", false);
        edit.putBoolean("pref_desktop_show_notification", false);
        edit.putInt("pref_desktop_icon_label_color", -1);
        edit.putInt("pref_drawer_icon_label_color", -1);
        edit.putInt("pref_folder_background_color", 16777215);
        // The folder label color becomes -1 on Utilities.IS_IOS_LAUNCHER builds and a color
        // resource elsewhere. setNightModeEnable(false) uses the same -1 for that build.
        edit.putInt("pref_folder_icon_label_color", Utilities.IS_IOS_LAUNCHER ? -1 : context.getResources().getColor(R.color.color_folder_default_title_color));
        edit.putBoolean("pref_desktop_hide_icon_label", false);
        edit.putString("pref_key_folder_preview_background", "1");
        edit.putString("pref_theme_scroll_speed", "100");
        edit.putString("pref_theme_screen_orientation", "0");
        edit.putString("pref_key_folder_preview_style", "line");
        // Removed keys in this block return to their getter defaults: orientation becomes
        // 'Horizontal', and sort becomes '5' or '0' depending on the build.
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
        // The dock width margin is set to whatever getDockWidthMarginDefault reports, which is -1
        // when no default was stored.
        edit.putString("pref_dock_width_margin", "" + SettingData.getDockWidthMarginDefault(context));
        edit.putBoolean("pref_desktop_unlock_desktop", false);
        edit.putBoolean("pref_side_bar_popular_app_light_state", false);
        edit.putString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
        edit.putBoolean("pref_dock_enable_vibration", false);
        edit.putBoolean("pref_dock_enable_editing", true);
        edit.putBoolean("pref_guesture_desktop_double_tap_to_turn_off_screen", false);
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
        // The single commit makes the whole batch visible together. The provider defaults are
        // applied only after it.
        edit.commit();
        // Exceptions from reapplying the defaults are dropped, so a failure there does not
        // propagate out of the reset.
        try {
            LauncherProvider.preSetDefaultPreferences(context, null, true);
        } catch (Exception e) {
        }
    }

    public static void setAppLibraryEnable(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_app_library_enable", flag);
    }

    public static void setAppLibraryOtherFolderId(Context context, long folderId) {
        // PrefsManager's setters take their arguments in different orders. setLongTracked takes
        // the value between the name and the key, setIntTracked takes it first, and the Boolean,
        // String and Float setters take it last. Check the order when adding a setter.
        PrefsManager.getInstance(context).setLongTracked(PrefsManager.getPreferencesName(context), folderId, "pref_applibrary_other_folder_id");
    }

    /**
     * Committed directly to the default preferences rather than through PrefsManager.
     */
    public static void setAppLibrayOpenWithDrawer(Context context, boolean visible) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("app_library_open_with_drawer", visible).commit();
    }

    public static void setAppLockUnlockPattern(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_app_lock_unlock_pattern", value);
    }

    /**
     * Stored as a String so getAppsSort's parseInt can read it.
     */
    public static void setAppsSort(Context context, int value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_apps_sort_new_second", String.valueOf(value));
    }

    public static void setAppsSortChanged(Context context, boolean hasChanged) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_apps_sort_changed", hasChanged);
    }

    /**
     * Committed synchronously. switchLauncherModel sets this to true for launcher_model_ios.
     */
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

    public static void setCommonChangeUnlockPattern(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_common_change_unlock_pattern", value);
    }

    public static void setCommonEnableGuestMode(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_common_enable_guest_mode", flag);
    }

    public static void setCommonEnableNotificationToolbar(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_enable_notification_toolbar", flag);
    }

    public static void setCommonPrivateFolderApps(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_common_enable_private_folder_apps", value);
    }

    public static void setCommonSelectApplication(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_common_select_application", value);
    }

    public static void setCommonSetHiddenAppsForGuestMode(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_common_set_hidden_apps_for_guest_mode", value);
    }

    public static void setDefaultHomeScreen(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_default_home_screen_page");
    }

    public static void setDesktopGridColumn(Context context, int column) {
        PrefsManager.getInstance(context).setIntTracked(column, PrefsManager.getPreferencesName(context), "pref_desktop_grid_cloumn_size");
    }

    public static void setDesktopGridColumnDefault(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_desktop_grid_cloumn_size_default");
    }

    public static void setDesktopGridRow(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_desktop_grid_row_size");
    }

    public static void setDesktopGridRowDefault(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_desktop_grid_row_size_default");
    }

    public static void setDesktopHideIconLabel(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_hide_icon_label", flag).commit();
    }

    public static void setDesktopHideNotificationBar(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_desktop_hide_notification_bar", flag);
    }

    public static void setDesktopIconLabelColor(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_desktop_icon_label_color");
    }

    public static void setDesktopIconScale(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_desktop_icon_scale", value);
    }

    public static void setDesktopKKColorWallpaper(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_desktop_kk_color_wallpaper");
    }

    public static void setDesktopLayerColor(Context context, int color) {
        PrefsManager.getInstance(context).setIntTracked(color, PrefsManager.getPreferencesName(context), "pref_desktop_color_layer");
    }

    public static void setDesktopLockDesktop(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_desktop_lock_desktop", flag);
    }

    public static void setDesktopSearchPage(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_search_page_style", value);
    }

    public static void setDesktopStatusDarkIcon(Context context, boolean darkIcon) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_desktop_status_dark_icon", darkIcon);
    }

    public static void setDesktopTextSize(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_desktop_text_size", value);
    }

    public static void setDesktopTransition(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_desktop_transition_effect", value);
    }

    public static void setDisableAllApps(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_disable_allapps", flag);
    }

    public static void setDockAppUpAndDown(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_dock_app_up_and_down", value);
    }

    public static void setDockBgAlpha(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_dock_background_alpha");
    }

    public static void setDockBgColor(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_dock_background_color");
    }

    public static void setDockBgEnable(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_dock_background_enable", flag);
    }

    public static void setDockBgShape(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_dock_background_shape");
    }

    public static void setDockBottomMarginScale(Context context, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_dock_bottom_margin_scale", value).apply();
    }

    public static void setDockColorAuto(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_dock_color_auto", flag).apply();
    }

    public static void setDockCornerScale(Context context, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_dock_corner_scale", value).apply();
    }

    public static void setDockHeightScale(Context context, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_dock_height_scale", value).apply();
    }

    public static void setDockIconSize(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_dock_icon_size", value);
    }

    public static void setDockIsGuesturesDock(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_dock_app_up_and_down_enable", flag);
    }

    public static void setDockWidthMargin(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_dock_width_margin", value).apply();
    }

    public static void setDockWidthMarginDefault(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_dock_width_margin_default", value).apply();
    }

    public static void setDockWidthMarginScale(Context context, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_dock_width_margin_scale", value).apply();
    }

    /**
     * Writes the style and, for most styles, a matching drawer label color in one commit. 'Light'
     * writes -16777216, while 'Default', 'Dark' and 'Transparent' write -1. Any other name, such
     * as 'Blur wallpaper', leaves the label color as it was.
     */
    public static void setDrawerBgColorStyle(Context context, String value) {
        // 100 marks a style that leaves the drawer label color untouched
        int i = -1;
        if (!TextUtils.equals(value, "Default")) {
            if (TextUtils.equals(value, "Light")) {
                i = -16777216;
            } else if (!TextUtils.equals(value, "Dark") && !TextUtils.equals(value, "Transparent")) {
                i = 100;
            }
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (i != 100) {
            edit.putInt("pref_drawer_icon_label_color", i);
        }
        edit.putString("pref_drawer_bg_color_style", value).commit();
    }

    /**
     * Writes the given key directly. Callers pass keys such as 'pref_drawer_grid_row_size' +
     * 'pref_default_size', which the drawer grid getters read as their default.
     */
    public static void setDrawerDefaultSize(Context context, String key, int i) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, i).commit();
    }

    public static void setDrawerEnableQuickAZBar(Context context, boolean flag) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_drawer_enable_quick_A_Z_bar", flag);
    }

    /**
     * Toggles the flag by reading the current value from the default preferences (false when
     * unset) and writing the opposite through PrefsManager. The first call therefore stores true.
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

    /**
     * Writes the custom drawer color that getDrawerBgColor uses for style names outside its fixed
     * list.
     */
    public static void setDrawerIconBgColor(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_drawer_bg_color");
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Square or undefined orientations go to
     * the portrait key.
     */
    public static void setDrawerIconScale(Context context, float value) {
        if (context.getResources().getConfiguration().orientation == 2) {
            setDrawerIconScaleLand(context, value);
        } else {
            setDrawerIconScalePort(context, value);
        }
    }

    public static void setDrawerIconScaleLand(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_drawer_icon_scale_land", value);
    }

    public static void setDrawerIconScalePort(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "pref_drawer_icon_scale_port", value);
    }

    public static void setDrawerItemScaleSize(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "drawer_item_scale_size", value);
    }

    public static void setDrawerItemScaleSizeLand(Context context, float value) {
        PrefsManager.getInstance(context).setFloatTracked(PrefsManager.getPreferencesName(context), "drawer_item_scale_size_land", value);
    }

    public static void setDrawerLandscapeGridColumn(Context context, int column) {
        PrefsManager.getInstance(context).setIntTracked(column, PrefsManager.getPreferencesName(context), "pref_drawer_landscape_grid_cloumn_size");
    }

    public static void setDrawerLandscapeGridRow(Context context, int row) {
        PrefsManager.getInstance(context).setIntTracked(row, PrefsManager.getPreferencesName(context), "pref_drawer_landscape_grid_row_size");
    }

    public static void setDrawerOrientation(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_drawer_slide_orientation", value);
    }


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
     * A null set is ignored. An empty set removes the key and a non-empty one is stored, each with
     * a synchronous commit.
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
     * Writes whatever gesture key is given. The value must be a decimal id String, or the getters
     * that parse without a catch will throw.
     */
    public static void setGuestureAction(Context context, String key, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), key, value);
    }

    /**
     * Parses the JSON first, giving null on failure. The list goes to LauncherModel to remove
     * hidden apps' shortcuts and folders before the new JSON and the desktop flag are stored.
     */
    public static void setHideAppsJson(Context context, String json, boolean hideApps) {
        ArrayList<App> hide_ArrayList = null;
        Gson gson = new Gson();
        try {
            hide_ArrayList = (ArrayList) gson.fromJson(json, new TypeToken<ArrayList<App>>() {
            }.getType());
        } catch (Exception e) {
        }
        LauncherModel.removeShortcutByHideSystemWide(context, hide_ArrayList);
        // This call passes true, where setPrivateFolderAppsJson passes false and makes its two
        // LauncherModel calls in the opposite order.
        LauncherModel.removeFoldersByHideOrPfolderSave(context, hide_ArrayList, true);
        PrefsManager mPreferences = PrefsManager.getInstance(context);
        String preferencesName = PrefsManager.getPreferencesName(context);
        String key = "pref_hide_apps_new";
        // Stores the raw json String even when it failed to parse above.
        mPreferences.setStringTracked(preferencesName, key, json);
        key = "pref_hide_apps_in_desktop";
        mPreferences.setBooleanTracked(preferencesName, key, hideApps);
        // the running App Library and drawer reload once the prefs thread has committed the list
        mPreferences.handler.post(() -> LauncherAppState.getInstance(context).getModel().refreshAppLibrary(context));
    }

    /**
     * Writes the older package-list form and the desktop flag, without the shortcut cleanup or
     * refresh that setHideAppsJson performs. getHideAppsJson converts this list only while
     * 'hide_app_update_0' is still unset or true.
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
     * Writes the 'AppStartFirstActions' store that getIsFirstRunWelcome reads, not the default
     * store.
     */
    public static void setIsFirstRunWelcome(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked("AppStartFirstActions", "IsFirstRunWelcome", value);
    }

    public static void setIsFirstScrollToDefaultScreen(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "is_first_scroll_to_default_screen", value);
    }

    /**
     * This writes to the private store "ControlSettingFirstGuide" and
     * bypasses PrefsManager.
     */
    public static void setIsFirstToControlSetting(Context context, boolean bol) {
        context.getSharedPreferences("ControlSettingFirstGuide", Context.MODE_PRIVATE).edit().putBoolean("IsFirstToControlSetting", bol).commit();
    }

    public static void setIsFolderBlur(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "is_folder_blur", value);
    }

    /**
     * The Context is ignored; only the static flag changes.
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

    /**
     * Switches a group of colors between night and day values, then stores the flag. The editor is
     * obtained first but used only at the end. Each setter in between writes on its own, and the
     * flag is written last with apply.
     */
    public static void setNightModeEnable(Context context, boolean isNightModeEnable) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // The drawer turns dark only when night mode starts, getNightModeDrawer is true (its
        // default) and the build is not Utilities.IS_IOS_LAUNCHER. setDrawerBgColorStyle('Dark')
        // then also writes -1 as the label color.
        if (isNightModeEnable && getNightModeDrawer(context) && !Utilities.IS_IOS_LAUNCHER) {
            setDrawerBgColorStyle(context, "Dark");
        }
        if (isNightModeEnable) {
            setNightModeRegularTag(context, 0); // on again: no night schedule window stays turned off (Launcher.onResume)
            // On that build the dock color is swapped only if it is still the -1 default, so a
            // color the user picked is kept.
            if (Utilities.IS_IOS_LAUNCHER && getDockBgColor(context) == -1) {
                setDockBgColor(context, -16777216);
            }
            setColorModeAuto(context, false);
            setSearchBarColor(context, -16777216);
            // setNightModeEnable(false) sets this layer color back to 0.
            setDesktopLayerColor(context, 201326592);
            if (!Utilities.IS_IOS_LAUNCHER) {
                setFolderIconLabelColor(context, context.getResources().getColor(R.color.drawer_txt_color_d));
            }
            // The folder background uses an integer resource on Utilities.IS_S10_LAUNCHER,
            // IS_S20_LAUNCHER or IS_IOS_LAUNCHER builds, and a color resource otherwise.
            setFolderBackgroundColor(context, (Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER || Utilities.IS_IOS_LAUNCHER) ? context.getResources().getInteger(R.integer.def_folder_bg_color_blur) : context.getResources().getColor(R.color.def_folder_bg_color_with_opacity));
            setFolderPreviewBackgroundColor(context, context.getResources().getInteger(R.integer.def_folder_bg_color_blur));
            // setPageIndicatorColor writes pref_weather_widget_color, so this also changes what
            // getWeatherWidgetColor returns.
            setPageIndicatorColor(context, Utilities.IS_IOS_LAUNCHER ? context.getResources().getColor(R.color.auto_color_ios8_sun) : context.getResources().getColor(R.color.auto_color_night_mode));
            // The desktop label color changes only if it still equals the day color resource, so a
            // color the user picked is left alone.
            if (!Utilities.IS_IOS_LAUNCHER) {
                if (getDesktopIconLabelColor(context) == context.getResources().getColor(R.color.auto_color_ios8_sun)) {
                    if (!Utilities.IS_IOS_LAUNCHER) {
                        setDesktopIconLabelColor(context, context.getResources().getColor(R.color.auto_color_night_mode));
                    }
                }
            }
        } else {
            // The reverse swap returns only the exact -16777216 written at night to -1.
            if (Utilities.IS_IOS_LAUNCHER && getDockBgColor(context) == -16777216) {
                setDockBgColor(context, -1);
            }
            // The 'Default' style makes setDrawerBgColorStyle write -1 as the drawer label color.
            setDrawerBgColorStyle(context, "Default");

            setColorModeAuto(context, true);
            setSearchBarColor(context, context.getResources().getColor(R.color.search_bar_bg_color));
            setDesktopLayerColor(context, 0);
            setFolderBackgroundColor(context, context.getResources().getInteger(R.integer.def_folder_bg_color));
            setFolderPreviewBackgroundColor(context, context.getResources().getInteger(R.integer.def_folder_bg_color));
            setFolderIconLabelColor(context, Utilities.IS_IOS_LAUNCHER ? -1 : context.getResources().getColor(R.color.drawer_txt_color));
            setPageIndicatorColor(context, context.getResources().getColor(R.color.auto_color_ios8_sun));
            // Mirrors the night branch: only a label color that still equals the night resource
            // goes back to the day resource.
            if (getDesktopIconLabelColor(context) == context.getResources().getColor(R.color.auto_color_night_mode)) {
                setDesktopIconLabelColor(context, context.getResources().getColor(R.color.auto_color_ios8_sun));
            }
        }
        // apply writes to disk asynchronously, but the in-memory SharedPreferences is updated at
        // once, so getNightModeEnable sees the new value right away.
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
     * Stores a target under the given key. For the missed-call, SMS and third count keys it also
     * checks the matching static checkbox in LauncherSetting. An unknown key stores nothing.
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

    /**
     * Committed directly to the default preferences, unlike the missed-call and SMS setters around
     * it, which use PrefsManager.
     */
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
     * Uses the fixed store name 'ios_remove_pref', matching getOS14RemoveAppsComponentName.
     */
    public static void setOS14RemoveAppsComponentName(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked("ios_remove_pref", "pref_os14_remove_apps", value);
    }

    /**
     * Writes the same key as setWeatherWidgetColor.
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
     * Follows the same steps as setHideAppsJson, but removes folders before shortcuts and passes
     * false to removeFoldersByHideOrPfolderSave. It stores only the JSON and posts no App Library
     * refresh.
     */
    public static void setPrivateFolderAppsJson(Context context, String json) {
        ArrayList<App> hide_ArrayList = null;
        Gson gson = new Gson();
        try {
            hide_ArrayList = (ArrayList) gson.fromJson(json, new TypeToken<ArrayList<App>>() {
            }.getType());
        } catch (Exception e) {
        }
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
     * Stored in String form, so 4 becomes '4', for getSecondDockIconNum to parse.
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
     * Builds key + '_shortcut_intent', the key that getShortcutIntent reads.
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

    /**
     * Writes pref_persistent_search_bar, the key that getShowSearchBar reads.
     */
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
     * Null becomes '', so getThemeFileName returns an empty String rather than null.
     */
    public static void setThemeFileName(Context context, String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "theme_file_name", fileName);
    }

    /**
     * Committed synchronously to the default preferences rather than through PrefsManager.
     */
    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_package_name", packageName).commit();
    }

    public static void setThemeSelectFont(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_theme_select_font", value);
    }

    /**
     * Stored in String form for getThirdDockIconNum to parse.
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

    public static void setUpdatePackageName(Context context, Set<String> set) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("app_update_list", set).commit();
    }

    public static void setVersionStartFirst(Context context, boolean value) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "pref_version_3_6", value);
    }

    public static void setVersionUpdateDate(Context context, String date) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_version_update_date", date);
    }

    /**
     * The String is stored as given. getWallpaperIsLight returns null until this is called.
     */
    public static void setWallpaperIsLight(Context context, String path) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_wallpaper_is_light", path);
    }

    public static void setWeatherIcon(Context context, Boolean is) {
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context), "weather_icon_color", is);
    }

    /**
     * Shares pref_weather_widget_color with setPageIndicatorColor. switchLauncherModel writes
     * 0xFFFFFFFF here after turning night mode off.
     */
    public static void setWeatherWidgetColor(Context context, int value) {
        PrefsManager.getInstance(context).setIntTracked(value, PrefsManager.getPreferencesName(context), "pref_weather_widget_color");
    }

    /**
     * getWidgetClockThemeKey falls back to a string resource until this stores a value.
     */
    public static void setWidgetClockThemeKey(Context context, String value) {
        PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_widget_clock_theme_key", value);
    }
}
