/*
 * Describes one row of the wallpaper list; viewType selects which of the other fields
 * WallpaperAdapter2 reads.
 */
package app.wallpaper;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

public final class ListRow {
    public WallpaperItem item;
    public int viewType;
    public ArrayList items;
    public String title;
    public int titleResId;
}
