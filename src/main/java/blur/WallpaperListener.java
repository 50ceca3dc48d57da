/*
 * Callbacks for a horizontal wallpaper offset change and for a wallpaper change; BlurDrawable2
 * implements both.
 */
package blur;

public interface WallpaperListener {
    void onOffsetChanged(float f);

    void onWallpaperChanged();
}
