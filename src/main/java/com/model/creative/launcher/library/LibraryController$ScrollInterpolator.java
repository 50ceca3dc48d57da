/*
 * Eases a value from 0 to 1, either as a cubic or a steeper quintic curve chosen from a velocity.
 */
package com.model.creative.launcher.library;

import android.view.animation.Interpolator;

final class LibraryController$ScrollInterpolator implements Interpolator {
    boolean mSteeper;

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float t) {
        float t2 = t - 1.0f;
        float t3 = t2 * t2 * t2;
        // With u = t - 1 this is u^5 + 1 when steeper, else u^3 + 1; both give 0 at t=0 and 1 at
        // t=1.
        return this.mSteeper ? (t3 * (t2 * t2)) + 1.0f : t3 + 1.0f;
    }

    public final void setVelocityAtZero(float velocityMagnitude) {
        this.mSteeper = velocityMagnitude > 10.0f;
    }
}
