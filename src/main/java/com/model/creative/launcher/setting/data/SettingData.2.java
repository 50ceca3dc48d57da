package com.model.creative.launcher.setting.data;

/**
 * Holds the preference key names and default values shared by the launcher settings. Each key
 * string is what gets written to storage, so changing a value makes previously saved settings
 * unreadable under the new name.
 */
public class SettingData {

    private static final String TAG = "SettingData";
    public static final String PREF_EDITMODE_GUIDE = "pref_editmode_guide";
    /**
     * The stored key is the string value, which differs in spelling and case from the constant
     * name. Keep the value unchanged, or the saved flag will be lost.
     */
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
     * This is an alpha value on the 0 to 255 scale, so 127 is roughly half opacity (127 / 255 ≈
     * 0.50).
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
    /**
     * This is an int size value, not a key. It sits among the string keys but shares nothing with
     * them.
     */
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
     * The default folder grid, as a two-element array of 4 and 4.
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
    /**
     * This value of 0 sits apart from the padding modes 1 to 3 declared further down, so the four
     * values stay distinct.
     */
    public static final int WIDGET_PADDING_DEFAULT = 0;
    private static final String PREF_WIDGET_CLOCK_THEME_KEY = "pref_widget_clock_theme_key";
    /**
     * A single shared instance held statically for this class.
     */
    private static SettingData mInstance;

    public static final String PREF_SHOW_RAMBAR = "show_rambar";
    private static final String PREF_NOTIFICATION_TOOLBAR_MORE = "pref_notification_toolbar_more";
    public static final String PREF_IS_TODOIST_WIDGET = "pref_is_todoist_widget";
    public static final String PREF_PRIVATE_FOLDER_APPS = "pref_private_folder_apps";
    /**
     * The trailing underscore suggests this is a prefix that gets completed with a further value,
     * such as an index, before use.
     */
    public static final String PREF_IS_SCREEN_HIDE_ = "pref_is_screen_hide_";
    public static final String PREF_VOTENAME_ENABLE = "pref_votename_enable";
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
    /**
     * The constant name is spelled differently from its stored value. The value governs which
     * entry is read and written.
     */
    public static final String PREF_KEY_PRESISTENT = "pref_key_persistent";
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
    /**
     * These values are display-style names rather than keys. A stored animation choice is compared
     * against them, so renaming one would stop older saved choices from matching.
     */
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
    /**
     * This constant is marked deprecated and is kept only so the name still exists.
     */
    @Deprecated
    private static final String iconpack_tips = "iconpack_tips";
   /**
    * The package name used as the default theme when no other theme is stored.
    */
   public static final String defaultThemePkg = "com.model.creative.launcher.androidL";
    /**
     * The defaults in this group are stored as strings, not ints, so any code reading them has to
     * parse the value.
     */
    private static final String homeScreenDefault = "0";
    private static final String iconPositionDefault = "1";
    private static final String desktopMarginDefault = "1";
    public static final String PREF_HAD_CHANGE_THEME = "pref_had_change_theme";
    public static final String PREF_THEME_PACKAGE_NAME = "pref_theme_package_name";
    public static final String PREF_THEME_FILE_NAME = "theme_file_name";
    public static final String PREF_THEME_APP_NAME = "pref_theme_app_name";

    /**
     * These are font style codes stored under PREF_THEME_ALL_ICON_FONT, with values from 0 to 3.
     */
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

    /**
     * A lower value means faster scrolling. 0 is the fastest, 100 is the default, and 150 is the
     * slowest. New steps should keep this ordering.
     */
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
     * This default is a semicolon-separated list of item ids, and it ends with a trailing
     * semicolon. Any code that splits it must allow for the empty piece after the last separator.
     */
    public static final String PREF_SIDEBAR_KKTOOL_ITEMS_STRING_DEFAULT = "102;103;104;105;106;";

    /**
     * These values contain spaces and are compared as literal strings, so their exact spelling
     * matters.
     */
    public static final String PREF_SIDEBAR_STYLE_FULL_SCREEN = "full screen";
    public static final String PREF_SIDEBAR_STYLE_NOT_FULL_SCREEN = "not full screen";

    public static final String PREF_SIDEBAR_EVERYWHERE_HANDLE_SHOW_FIRST = "pref_sidebar_everywhere_handle_show_first";
    public static final String PREF_SIDEBAR_EVERYWHERE_HANDLE_ONCLICK_FIRST = "pref_sidebar_everywhere_handle_onclick_first";

    /**
     * Each gesture key has a matching "_string" key. Both have to stay paired when a gesture is
     * added or renamed.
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
    /**
     * The constant name says "TURN_OF" but the stored value says "turn_off". The value is the key
     * that is actually used.
     */
    public static final String PREF_GUESTURE_HOME_BUTTON_TO_TURN_OF_SCREEN = "pref_guesture_home_button_to_turn_off_screen";
    public static final String PREF_GUESTURE_HOME_BUTTON_TO_TURN_OF_SCREEN_ENABLE = "pref_guesture_home_button_to_turn_off_screen_enable";
    /**
     * This is a suffix appended to another key, not a full key on its own.
     */
    public static final String PREF_GUESTURE_SHORTCUT_INTENT = "_shortcut_intent";
    /**
     * The default is the string "0", so it is stored as text and not as an int.
     */
    public static final String guestureDownDefault = "0";

    /**
     * The constant name says "ICON_NUMBER", but the stored key is "pref_second_dock_icons".
     */
    public static final String PREF_SECOND_DOCK_ICON_NUMBER = "pref_second_dock_icons";
    public static final String PREF_THIRD_DOCK_ICON_NUMBER = "pref_third_dock_icons";
    /**
     * The default number of dock pages.
     */
    public static final int dockPagesDefault = 1;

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
    /**
     * These screen ids are longs. 1100 and 1200 must not collide with any other screen ids used in
     * the launcher.
     */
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
}
