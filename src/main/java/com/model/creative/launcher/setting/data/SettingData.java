package com.model.creative.launcher.setting.data;

/**
 * Constants for preference keys, option values and numeric codes. Key strings are stored on the
 * device, so changing one leaves values saved under the old key unread.
 */
public class SettingData {
    public static final String PREF_DESKTOP_STATUS_DARK_ICON ="pref_desktop_status_dark_icon";
    public static final String PREF_DESKTOP_TRANSPARENT_STATUS_BAR_CLONE ="pref_desktop_transparent_status_bar_clone";


    public static final String PREF_DOCK_ENABLE_DOCK = "pref_dock_enable_dock";
    public static final String PREF_DOCK_SHOW_LABEL = "pref_dock_show_label";
    public static final String PREF_DOCK_PAGES = "pref_dock_pages";
    public static final String PREF_DOCK_ICON_NUMBER = "pref_dock_icons";
    public static final String PREF_DOCK_NAVIGATION_BAR_ENABLE = "pref_dock_navigation_bar_enable";
    public static final String PREF_DOCK_ICON_SIZE = "pref_dock_icon_size";
    public static final String PREF_DOCK_HEIGHT = "pref_dock_height";
    /**
     * The dock height scale is bounded by this value and DOCK_HEIGHT_SCALE_MAX. For example, a
     * 60-pixel base height gives about 40 pixels at the minimum and 90 at the maximum.
     */
    public static final float DOCK_HEIGHT_SCALE_MIN = 0.67f;
    public static final float DOCK_HEIGHT_SCALE_MAX = 1.5f;
    public static final String PREF_DOCK_HEIGHT_SCALE = "pref_dock_height_scale";
    /**
     * The dock corner scale runs from 0.0 to 0.5. At 0.5 of a 60-pixel dock, the radius is 30
     * pixels, half the height, which gives fully round ends.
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
    /**
     * This is the default value stored under PREF_DOCK_APP_UP_AND_DOWN. It is a non-null marker
     * string, so a reader compares against this text rather than checking for null.
     */
    public static final String DEFAULT_LAUNCHER_APP_GUESTURE_DOCK_UP_AND_DOWN = "null_string";
    public static final String PREF_DOCK_ALLOW_WIDGETS_IN_DOCK = "pref_dock_allow_widgets_in_dock";
    public static final String PREF_DOCK_BACKGROUND_SHAPE = "pref_dock_background_shape";
    public static final String PREF_DOCK_WIDTH_MARGIN = "pref_dock_width_margin";
    public static final String PREF_DOCK_WIDTH_MARGIN_SCALE = "pref_dock_width_margin_scale";
    public static final String PREF_DOCK_BOTTOM_MARGIN_SCALE = "pref_dock_bottom_margin_scale";

