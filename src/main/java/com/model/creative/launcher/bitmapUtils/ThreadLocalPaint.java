/*
 * Supplies one Paint per thread and restores it on every get to an anti-aliased, bitmap-filtering,
 * opaque white fill with no shader or transfer mode, so earlier callers' changes to these settings
 * don't carry over.
 */
package com.model.creative.launcher.bitmapUtils;

import android.graphics.Paint;

import androidx.annotation.Nullable;

public final class ThreadLocalPaint extends ThreadLocal {
    public ThreadLocalPaint() {
    }

    @Override
    @Nullable
    public final Object get() {
        Paint paint = (Paint) super.get();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(-1);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(null);
        return paint;
    }

    @Override
    @Nullable
    public final Object initialValue() {
        return new Paint();
    }
}
