package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The end of a search ring's animation on a page: the ring is taken off the page (RemoveViewTask). */
final class CellLayout$6 extends AnimatorListenerAdapter {
    final CellLayout this$0;
    final SearchRingView ring;

    CellLayout$6(CellLayout layout, SearchRingView ring) {
        this.this$0 = layout;
        this.ring = ring;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this$0.post(new RemoveViewTask(this$0, ring));
    }
}
