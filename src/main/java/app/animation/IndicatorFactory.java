/*
 * Supplies the two AppUtils construction hooks, each returning a new BurstAnimation;
 * buildPixelBuffer passes a leading 0 before its three arrays.
 */
package app.animation;

import app.util5.AppUtils;

public final class IndicatorFactory extends AppUtils {
    @Override
    public final Particle buildPixelBuffer(int []first, int []second, int []third) {
        return new BurstAnimation(0, first, second, third);
    }

    @Override
    public final Particle buildEffect(int []first, int []second, int []third, int number, int []extra) {
        return new BurstAnimation(first, second, third, number, extra);
    }
}
