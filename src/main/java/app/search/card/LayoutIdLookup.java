/*
 * Fills the map once when the class loads, through three putIntPair calls that each pass two
 * layout ids with their tags. The map's starting capacity of six matches the six tags.
 */
package app.search.card;

import app.svg.LauncherUtils2;

import java.util.HashMap;

// Layout ids keyed by their data binding tags
public abstract class LayoutIdLookup {
    public static final HashMap layoutIds = new HashMap(6);

    static {
        LauncherUtils2.putIntPair(2131558517, layoutIds, "layout/card_manager_0", 2131558719, "layout/hot_word_0");
        LauncherUtils2.putIntPair(2131558994, layoutIds, "layout/recent_apps_0", 2131559007, "layout/search_0");
        LauncherUtils2.putIntPair(2131559062, layoutIds, "layout/taboola_news_layout_0", 2131559106, "layout/top_sites_0");
    }
}
