package ui;

/**
 * The screen a TransformSetImageView reports its scrolling to (WallpaperSetActivity); the view
 * casts it back to that screen to move the slide button.
 */
public interface ImageScrollListener {
}
