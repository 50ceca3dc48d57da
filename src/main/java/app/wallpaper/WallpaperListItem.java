/*
 * One adapter row: a type code, plus the wallpaper for type 2.
 */
package app.wallpaper;

import com.liveeffectlib.wallpaper.WallpaperItem;

public final class WallpaperListItem {
    public WallpaperItem wallpaper;
    public int type;
}
