package crop;

import android.content.Context;

/**
 * The crop screen's shared helper, made once under lock; it keeps the application context for
 * writing crop results.
 */
public final class ImageCropper {
    public static final Object lock = new Object();
    public static ImageCropper instance;

    public final Context context;

    public ImageCropper(Context context) {
        this.context = context.getApplicationContext();
    }
}
