package ui;

/**
 * The screen a wallpaper set screen's slide button belongs to (WallpaperSetActivity).
 */
public interface SlideListener {
}
