/*
 * When the class loads, passes two layout resources, their "layout/..._0" tag strings and the
 * shared map to LauncherUtils2.putIntPair.
 */
package app.livewallpaper;

import app.svg.LauncherUtils2;
import com.liveeffectlib.R;

import java.util.HashMap;

public abstract class LayoutIds {
    public static final HashMap layoutIds = new HashMap(2);

    static {
        LauncherUtils2.putIntPair(R.layout.activity_pic_motion, layoutIds, "layout/activity_pic_motion_0", R.layout.wallpaper_view, "layout/wallpaper_view_0");
    }
}
