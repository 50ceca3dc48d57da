package crop;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One load of a wallpaper image for the crop screen (WallpaperCropActivity.loadImage): state is
 * NOT_LOADED until the decode ends, then LOADED with the bitmap or ERROR_LOADING.
 */
public final class LoadRequest {
    public static final int NOT_LOADED = 0;
    public static final int ERROR_LOADING = 1;
    public static final int LOADED = 2;

    public final Uri uri;
    public int state = NOT_LOADED;
    public Bitmap bitmap;

    public LoadRequest(Uri uri) {
        this.uri = uri;
    }
}
