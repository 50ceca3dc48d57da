package preview;

import java.util.HashMap;

/** Layout tags of the wallpaper wall's mapper to their layout resource ids. */
public class LayoutIdLookup {
    public static final HashMap<String, Integer> keys = new HashMap<>(2);

    static {
        keys.put("layout/wallpaper_wall_preview_image_item_0", 2131559151);
        keys.put("layout/wallpaper_wall_preview_layout_0", 2131559152);
    }
}
