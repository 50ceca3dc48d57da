/*
 * Listens for animation ends and clears the tracker's runningAnimation when the finished animation
 * is the one it still records; start and repeat events do nothing.
 */
package app.animation2;

import android.view.animation.Animation;

import viewstate.StateListTracker;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final StateListTracker map;

    public AnimationEndListener(StateListTracker map0) {
        map = map0;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        StateListTracker map0 = map;
        // The identity check leaves a newer running animation in place when an older one ends.
        if (map0.runningAnimation == animation) {
            map0.runningAnimation = null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
