/*
 * Wraps one StateAnimation so StateAnimator can read it back from the tracker's list.
 */
package app.animation2;

import android.view.animation.Animation;

public final class AnimationHolder {
    public final Animation animation;

    public AnimationHolder(StateAnimation stateAnimation) {
        animation = stateAnimation;
    }
}
