package app.interpolator;

import android.view.animation.Interpolator;

/**
 * Trapezoid pulse ("trapezoid" in particle configs): rises from 0 to 1 until riseEnd, holds 1, and
 * falls back to 0 from fallStart to the end. One value gives a symmetric pulse.
 */
public final class PulseInterpolator implements Interpolator {
    public final float riseEnd;
    public final float fallStart;

    public PulseInterpolator(float edge) {
        this(edge, 1f - edge);
    }

    public PulseInterpolator(float riseEnd, float fallStart) {
        this.riseEnd = riseEnd;
        this.fallStart = fallStart;
    }

    @Override
    public float getInterpolation(float input) {
        if (input < riseEnd) return input / riseEnd;
        if (input <= fallStart || fallStart >= 1f) return 1f;
        return Math.max(0f, (1f - input) / (1f - fallStart));
    }
}
