package com.model.creative.launcher;

import android.animation.TimeInterpolator;

/** The paged view's overshoot curve, used by the item menu's move animations. */
public class SmoothPagedView {

    /** Overshoots the end a little and settles back. */
    public static class OvershootInterpolator implements TimeInterpolator {
        private static final float DEFAULT_TENSION = 1.3f;
        private final float mTension = DEFAULT_TENSION;

        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * ((mTension + 1) * t + mTension) + 1.0f;
        }
    }
}