    public static final String PREF_DRAWER_FOLDERS = "pref_drawer_folders";
    public static final String PREF_DRAWER_GRID_ROW_SIZE = "pref_drawer_grid_row_size";
    /**
     * The key text reads "cloumn", not "column". Values already saved use this exact text, so
     * correcting the spelling would drop each user's saved column count.
     */
    public static final String PREF_DRAWER_GRID_COLUMN_SIZE = "pref_drawer_grid_cloumn_size";
    public static final String PREF_DRAWER_LANDSCAPE_GRID_COLUMN_SIZE = "pref_drawer_landscape_grid_cloumn_size";
    public static final String PREF_DRAWER_LANDSCAPE_GRID_ROW_SIZE = "pref_drawer_landscape_grid_row_size";
    /**
     * Drawer icon scale is now kept in separate landscape and portrait keys, which are declared
     * just below.
     */
    @Deprecated
    public static final String PREF_DRAWER_ICON_SCALE = "pref_drawer_icon_scale";
    public static final String PREF_DRAWER_ICON_SCALE_LAND = "pref_drawer_icon_scale_land";
    public static final String PREF_DRAWER_ICON_SCALE_PORT = "pref_drawer_icon_scale_port";
    private static final String PREF_DRAWER_ITEM_SCALE_SIZE = "drawer_item_scale_size";
    private static final String PREF_DRAWER_ITEM_SCALE_SIZE_LAND = "drawer_item_scale_size_land";
    /**
     * A negative value marks "no count set", since a real dock icon count is never below zero.
     */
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
     * This is one of the drawer slide values. The others follow as DRAWER_SLIDE_* and are stored
     * as these display strings.
     */
    public static final String DEFAULT_DRAWER_SLIDE_ORIENTATION = "Horizontal";
    public static final String DRAWER_SLIDE_LIST = "List";
    public static final String DRAWER_SLIDE_N_VERTICAL = "N Style";
    public static final String DRAWER_SLIDE_VERTICAL = "Vertical";
    public static final String DRAWER_SLIDE_VERTICAL_CATEGORY = "Vertical with category";
    public static final String DRAWER_BG_BLUR_STYLE = "Blur wallpaper";
    public static final String DRAWER_BG__DARK_STYLE = "Dark";
    public static final String DRAWER_BG__DEFAULT_STYLE = "Default";
    public static final String DRAWER_BG__LIGHT_STYLE = "Light";
    private static final int DRAWER_ICONBG_COLOR = 0xff000000;
    public static final boolean DRAWER_SUGGEST_ENABLE_DEFAULT = true;
    public static final String PREF_ADJUST_HANDLE  = "adjust_handle";
    public static final String PREF_AUTO_HIDE_HANDLE = "auto_hide_handle";
    public static final String PREF_DRAG_HANDLE_ENABLE = "drag_handle_enable";
    public static final String PREF_DRAG_HANDLE_COLOR = "drag_handle_color";
    public static final String PREF_DRAG_HANDLE_TRANSPARENT = "pref_drag_handle_transparent";
    public static final String PREF_DRAG_HANDLE_OPACITY = "drag_handle_opacity";
    public static final String PREF_DRAG_HANDLE_LOCATION = "drag_handle_location_new";

    /**
     * The key keeps the "destop" spelling. Renaming it would orphan the saved value.
     */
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
    /**
     * This key also reads "cloumn", and the same rule holds: the stored key must stay as written.
     */
    public static final String PREF_DESKTOP_GRID_COLUMN_SIZE = "pref_desktop_grid_cloumn_size";
    public static final String PREF_DESKTOP_COLOR_LAYER= "pref_desktop_color_layer";
    public static final String PREF_DESKTOP_HORIZONTAL_MARGIN = "pref_desktop_horizontal_margin";
    public static final String PREF_DESKTOP_VERTICAL_MARGIN = "pref_desktop_vertical_margin";
    public static final String PREF_DESKTOP_TEXT_SIZE = "pref_desktop_text_size";
    public static final String PREF_DESKTOP_ICON_LABEL_SHADOW="pref_desktop_icon_label_shadow";
    public static final String PREF_DESKTOP_SHOW_NOTIFICATION="pref_desktop_show_notification";
    public static final String PREF_DESKTOP_HIDE_NOTIFICATION_BAR = "pref_desktop_hide_notification_bar";
    /**
     * DEFAULT and DEFAULT_INT have the same value, -1. Code comparing against either one matches
     * the same stored number.
     */
    public static final int DEFAULT = -1;
    public static final int DEFAULT_INT = -1;
    /**
     * These colors are ARGB with an alpha byte of 0xFF, so they are opaque.
     */
    public static final int DEFAULT_SIDE_BAR_COLOR = 0xFF3D3D3D;
    public static final int DEFAULT_ICON_LABEL_COLOR = 0xFFFFFFFF;
    /**
     * A higher number here does not mean a later style, because the 4.0 style has value 1 and the
     * 4.4 style has value 0.
     */
    public static final int DESKTOP_STYLE_WALLPAPER_4_0 = 1;
    public static final int DESKTOP_STYLE_WALLPAPER_4_4 = 0;
    /**
     * These are edit mode style codes stored under PREF_DESKTOP_EDITMODE_STYLE.
     */
    public static final int EDIT_MODE_STYLE_NEW = 0;
    public static final int EDIT_MODE_STYLE_ORIGINAL = 1;
    public static final int EDIT_MODE_STYLE_MUTIL = 2;
    /**
     * Transition effect names are stored as these strings under PREF_DESKTOP_TRANSITION_EFFECT, so
     * renaming one changes which effect a saved value maps to.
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
     * Only 24 bits are set and the top byte is zero, so when used as an ARGB color this is fully
     * transparent white, not opaque white.
     */
    public static final int DEFAULT_COLOR_ALPHA_WHITE = 0xffffff;
    public static final int DESKTOP_DOCK_MARGIN_NONE = 0;
    public static final int DESKTOP_DOCK_MARGIN_DEFAULT = 1;
    public static final int DESKTOP_DOCK_MARGIN_LARGE = 2;
    /**
     * The dock shape codes are not in visual order and start at 1. Value 0 is not a shape, so it
     * can serve as a separate state.
     */
    public static final int DOCK_RECTANGLE = 2;
    public static final int DOCK_PLATFORM = 1;
    public static final int DOCK_ROUNDED = 3;
    public static final int DOCK_ARC = 4;
    public static final int DOCK_HALF_ROUNDED = 5;
    /**
     * There is no value 1 in this scale, so any code reading these numbers must not assume a
     * continuous range.
     */
    public static final int NONE = 0;
    public static final int MEDIUM = 2;
    public static final int LARGE = 3;
    public static final String PREF_ANIMATE = "animate";

