/*
 * Clears the animator field of a TransformSetImageView when an animator it listens to finishes;
 * the kind field is stored but not read here.
 */
package o4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welrovan.theme.store.TransformSetImageView;

/** Kind 1: forgets TransformSetImageView's fling animator once it ends or is cancelled. */
public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public ProgressAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TransformSetImageView view = (TransformSetImageView) target;
        // The identity check keeps a newer animator, stored in the same field after this one
        // started, from being cleared when the old one ends.
        if (view.animator == animation) {
            view.animator = null;
        }
    }
}
