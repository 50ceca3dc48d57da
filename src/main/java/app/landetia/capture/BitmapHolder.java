package app.landetia.capture;

import android.graphics.Bitmap;

/** The picture of a view, filled by CaptureTask on the main thread. */
public final class BitmapHolder {
    public Bitmap bitmap;
}
