package viewstate;

import android.view.animation.Animation;

import java.util.ArrayList;

import app.animation2.AnimationEndListener;
import app.animation2.AnimationHolder;
import app.animation2.StateAnimation;

/**
 * The state animations of one view (held weakly in viewRef), each under the states that start it,
 * and the one that runs now.
 */
public final class StateListTracker {
    public final int kind;
    public final ArrayList<AnimationHolder> tuples = new ArrayList<>();
    public final ArrayList<int[]> specs = new ArrayList<>();
    public Object viewRef;
    public Animation runningAnimation;

    public StateListTracker(int kind0) {
        kind = kind0;
    }

    public void addState(int[] stateSpec, StateAnimation animation) {
        specs.add(stateSpec);
        tuples.add(new AnimationHolder(animation));
        animation.setAnimationListener(new AnimationEndListener(this));
    }
}
