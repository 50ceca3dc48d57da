/*
 * Lowers dialog.count by step on each repeat and again at the end of the animation it listens to,
 * so with step 1 an animation that repeats twice and then ends takes 3 off count.
 */
package app.selector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.theme.ui.WatchVideoDialog;

/** Counts down WatchVideoDialog.count once for each run of the hint's fade-in. */
public final class Animator6 extends AnimatorListenerAdapter {
    public final WatchVideoDialog dialog;
    public final int step;

    public Animator6(WatchVideoDialog dialog, int step) {
        this.dialog = dialog;
        this.step = step;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        dialog.count -= step;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.count -= step;
    }
}
