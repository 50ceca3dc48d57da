/*
 * Hides a given view when a view Animation ends, using INVISIBLE so it keeps its layout space.
 * Start and repeat events are ignored.
 */
package com.model.creative.launcher;

import android.view.View;
import android.view.animation.Animation;

final class FolderClosure23 implements Animation.AnimationListener {
    final View val$view;

    public FolderClosure23(View view) {
        this.val$view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.val$view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
