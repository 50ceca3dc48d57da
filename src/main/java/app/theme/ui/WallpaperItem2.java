package app.theme.ui;

/**
 * A wallpaper entry. baseName has no extension; the delete listener adds one.
 */
public final class WallpaperItem2 {
    public String filePath;
    public String title;
    public String baseName;
    /** "normal", or "Local"/"Other" for the two entries that end the list (MineWallpaperView). */
    public String type;
}
