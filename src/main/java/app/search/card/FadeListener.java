/*
 * Sets a view's final state when a fade animation ends: either fully opaque, or hidden and
 * transparent.
 */
package app.search.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeListener extends AnimatorListenerAdapter {
    public final boolean visible;
    public final View view;

    public FadeListener(View view, boolean visible) {
        this.visible = visible;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        float alpha;
        // The visible branch sets alpha only and never changes visibility, so the view must
        // already be visible; the hidden branch uses GONE, so the view also gives up its layout
        // space.
        if (this.visible) {
            alpha = 1.0f;
        } else {
            this.view.setVisibility(View.GONE);
            alpha = 0.0f;
        }
        this.view.setAlpha(alpha);
    }
}
