package com.ironsource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import effect.BitmapBlur;

/**
 * (An R8 name; not the ad SDK.) A Runnable whose kind picks the job. Kind 8 (ThumbnailTarget): the
 * first preview page's bitmap, shrunk to 1/16 and blurred, becomes the pager's backdrop.
 */
public final class ay implements Runnable {
    public final Object target;
    public final int kind;
    public final Object a;
    public final Object b;

    public ay(Object target, int kind, Object a, Object b) {
        this.target = target;
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 8) {
            Bitmap source = (Bitmap) a;
            final ViewGroup container = (ViewGroup) b;
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 16),
                    Math.max(1, source.getHeight() / 16), true);
            final Bitmap blurred = BitmapBlur.blur(small, 2);
            container.post(() -> container.setBackground(new BitmapDrawable(container.getResources(), blurred)));
        }
    }
}
