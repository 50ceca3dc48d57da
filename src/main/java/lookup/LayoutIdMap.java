/*
 * Maps layout tags to layout resource ids; a static initializer fills it once, when the class is
 * first used, and a lookup by tag gives the id or null.
 */
package lookup;

import java.util.HashMap;

/** Layout tags of the theme store's mapper ("layout/<name>_0") to their layout resource ids. */
public class LayoutIdMap {
    /**
     * final fixes only the reference, and the map itself can still change; 25 is an initial
     * capacity, not a limit, and the table grows as entries are added.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(25);

    static {
        // Each key is "layout/", then the layout's name, then "_0"; the 25 entries are put in
        // alphabetical order of name, which makes no difference to a HashMap.
        layoutIds.put("layout/detail_title_bar_layout_0", Integer.valueOf(2131558614));
        layoutIds.put("layout/icon_shape_item_0", Integer.valueOf(2131558725));
        layoutIds.put("layout/layout_wallpaper_new_detail_activity_0", Integer.valueOf(2131558750));
        layoutIds.put("layout/layout_wp_detail_fragment_0", Integer.valueOf(2131558751));
        layoutIds.put("layout/layout_wp_preview_item_0", Integer.valueOf(2131558752));
        layoutIds.put("layout/live_wallpaper_tab_activity_0", Integer.valueOf(2131558789));
        layoutIds.put("layout/mine_tab_activity_0", Integer.valueOf(2131558816));
        layoutIds.put("layout/play_wallpaper_activity_0", Integer.valueOf(2131558912));
        layoutIds.put("layout/set_wallpaper_activity_0", Integer.valueOf(2131559022));
        layoutIds.put("layout/simple_store_layout_0", Integer.valueOf(2131559041));
        layoutIds.put("layout/theme_detail_layout_0", Integer.valueOf(2131559070));
        layoutIds.put("layout/theme_feed_view_0", Integer.valueOf(2131559075));
        layoutIds.put("layout/theme_latest_view_item_0", Integer.valueOf(2131559078));
        layoutIds.put("layout/theme_lib_search_layout_0", Integer.valueOf(2131559079));
        layoutIds.put("layout/theme_more_item_0", Integer.valueOf(2131559083));
        layoutIds.put("layout/theme_pre_item_0", Integer.valueOf(2131559084));
        layoutIds.put("layout/theme_preview_config_layout_0", Integer.valueOf(2131559085));
        layoutIds.put("layout/theme_preview_item_0", Integer.valueOf(2131559086));
        layoutIds.put("layout/theme_preview_layout_0", Integer.valueOf(2131559087));
        layoutIds.put("layout/theme_tab_activity_0", Integer.valueOf(2131559092));
        layoutIds.put("layout/wallpaper_category_view_0", Integer.valueOf(2131559117));
        layoutIds.put("layout/wallpaper_each_category_activity_0", Integer.valueOf(2131559123));
        layoutIds.put("layout/wallpaper_feed_item_view_0", Integer.valueOf(2131559125));
        layoutIds.put("layout/wallpaper_latest_view_list_0", Integer.valueOf(2131559130));
        // Integer.valueOf boxes each id for the map, and a tag with any suffix other than "_0" is
        // not found.
        layoutIds.put("layout/wallpaper_preview_bottom_bar_layout_0", Integer.valueOf(2131559142));
    }
}
