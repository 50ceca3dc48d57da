/*
 * Animator listener whose behaviour is chosen by variant. Variant 0 restores the view to full
 * scale when the animation is cancelled, and variant 1 hides the view when the animation ends. All
 * other callbacks and variants fall through to the adapter's defaults.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class LauncherSettingClosure108 extends AnimatorListenerAdapter {
    public final int variant;
    final View view;

    public LauncherSettingClosure108(int variant, View view) {
        super();
        this.variant = variant;
        this.view = view;
    }

    public void onAnimationCancel(Animator animator) {
        switch(this.variant) {
            case 0:
                super.onAnimationCancel(animator);
                View target = this.view;
                // Resetting both axes to 1.0 stops a cancelled scale animation from leaving the
                // view at a partial size.
                target.setScaleX(1.0F);
                target.setScaleY(1.0F);
                break;
            default:
                super.onAnimationCancel(animator);
        }

    }

    public void onAnimationEnd(Animator animator) {
        switch(this.variant) {
            case 1:
                // INVISIBLE keeps the space the view takes in the layout, unlike GONE.
                this.view.setVisibility(View.INVISIBLE);
                break;
            default:
                super.onAnimationEnd(animator);
        }

    }
}
