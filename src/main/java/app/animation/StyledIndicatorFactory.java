/*
 * Supplies the AppUtils buildEffect hook, returning a new WaveAnimation built from all five
 * arguments.
 */
package app.animation;

import app.util5.AppUtils;

public final class StyledIndicatorFactory extends AppUtils {
    @Override
    public final Particle buildEffect(int []first, int []second, int []third, int number, int []extra) {
        return new WaveAnimation(first, second, third, number, extra);
    }
}
