/*
 * Holds the shared state behind the wallpaper list: the rows WallpaperAdapter2 renders, plus
 * display flags and two further item lists.
 */
package app.wallpaper;

import java.util.ArrayList;

public final class AdapterData {
    public boolean isLoading;
    public boolean showLikes;
    public boolean showLocks;

    public final ArrayList rows = new ArrayList<>();
    public final ArrayList featured = new ArrayList<>();
    public final ArrayList recent = new ArrayList<>();
}
