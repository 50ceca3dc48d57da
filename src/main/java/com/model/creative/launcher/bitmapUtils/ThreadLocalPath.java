/*
 * Supplies one Path per thread, emptied by reset on every get, so each caller starts from a blank
 * path; a path kept from an earlier get is cleared too.
 */
package com.model.creative.launcher.bitmapUtils;

import android.graphics.Path;

import androidx.annotation.Nullable;

public final class ThreadLocalPath extends ThreadLocal {
    public ThreadLocalPath() {
    }

    @Override
    @Nullable
    public final Object get() {
        Path path = (Path) super.get();
        path.reset();
        return path;
    }

    @Override
    @Nullable
    public final Object initialValue() {
        return new Path();
    }
}
