/*
 * Base Animation for the per-state animations; each instance keeps a reference to the
 * StateAnimator that created it, which StateAnimator's constructor passes in as this.
 */
package app.animation2;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public abstract class StateAnimation extends Animation {
    public final StateAnimator animator;

    public StateAnimation(StateAnimator stateAnimator) {
        animator = stateAnimator;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        animator.getClass();
        throw null;
    }

    @Override
    public final void reset() {
        super.reset();
        animator.getClass();
        throw null;
    }
}
