/*
 * Holds a fixed map from the tag string on a layout's root to that layout's resource id. It is
 * filled once in the static block, and instances are never made. A tag missing from the map gives
 * null from HashMap.get, so a lookup must handle an unknown tag. Each key names its resource
 * folder, so a layout with a variant in another folder needs one entry per folder.
 */
package com.model.creative.launcher;

import java.util.HashMap;

/** The launcher mapper's table from a layout root's tag to the layout's id (DataBinderMapperImpl.getLayoutId). */
public final class DataBinderMapperImpl$InnerLayoutIdLookup {
    /**
     * The capacity matches the 45 entries put below. The map is public and mutable, so anything
     * that writes to it changes every later lookup.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(45);

    static {
        // Each key is built from the resource folder, the layout name and the suffix "_0". A root
        // tag must match the key character for character, or the lookup gives null.
        sKeys.put("layout/activity_prime_sub_section_0", com.model.creative.launcher.R.layout.activity_prime_sub_section);
        sKeys.put("layout/activity_prime_sub_section_all_0", com.model.creative.launcher.R.layout.activity_prime_sub_section_all);
        sKeys.put("layout/activity_prime_sub_section_removead_0", com.model.creative.launcher.R.layout.activity_prime_sub_section_removead);
        sKeys.put("layout/activity_prime_sub_section_unlock_feature_0", com.model.creative.launcher.R.layout.activity_prime_sub_section_unlock_feature);
        sKeys.put("layout/activity_prime_sub_section_unlock_theme_0", com.model.creative.launcher.R.layout.activity_prime_sub_section_unlock_theme);
        sKeys.put("layout/activity_setting_choose_0", com.model.creative.launcher.R.layout.activity_setting_choose);
        // The clock widget layouts each get their own key, although several share a prefix.
        // Lookups go by the whole key, never by prefix.
        sKeys.put("layout/clock_free_style_text_clock_layout_0", com.model.creative.launcher.R.layout.clock_free_style_text_clock_layout);
        sKeys.put("layout/clock_theme_list_view_0", com.model.creative.launcher.R.layout.clock_theme_list_view);
        sKeys.put("layout/clock_widget_ios_0", com.model.creative.launcher.R.layout.clock_widget_ios);
        sKeys.put("layout/clock_widget_ios_4x2_0", com.model.creative.launcher.R.layout.clock_widget_ios_4x2);
        sKeys.put("layout/clock_widget_ios_4x4_0", com.model.creative.launcher.R.layout.clock_widget_ios_4x4);
        sKeys.put("layout/color_icon_edit_bottom_layout_0", com.model.creative.launcher.R.layout.color_icon_edit_bottom_layout);
        sKeys.put("layout/custom_calendar_layout_0", com.model.creative.launcher.R.layout.custom_calendar_layout);
        sKeys.put("layout/custom_text_clock_layout_0", com.model.creative.launcher.R.layout.custom_text_clock_layout);
        // The custom widget child layouts are listed one by one. Adding a new bound child layout
        // means adding its tag here too, or its tag finds no id.
        sKeys.put("layout/custom_widget_image_view_child_0", com.model.creative.launcher.R.layout.custom_widget_image_view_child);
        sKeys.put("layout/custom_widget_marquee_text_view_child_0", com.model.creative.launcher.R.layout.custom_widget_marquee_text_view_child);
        sKeys.put("layout/custom_widget_shape_image_view_child_0", com.model.creative.launcher.R.layout.custom_widget_shape_image_view_child);
        sKeys.put("layout/custom_widget_text_clock_child_0", com.model.creative.launcher.R.layout.custom_widget_text_clock_child);
        sKeys.put("layout/custom_widget_text_view_child_0", com.model.creative.launcher.R.layout.custom_widget_text_view_child);
        sKeys.put("layout/download_progress_content_dialog_0", com.model.creative.launcher.R.layout.download_progress_content_dialog);
        // The flip widget layouts are entered the same way: one key per layout file in the
        // "layout" folder.
        sKeys.put("layout/flip_widget_add_0", com.model.creative.launcher.R.layout.flip_widget_add);
        sKeys.put("layout/flip_widget_config_item_0", com.model.creative.launcher.R.layout.flip_widget_config_item);
        sKeys.put("layout/flip_widget_config_layout_0", com.model.creative.launcher.R.layout.flip_widget_config_layout);
        sKeys.put("layout/flip_widget_item_edit_layout_0", com.model.creative.launcher.R.layout.flip_widget_item_edit_layout);
        // The folder configuration layouts each need their own entry. A layout that lost its
        // binding would leave a stale entry here that still maps to its id.
        sKeys.put("layout/folder_expand_layout_0", com.model.creative.launcher.R.layout.folder_expand_layout);
        sKeys.put("layout/folder_super_config_main_layout_0", com.model.creative.launcher.R.layout.folder_super_config_main_layout);
        sKeys.put("layout/folder_super_config_section_background_0", com.model.creative.launcher.R.layout.folder_super_config_section_background);
        sKeys.put("layout/folder_super_config_section_grid_0", com.model.creative.launcher.R.layout.folder_super_config_section_grid);
        sKeys.put("layout/folder_super_config_section_swipe_action_0", com.model.creative.launcher.R.layout.folder_super_config_section_swipe_action);
        sKeys.put("layout/folder_super_config_section_title_0", com.model.creative.launcher.R.layout.folder_super_config_section_title);
        sKeys.put("layout/folder_super_config_tab_layout_0", com.model.creative.launcher.R.layout.folder_super_config_tab_layout);
        sKeys.put("layout/folder_super_config_view_pager_0", com.model.creative.launcher.R.layout.folder_super_config_view_pager);
        sKeys.put("layout/lib_clock_widget_layout_0", com.model.creative.launcher.R.layout.lib_clock_widget_layout);
        sKeys.put("layout/prime_guide_activity_0", com.model.creative.launcher.R.layout.prime_guide_activity);
        sKeys.put("layout/prime_guide_dialog_layout_0", com.model.creative.launcher.R.layout.prime_guide_dialog_layout);
        sKeys.put("layout/search_bar_picture_layout_0", com.model.creative.launcher.R.layout.search_bar_picture_layout);
        sKeys.put("layout/super_folder_layout_0", com.model.creative.launcher.R.layout.super_folder_layout);
        sKeys.put("layout/theme_icon_shape_layout_0", com.model.creative.launcher.R.layout.theme_icon_shape_layout);
        // The landscape variant lives in "layout-land" but maps to the same id as its portrait
        // twin, so a tag from either folder resolves to one layout. It is the only layout here
        // with two keys.
        sKeys.put("layout-land/theme_icon_shape_layout_0", com.model.creative.launcher.R.layout.theme_icon_shape_layout);
        sKeys.put("layout/theme_select_item_layout_0", com.model.creative.launcher.R.layout.theme_select_item_layout);
        sKeys.put("layout/theme_select_layout_0", com.model.creative.launcher.R.layout.theme_select_layout);
        sKeys.put("layout/wallpaper_select_item_layout_0", com.model.creative.launcher.R.layout.wallpaper_select_item_layout);
        sKeys.put("layout/wallpaper_select_layout_0", com.model.creative.launcher.R.layout.wallpaper_select_layout);
        sKeys.put("layout/widget_themes_item_layout_0", com.model.creative.launcher.R.layout.widget_themes_item_layout);
        // This entry comes last and out of name order. A HashMap keeps no order, so placement has
        // no effect on lookups.
        sKeys.put("layout/super_folder_layout_icon_view_0", com.model.creative.launcher.R.layout.super_folder_layout_icon_view);
    }

    /**
     * The private constructor keeps the class from being instantiated. All use goes through the
     * static sKeys table.
     */
    private DataBinderMapperImpl$InnerLayoutIdLookup() {
    }
}
