/*
 * Turns each frame of a ValueAnimator into work on the objects picked by kind. For kind 1 the
 * frame's value goes into the SpinnerDrawable in host, together with the ring in target, and the
 * drawable is then redrawn.
 */
package androidx.core.view;

import android.animation.ValueAnimator;

import app.spinner.SpinnerDrawable;
import app.spinner.SpinnerRing;

/**
 * The app's animator update listener whose kind picks the job.
 * Kind 1: a frame of SpinnerDrawable's spinning arc.
 */
public final class SpinnerArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object host;
    public final Object target;

    public SpinnerArcUpdateListener(int kind, Object host, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1: {
                SpinnerDrawable drawable = (SpinnerDrawable) host;
                // The cast needs an animator that makes Float values, and host and target must
                // hold a SpinnerDrawable and a SpinnerRing, or this frame throws
                // ClassCastException.
                drawable.applyProgress((Float) animation.getAnimatedValue(), (SpinnerRing) target, false);
                // Without invalidateSelf the new progress would be stored but not drawn until
                // something else redraws the drawable.
                drawable.invalidateSelf();
                return;
            }
            default:
                // An unknown kind fails on the first frame, not silently.
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
