package app.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** Decodes parts of a large image. */
public interface RegionDecoder {
    int getWidth();

    int getHeight();

    Bitmap decodeRegion(Rect rect, BitmapFactory.Options options);
}
