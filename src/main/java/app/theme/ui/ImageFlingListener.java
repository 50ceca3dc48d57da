/*
 * Gesture listener that pans a TransformSetImageView horizontally. A drag moves the view's image
 * matrix directly. A fast fling animates the view's scrollRatio over 400 ms, toward 1 for a
 * leftward fling and toward 0 for a rightward one. Any running animator on the view is cancelled
 * before a new one replaces it, so only one fling animation drives the view at a time.
 */
package app.theme.ui;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.welrovan.theme.store.TransformSetImageView;

import o4.ProgressAnimatorListener;

public final class ImageFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final TransformSetImageView view;
    /**
     * minFlingDistance is finger travel in pixels and maxFlingVelocity is in pixels per second; a
     * fling must exceed both to animate.
     */
    public final int minFlingDistance;
    public final int maxFlingVelocity;

    public ImageFlingListener(TransformSetImageView view) {
        this.view = view;
        this.minFlingDistance = 40;
        this.maxFlingVelocity = 2000;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Double taps are consumed so they have no further effect.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        float minDist = (float) this.minFlingDistance;
        float maxVel = (float) this.maxFlingVelocity;
        TransformSetImageView v = this.view;

        ObjectAnimator anim;
        ProgressAnimatorListener listener;
        float ratio;
        float start;
        if ((e1.getX() - e2.getX()) > minDist && Math.abs(vX) > maxVel) {
            // ratio is the share of the remaining distance to travel, capped at 1. For example, vX
            // of 3000 gives 3000 / 2000 / 2 = 0.75, so from a scrollRatio of 0.2 the end is 0.2 +
            // 0.8 × 0.75 = 0.8. Any speed of 4000 or more reaches 1.
            ratio = Math.min(1.0f, Math.abs(vX) / maxVel / 2.0f);

            start = v.scrollRatio;
            float end = ((1.0f - start) * ratio) + start;
            anim = ObjectAnimator.ofFloat(v, TransformSetImageView.defaultListener, new float[]{start, end});
            anim.setDuration(400L);
            anim.setInterpolator(new DecelerateInterpolator());
            if (v.animator != null) {
                v.animator.cancel();
            }

            v.animator = anim;
            listener = new ProgressAnimatorListener(1, v);
            v.animator.addListener(listener);
            v.animator.start();
            return super.onFling(e1, e2, vX, vY);
        } else if ((e2.getX() - e1.getX()) > minDist && Math.abs(vX) > maxVel) {
            ratio = Math.min(1.0f, Math.abs(vX) / maxVel / 2.0f);

            start = v.scrollRatio;
            anim = ObjectAnimator.ofFloat(v, TransformSetImageView.defaultListener,
                    new float[]{start, start - ratio * start});
            anim.setDuration(400L);
            anim.setInterpolator(new DecelerateInterpolator());
            if (v.animator != null) {
                v.animator.cancel();
            }

            v.animator = anim;
            listener = new ProgressAnimatorListener(1, v);
            v.animator.addListener(listener);
            v.animator.start();
            return super.onFling(e1, e2, vX, vY);
        } else {
            return super.onFling(e1, e2, vX, vY);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distX, float distY) {
        float[] values = new float[9];
        TransformSetImageView v = this.view;

        v.imageMatrix.getValues(values);
        Log.e("TransformSetImageView", "onScroll: tanslateX = " + values[2]);
        Log.e("TransformSetImageView", "onScroll: tanslateY = " + values[5]);
        // Index 2 of the matrix values is the x translation. The pan is applied only if the new
        // translation stays between imageOverflow and 0, so the image edge cannot be dragged past
        // the view. Vertical distance is ignored.
        if (values[2] + (-distX) <= 0 && values[2] + (-distX) >= v.imageOverflow) {
            v.imageMatrix.postTranslate(-distX, 0.0f);
        }

        v.setImageMatrix(v.imageMatrix);
        v.invalidate();
        return true;
    }
}
