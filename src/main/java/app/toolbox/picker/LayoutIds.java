/*
 * Fills a static map from layout tag to layout id once, when the class is first loaded.
 */
package app.toolbox.picker;

import app.svg.LauncherUtils2;

import java.util.HashMap;

/**
 * Layout resource ids by layout tag.
 */
public abstract class LayoutIds {

    /**
     * Sized for the seven tag strings registered below. Because the map uses raw types, lookups
     * return Object and callers must cast.
     */
    public static final HashMap LAYOUT_IDS = new HashMap(7);

    static {
        // Each call passes two ids and two tags, with the map placed between the first id and its
        // tag.
        LauncherUtils2.putPair(2131559097, LayoutIds.LAYOUT_IDS, "layout/toolbox_item_view_0", 2131559098, "layout/toolbox_lib_activity_layout_0");
        LauncherUtils2.putPair(2131559099, LayoutIds.LAYOUT_IDS, "layout/toolbox_theme_item_0", 2131559100, "layout/toolbox_theme_layout_0");
        LauncherUtils2.putPair(2131559101, LayoutIds.LAYOUT_IDS, "layout/toolbox_wallpaper_item_0", 2131559102, "layout/toolbox_wallpaper_layout_0");
        LayoutIds.LAYOUT_IDS.put("layout/toolbox_weather_ios14_widget_layout_0", 2131559103);
    }

}