    public static final String PREF_DEFAULT_SIZE = "pref_default_size";

    /**
     * This is an intent action string. It carries the package prefix so it does not clash with
     * actions from other apps.
     */
    public static final String ACTION_REGISTER_NOTIFICATION_LISTENER = "com.model.creative.launcher.action_register_notification_listener";

    // Gesture actions
    public static final int GUESTURE_DO_NOTHING = 0;
    /**
     * Gesture action codes are stored as ints, so renumbering one changes what existing saved
     * gestures do.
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
    /**
     * This shares the value 13 with GUESTURE_HIDE_APP, so a stored 13 cannot tell the two actions
     * apart. Any switch over these codes can list 13 only once.
     */
    public static final int GUESTURE_SHOW_MENU_CUSTOMIZE = 13;
    public static final int GUESTURE_OPEN_APP_SEARCH = 15;
    public static final int GUESTURE_OPEN_CONTROL_CENTER = 16;
    public static final int GUESTURE_OPEN_APP_LIBRARY = 17;
    public static final int GUESTURE_OPEN_OVERLAY_NOTIFICATION = 18;
    public static final int GUESTURE_OPEN_OVERLAY_CONTROL = 19;
    /**
     * Stands apart from the 0..19 run of gesture actions, so a new sequential action can take 20
     * without meeting it.
     */
    public static final int GUESTURE_DESKTOP_DOUBLE_TAP_TO_TURN_OFF_SCREEN = 101;

    //Icon scale states
    public static final int ICON_SCALE_STATE_NONE = 0;
    /**
     * These are icon scale states, which say which area an icon is being scaled for.
     */
    public static final int ICON_SCALE_STATE_DESKTOP = 1;
    public static final int ICON_SCALE_STATE_DRAWER = 2;
    public static final int ICON_SCALE_STATE_DOCK = 3;
    public static final int ICON_SCALE_STATE_FOLDER = 4;
    public static final int ICON_SCALE_STATE_SMALL = 5;

    //Folder preview backgrounds
    public static final int FOLDER_PREVIEW_BACKGROUND_NONE = 0;
    /**
     * These are folder preview background codes, running from 0 to 7.
     */
    public static final int FOLDER_PREVIEW_BACKGROUND_DEFAULT = 1;
    public static final int FOLDER_PREVIEW_BACKGROUND_SQUARE = 2;
    public static final int FOLDER_PREVIEW_BACKGROUND_DISC = 3;
    public static final int FOLDER_PREVIEW_BACKGROUND_DARK_RING = 4;
    public static final int FOLDER_PREVIEW_BACKGROUND_TOUCHWIZ_STYLE = 5;
    public static final int FOLDER_PREVIEW_BACKGROUND_CUSTOM = 6;
    public static final int FOLDER_PREVIEW_BACKGROUND_S8 = 7;
    public static final String FOLDER_NATIVE_STYLE = "Native style";
    public static final String FOLDER_PREVIEW_STACK = "line";
    public static final String FOLDER_PREVIEW_GRID2X3 = "grid2x3";
    public static final String FOLDER_S8_STYLE = "New style";
    public static final String FOLDER_IOS_STYLE = "iOS style";
    /**
     * As with DEFAULT_COLOR_ALPHA_WHITE, the alpha byte is zero. Compare with
     * DEFAULT_ICON_LABEL_COLOR_FOLDER below, which carries a full 0xff alpha.
     */
    public static final int DEFAULT_FOLDER_BACKGROUND_COLOR = 0xffffff;
    public static final int DEFAULT_ICON_LABEL_COLOR_FOLDER = 0xff000000;
    /**
     * This is a key prefix, not a full key. Something is appended to it to form a key for each
     * folder.
     */
    public static final String FOLDER_EXPAND_BG_COLOR = "folder_expand_bg_color_";

