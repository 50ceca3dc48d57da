package app.math;

/** Rounding and clamping of pixel positions for the icon renderer (AdaptiveIconBitmaps). */
public final class MathUtils {
    private MathUtils() {
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /** Clamps a pixel index into 0..max. */
    public static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
