/*
 * Shared animator update listener whose type picks the target. Type 0 feeds a Float into a
 * LoadingCircle's angle, and any other type feeds an Integer into a ControlBarView's offset. The
 * view is cast on every frame, so the type must match both the view and the animator's value kind,
 * or a ClassCastException follows.
 */
package app.widget2;

import android.animation.ValueAnimator;
import android.view.View;

import com.model.creative.widget.LoadingCircle;

import controlbar.ControlBarView;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;

    public AnimatorUpdater(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                LoadingCircle loadingCircle = (LoadingCircle) this.view;
                loadingCircle.angle = floatValue;
                loadingCircle.invalidate();
                // An angle of exactly 0 cancels the circle's own animator.
                if (floatValue == 0.0f) {
                    loadingCircle.animator.cancel();
                    return;
                }
                return;
            default:
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ControlBarView controlBarView = (ControlBarView) this.view;
                controlBarView.offset = intValue;
                controlBarView.update();
                controlBarView.invalidate();
                return;
        }
    }
}
