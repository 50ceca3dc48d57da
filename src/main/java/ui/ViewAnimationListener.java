/*
 * Animator update listener with two modes. Mode 0 resizes a view's height and fades it in step.
 * Any other mode writes the animated value into one slot of a DownloadProgressButton and redraws
 * it.
 */
package ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.liveeffectlib.views.DownloadProgressButton;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;
    public final int range;

    public ViewAnimationListener(int range, View view, int mode) {
        this.mode = mode;
        this.target = view;
        this.range = range;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0:
                int animVal = (Integer) animator.getAnimatedValue();
                target.getLayoutParams().height = animVal;
                // Alpha is the height's fraction of range, e.g. range 200 and value 50 give alpha
                // 0.25.
                target.setAlpha(animVal / (float) range);
                target.requestLayout();
                break;
            default:
                DownloadProgressButton button = (DownloadProgressButton) target;
                // Here range is an array index, not a height, and the animator must produce Float
                // values.
                button.animatedValues[range] = (Float) animator.getAnimatedValue();
                button.postInvalidate();
                break;
        }
    }
}
