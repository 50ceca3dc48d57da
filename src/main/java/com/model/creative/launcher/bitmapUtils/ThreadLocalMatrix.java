/*
 * Supplies one lazily created Matrix per thread; get does not reset it, so earlier transforms
 * persist between callers.
 */
package com.model.creative.launcher.bitmapUtils;

import android.graphics.Matrix;

import androidx.annotation.Nullable;

public final class ThreadLocalMatrix extends ThreadLocal {
    public ThreadLocalMatrix() {
    }

    @Override
    @Nullable
    public final Object initialValue() {
        return new Matrix();
    }
}
