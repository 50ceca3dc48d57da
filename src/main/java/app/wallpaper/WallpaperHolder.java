package app.wallpaper;

import android.app.Activity;
import android.widget.ImageView;

/**
 * An image that follows a setting: when the watched content changes (ContentChangeObserver kind
 * 1) the image shows its first drawable again (ThemeApplyTask kind 1).
 */
public final class WallpaperHolder {
    public final Activity activity;
    public final ImageView imageView;
    public final int[] resIds;

    public WallpaperHolder(Activity activity, ImageView imageView, int[] resIds) {
        this.activity = activity;
        this.imageView = imageView;
        this.resIds = resIds;
    }
}