    /**
     * The key string ends in "_new_second", which does not match the constant name. The stored key
     * is what counts, so keep the string as is.
     */
    public static final String PREF_APPS_SORT = "pref_apps_sort_new_second";
    public static final String PREF_APPS_SORT_CHANGED = "pref_apps_sort_changed";
    /**
     * Both sort defaults are kept. -1 sits outside the non-negative sort codes, so it can be told
     * apart from DEFAULT_APPS_SORT's 0.
     */
    public static final int DEFAULT_APPS_SORT_NEW_FIRST = -1;
    public static final int DEFAULT_APPS_SORT = 0;

    //Folder preview styles
    public static final int FOLDER_PREVIEW_STYLE_NULL = -1;
    public static final int FOLDER_PREVIEW_STYLE_STACK = 0;
    public static final int FOLDER_PREVIEW_STYLE_FAN= 1;
    public static final int FOLDER_PREVIEW_STYLE_GRID2= 2;
    public static final int FOLDER_PREVIEW_STYLE_GRID2X3 =3;
    public static final int FOLDER_PREVIEW_STYLE_GRID3=4;
    public static final int FOLDER_PREVIEW_STYLE_LINE=5;
    public static final int FOLDER_PREVIEW_STYLE_CLIPPED=6;
    /**
     * This has package access only and equals FOLDER_PREVIEW_STYLE_STACK, so the default preview
     * is the stack style.
     */
    static final int PREF_DEFAULT_FOLDER_PREVIEW_STYLE=0;

    /**
     * This is a suffix appended to another key to make a "first time" flag for that key.
     */
    public static final String FIRST_TIME_STRING="_first_time_string";
    public static final String GOOGLE_SEARCH_PAGE="google_search_page";
    public static final String ENHANCED_SEARCH_PAGE="enhanced_search_page";
    public static final String NATIVE_SEARCH_PAGE="native_search_page";

    /**
     * These are plugin package names for the iOS and S10 models, matching MODEL_IOS and MODEL_S10
     * below.
     */
    public static final String MODEL_PKG_IOS = "com.model.creative.launcher.os.plugin";
    public static final String MODEL_PKG_S10 = "com.model.creative.launcher.s10.plugin";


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
    private static final String APP_OPEN_ANIMATION_CIRCLE_STRING = "circle";
    private static final String APP_OPEN_ANIMATION_SLIDE_UP_STRING = "slide up";
    private static final String APP_OPEN_ANIMATION_SYSYTME_STRING = "system";
    private static final String APP_OPEN_ANIMATION_RIPPLE_STRING = "ripple";
    /**
     * The numeric codes 0..3 match the private strings above by meaning, not by declaration order.
     * For example, "circle" is declared first but has code 2.
     */
    public static final int APP_OPEN_ANIMATION_SYSYTME = 0;
    public static final int APP_OPEN_ANIMATION_SLIDE_UP = 1;
    public static final int APP_OPEN_ANIMATION_CIRCLE = 2;
    public static final int APP_OPEN_ANIMATION_RIPPLE = 3;
    /**
     * The ID given to the first desktop page. Screen IDs are longs and start here, not at zero.
     */
    public static final long FIRST_PAGE_SCREENID = 1000L;
    public static final String IS_FIRST_SCROLL_TO_DEFAULT_SCREEN = "is_first_scroll_to_default_screen";

    public static final String PREF_COMMON_ENABLE_PRIVATE_FOLDER_APPS = "pref_common_enable_private_folder_apps";
    public static final String PREF_COMMON_SET_HIDDEN_APPS_FOR_GUEST_MODE = "pref_common_set_hidden_apps_for_guest_mode";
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
    /**
     * This is a suffix appended to a key name, giving a separate key for a default value.
     */
    public static final String DEFAUlT_STRING = "_default";

}
