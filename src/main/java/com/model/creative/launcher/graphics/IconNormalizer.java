package com.model.creative.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

/** Finds how much of an icon bitmap its visible (not transparent) pixels fill, to scale icons alike. */
public class IconNormalizer {
    /** The share of an icon's square that its visible area fills. */
    public static final float S_ICON_RATIO = 0.92f;
    /** Pixels at or below this alpha count as transparent. */
    private static final int MIN_VISIBLE_ALPHA = 40;
    private static IconNormalizer sInstance;

    private final int mMaxSize;

    private IconNormalizer(Context context) {
        // icons are sampled at up to twice the launcher icon size
        mMaxSize = (int) (2 * 48 * context.getResources().getDisplayMetrics().density);
    }

    public static synchronized IconNormalizer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconNormalizer(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public int getmMaxSize() {
        return mMaxSize;
    }

    public boolean isScaleEnable() {
        return true;
    }

    /**
     * The bounds of the visible pixels, in the bitmap scaled down to at most getmMaxSize() a side;
     * an empty rect for a bitmap with none. The bounds are the first entry.
     */
    public Rect[] getMinBound(Bitmap bitmap) {
        Bitmap b = bitmap;
        if (b.getWidth() > mMaxSize || b.getHeight() > mMaxSize) {
            float scale = Math.min((float) mMaxSize / b.getWidth(), (float) mMaxSize / b.getHeight());
            b = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (b.getWidth() * scale)),
                    Math.max(1, (int) (b.getHeight() * scale)), true);
        }
        int width = b.getWidth();
        int height = b.getHeight();
        int[] pixels = new int[width * height];
        b.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) > MIN_VISIBLE_ALPHA) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        Rect bounds = right < 0 ? new Rect() : new Rect(left, top, right + 1, bottom + 1);
        return new Rect[] {bounds};
    }
}
