/*
 * Holds one shared FastOutSlowInInterpolator, created once when the class loads, which
 * StateAnimator sets on each of its state animations.
 */
package app.animation2;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public abstract class Interpolators {
    public static final FastOutSlowInInterpolator interpolator;

    static {
        new LinearInterpolator();
        interpolator = new FastOutSlowInInterpolator();
        new DecelerateInterpolator();
    }
}
