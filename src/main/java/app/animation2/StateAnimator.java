/*
 * Sets up the pressed, focused and idle animations for one view and registers them with a
 * StateListTracker, keyed by drawable state sets. The constructor reads the platform short
 * animation time and points the tracker's weak view reference at the view. Before switching, it
 * clears this tracker's animations from any other view the tracker held. It then adds one
 * animation per state set: pressed, then focused, then the empty set, each with the shared
 * interpolator and the short duration.
 */
package app.animation2;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import viewstate.StateListTracker;

public class StateAnimator {
    /**
     * The pressed and focused sets each also require state_enabled; STATE_NONE is the empty set.
     */
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] STATE_NONE = new int[0];

    public boolean dirty;
    public final View view;
    public final int shortDuration;
    public final StateListTracker stateMap;

    public StateAnimator(View view0) {
        view = view0;
        // Platform config_shortAnimTime in milliseconds, used as the duration of all three
        // animations.
        shortDuration = view0.getResources().getInteger(android.R.integer.config_shortAnimTime);
        stateMap = new StateListTracker(1);
        // A null reference and a collected view both count as no tracked view.
        Reference<?> ref = (WeakReference<?>) stateMap.viewRef;
        View trackedView;
        if (ref == null) {
            trackedView = null;
        } else {
            trackedView = (View) ref.get();
        }
        if (trackedView != view0) {
            // Detach from the previously tracked view and stop its animations
            if (trackedView != null) {
                Reference<?> oldRef = (WeakReference<?>) stateMap.viewRef;
                View oldView;
                if (oldRef == null) {
                    oldView = null;
                } else {
                    oldView = (View) oldRef.get();
                }
                // The old view's animation is cleared only when it is one of this tracker's stored
                // animations, so other animations on that view are left alone.
                ArrayList<?> animationHolders = (ArrayList<?>) stateMap.tuples;
                int size = animationHolders.size();
                for (int i = 0; i < size; i++) {
                    Animation animation = ((AnimationHolder) animationHolders.get(i)).animation;
                    if (oldView.getAnimation() == animation) {
                        oldView.clearAnimation();
                    }
                }
                stateMap.viewRef = null;
                stateMap.runningAnimation = null;
            }
            // The reference is weak, so the tracker doesn't keep the view alive.
            stateMap.viewRef = new WeakReference<>(view0);
        }
        int[] state = STATE_PRESSED;
        // Pressed and focused each get their own PressedAnimation instance; all three animations
        // share one interpolator and the short duration.
        PressedAnimation animation = new PressedAnimation(this);
        animation.setInterpolator(Interpolators.interpolator);
        animation.setDuration(shortDuration);
        stateMap.addState(state, animation);
        state = STATE_FOCUSED;
        animation = new PressedAnimation(this);
        animation.setInterpolator(Interpolators.interpolator);
        animation.setDuration(shortDuration);
        stateMap.addState(state, animation);
        state = STATE_NONE;
        IdleAnimation animation1 = new IdleAnimation(this);
        animation1.setInterpolator(Interpolators.interpolator);
        animation1.setDuration(shortDuration);
        stateMap.addState(state, animation1);
    }
}
