package app.animation2;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {
    /**
     * Shared by every state animation set up in StateAnimator.
     */
    public static final SmoothInterpolator interpolator;

    static {
        new LinearInterpolator();
        interpolator = new SmoothInterpolator();
        new DecelerateInterpolator();
    }
}
