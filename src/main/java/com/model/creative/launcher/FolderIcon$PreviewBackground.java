package com.model.creative.launcher;

import android.animation.ValueAnimator;

/**
 * The folder icon's preview background grows while an app is held over the icon (ready to drop
 * in) and shrinks back when it leaves.
 */
public final class FolderIcon$PreviewBackground {
    static final float ACCEPT_SCALE = 1.2f;
    final FolderIcon mIcon;
    float mScale = 1f;
    private ValueAnimator mAnimator;

    FolderIcon$PreviewBackground(FolderIcon icon) {
        mIcon = icon;
    }

    void animateToAccept() {
        animateTo(ACCEPT_SCALE);
    }

    void animateToRest() {
        animateTo(1f);
    }

    private void animateTo(float scale) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mScale, scale);
        mAnimator.addUpdateListener(a -> {
            mScale = (Float) a.getAnimatedValue();
            mIcon.mPreviewBackground.setScaleX(mScale);
            mIcon.mPreviewBackground.setScaleY(mScale);
            invalidatePreview(this);
        });
        mAnimator.setDuration(100);
        mAnimator.start();
    }

    static void invalidatePreview(FolderIcon$PreviewBackground background) {
        background.mIcon.invalidate();
    }
}
