/*
 * Static factories around the platform animator constructors, plus a helper that holds back an
 * animator's start until its view has drawn a frame.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

/** Makes the animators of the home screen. */
public final class LauncherAnimUtils {
    /**
     * Only static members; no instances.
     */
    private LauncherAnimUtils() {
    }

    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    public static ValueAnimator ofFloat(float... values) {
        return ValueAnimator.ofFloat(values);
    }

    public static ObjectAnimator ofPropertyValuesHolder(View target, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(target, values);
    }

    /** Starts the animation once the view has drawn its next frame, so it begins from a laid-out frame. */
    public static void startAnimationAfterNextDraw(final Animator animator, final View view) {
        // The listener fires on every frame of the whole view tree, so it must stop itself after
        // the first frame.
        view.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            private boolean mStarted;

            @Override
            public void onDraw() {
                if (mStarted) {
                    return;
                }
                // Set before posting, so that frames drawn before the posted runnable runs do not
                // post a second start.
                mStarted = true;
                final ViewTreeObserver.OnDrawListener listener = this;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removal happens in a posted runnable because the view tree observer
                        // refuses removal of a draw listener during its own draw dispatch.
                        view.getViewTreeObserver().removeOnDrawListener(listener);
                        animator.start();
                    }
                });
            }
        });
    }
}
