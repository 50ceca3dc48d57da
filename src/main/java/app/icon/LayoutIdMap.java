package app.icon;

import java.util.HashMap;

public abstract class LayoutIdMap
{
    /**
     * Maps a layout name to its numeric resource id.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap(1);
    static
    {
        // layout resource id
        layoutIds.put("layout/activity_iconshape_layout_0", Integer.valueOf(2131558436));
    }
}
