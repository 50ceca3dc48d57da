/*
 * Supplies one Rect per thread, empty when first created; later gets return the same Rect with
 * whatever bounds the last caller left.
 */
package com.model.creative.launcher.bitmapUtils;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public final class ThreadLocalRect extends ThreadLocal {
    @Override
    @Nullable
    public final Object get() {
        return (Rect) super.get();
    }

    @Override
    @Nullable
    public final Object initialValue() {
        return new Rect();
    }
}
