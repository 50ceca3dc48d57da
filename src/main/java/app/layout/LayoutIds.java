/*
 * Static map from a layout tag string to one layout resource id, filled once when the class loads.
 */
package app.layout;

import java.util.HashMap;

public abstract class LayoutIds {
    public static final HashMap layoutIds;

    static {
        HashMap map = new HashMap(1);
        layoutIds = map;
        map.put("layout/lib_applist_item_layout_0", Integer.valueOf(2131558754));
    }
}
