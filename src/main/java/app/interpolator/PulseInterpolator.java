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

    /** From a particle config's values ("pulse"): none gives 0.5, one a symmetric pulse, two both edges. */
    public PulseInterpolator(float[] edges) {
        this(edges == null || edges.length == 0 ? 0.5f : edges[0],
                edges == null || edges.length == 0 ? 0.5f : edges.length == 1 ? 1f - edges[0] : edges[1]);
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
