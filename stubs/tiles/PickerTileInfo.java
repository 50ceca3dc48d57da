package tiles;

/**
 * Stand-in for the AOSP wallpaper picker's "pick image" tile info (not served): the first tile of the
 * picker's strip, which opens the image chooser; the picker builds its view (WallpaperPickerActivity.o).
 */
public final class PickerTileInfo {
}
