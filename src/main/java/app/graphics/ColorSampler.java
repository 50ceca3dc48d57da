package app.graphics;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/** Samples the colours of an icon bitmap for AdaptiveIconBitmaps' background pick. */
public final class ColorSampler {
    private ColorSampler() {
    }

    public static Palette sample(Bitmap bitmap) {
        return Palette.from(bitmap).generate();
    }
}
