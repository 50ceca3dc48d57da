/*
 * Builds a StateAnimator for the view and, outside layout-editor preview (edit mode), also loads
 * the platform fast-out-slow-in interpolator.
 */
package app.animation2;

import android.view.View;
import android.view.animation.AnimationUtils;

public final class FastStateAnimator extends StateAnimator {
    public FastStateAnimator(View view) {
        super(view);
        if (!view.isInEditMode()) {
            AnimationUtils.loadInterpolator(view.getContext(), android.R.interpolator.fast_out_slow_in);
        }
    }
}
