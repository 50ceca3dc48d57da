/*
 * Gives each thread its own reusable Canvas, created on first get. Every get installs a draw
 * filter adding the anti-alias and bitmap-filter flags (3), so drawing through it is smoothed even
 * with plain paints.
 */
package com.model.creative.launcher.bitmapUtils;

import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;

import androidx.annotation.Nullable;

public final class ThreadLocalCanvas extends ThreadLocal {
    public ThreadLocalCanvas() {
    }

    @Override
    @Nullable
    public final Object get() {
        Canvas canvas = (Canvas) super.get();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        return canvas;
    }

    @Override
    public final Object initialValue() {
        return new Canvas();
    }
}
