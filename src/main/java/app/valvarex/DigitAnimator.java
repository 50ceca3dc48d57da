package app.valvarex;

/**
 * Holds one digit's 26 interpolated coordinates, refilled in place on each interpolate call.
 */
public final class DigitAnimator {
    public final float[] points = new float[26];

    public final float ratio;

    public DigitAnimator(float base, float duration) {
        // Fraction of the period that passes before the digit starts changing; base 60 and
        // duration 5 give 55/60, so the morph fills the last 5 seconds of each minute.
        ratio = (base - duration) / base;
    }

    // Morphs between two digit shapes; the change only starts once progress passes ratio, then eases with a cosine curve.
    public final void interpolate(float progress, int start, int end) {
        float fraction = 0.0F;
        if (progress > ratio) {
            fraction = (progress - ratio) / (1.0F - ratio);
        }
        // Maps fraction 0..1 onto 0..1 with slow ends: 0.5 gives 0.5, 0.25 gives about 0.146.
        float percent = (1.0F - (float) Math.cos(fraction * (float) Math.PI)) / 2.0F;
        for (int i = 0; i < 26; i++) {
            // Start and end must be 0..9, the indexes into DIGITS.
            float a = DigitPath.DIGITS[start].points[i];
            points[i] = a + (DigitPath.DIGITS[end].points[i] - a) * percent;
        }
    }
}
