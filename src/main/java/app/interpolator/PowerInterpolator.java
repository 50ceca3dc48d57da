package app.interpolator;

import android.view.animation.Interpolator;

/**
 * Sine wave ("sin" in particle configs): amplitude * sin(halfWaves * PI * input + phase) + offset, so
 * one half wave goes 0 -> 1 -> 0 over the animation.
 */
public final class PowerInterpolator implements Interpolator {
    public final int halfWaves;
    public final float amplitude;
    public final float phase;
    public final float offset;

    public PowerInterpolator(int halfWaves) {
        this(halfWaves, 1f, 0f, 0f);
    }

    public PowerInterpolator(int halfWaves, float amplitude, float phase, float offset) {
        this.halfWaves = halfWaves;
        this.amplitude = amplitude;
        this.phase = phase;
        this.offset = offset;
    }

    @Override
    public float getInterpolation(float input) {
        return amplitude * (float) Math.sin(halfWaves * Math.PI * input + phase) + offset;
    }
}
