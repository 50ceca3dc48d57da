/*
 * Applies each animation frame to a view in one of two ways chosen by mode. Mode 0 takes an
 * Integer value as the view's height and fades the view in proportion. Any other mode writes a
 * Float into one slot of a DownloadProgressButton's animatedValues and asks for a redraw.
 */
package app.search.card;

import android.animation.ValueAnimator;
import android.view.View;

import com.liveeffectlib.views.DownloadProgressButton;

public final class AnimatedValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;
    public final int maxValue;

    public AnimatedValueUpdater(int maxValue, View view, int mode) {
        this.mode = mode;
        this.target = view;
        this.maxValue = maxValue;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                int value = (Integer) valueAnimator.getAnimatedValue();
                View view = this.target;
                view.getLayoutParams().height = value;
                // Alpha is the height divided by maxValue, so 50 of 200 gives 0.25 and reaching
                // maxValue gives full opacity; requestLayout makes the new height take effect.
                view.setAlpha((float) value / maxValue);
                view.requestLayout();
                break;
            // Here maxValue is reused as the array index, and target must be a
            // DownloadProgressButton or the cast throws; postInvalidate can be called from a
            // thread other than the UI thread.
            default:
                ((DownloadProgressButton) this.target).animatedValues[this.maxValue] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((DownloadProgressButton) this.target).postInvalidate();
                break;
        }
    }
}
