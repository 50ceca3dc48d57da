package com.model.creative.launcher;

import android.os.Handler;
import android.os.Looper;

/** Kind 1: the settings screen's main-thread handler, which runs its delayed animation. */
public final class WeightWatcherClosure extends Handler {
    private final Object owner;
    private final int kind;

    public WeightWatcherClosure(Object owner, int kind) {
        super(Looper.getMainLooper());
        this.owner = owner;
        this.kind = kind;
    }
}
