/*
 * Row list that WallpaperAdapter reads and rewrites, alongside header, footer and edit-mode flags.
 */
package app.wallpaper;

import java.util.ArrayList;

public final class WallpaperListState {
    public final ArrayList recentItems = new ArrayList();
    public final ArrayList items = new ArrayList();
    public boolean hasHeader;
    public boolean hasFooter;
    public boolean editMode;
}
