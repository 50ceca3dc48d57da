/*
 * Per-thread scratch buffer: each thread's first get creates its own three-element double array.
 */
package com.model.creative.launcher.icon;

import androidx.annotation.Nullable;

final class LabCacheA extends ThreadLocal {
    @Override
    @Nullable
    public final Object initialValue() {
        return new double[3];
    }

    public LabCacheA() {
    }
}
