package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of a preview page slide: the icon shows the folder's first page again, unshifted.
 */
final class SlideAwayAnimatorListener extends AnimatorListenerAdapter {
    final FolderPreviewStyleProvider provider;
    final int kind;

    SlideAwayAnimatorListener(FolderPreviewStyleProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        provider.isFirstPage = true;
        provider.mCurrentPageItemsTransX = 0;
        FolderPreviewStyleProvider.mCurrentPageView = null;
        provider.mFolderIcon.invalidate();
    }
}
