package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * While the first item of a new folder flies into the preview, the provider draws only that item;
 * at the end the folder's own items are drawn again and the caller's listener runs.
 */
final class FirstItemAnimatorListener extends AnimatorListenerAdapter {
    final int kind;
    final FolderPreviewStyleProvider provider;
    final AnimatorListenerAdapter onComplete;

    FirstItemAnimatorListener(int kind, FolderPreviewStyleProvider provider, AnimatorListenerAdapter onComplete) {
        this.kind = kind;
        this.provider = provider;
        this.onComplete = onComplete;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        provider.mAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        provider.mAnimating = false;
        provider.mFolderIcon.invalidate();
        if (onComplete != null) onComplete.onAnimationEnd(animation);
    }
}
