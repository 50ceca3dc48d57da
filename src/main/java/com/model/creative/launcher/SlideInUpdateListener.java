/*
 * Drives value animations in three modes, chosen by caseIndex. Case 0 animates an opening folder
 * and its preview. Cases 1 and 2 write the value into a FolderPreviewStyleProvider's page-item
 * offset and redraw its icon. Any other index sets a Workspace's background alpha. Its math
 * matches the slide-away listener except for the alpha curves.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;

final class SlideInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    final Object owner;

    public SlideInUpdateListener(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.caseIndex) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // min reaches 1 at fraction 0.5. Here it only drives the preview fade, while the
                // folder's alpha follows the raw fraction directly.
                float min = Math.min(2.0f * floatValue, 1.0f);
                Folder folder = (Folder) this.owner;
                // Scale and translation use the slide-in interpolator's output p. Scale goes from
                // the start scale to 1, for example 0.8 becomes 0.9 at p = 0.5, and translation
                // goes to 0.
                float interpolation = Folder.getSlideInInterpolator(folder).getInterpolation(floatValue);
                float f = 1.0f - interpolation;
                float scaleX = (Folder.getStartScaleX(folder) * f) + interpolation;
                float scaleY = (Folder.getStartScaleY(folder) * f) + interpolation;
                float translationX = f * Folder.getStartTranslationX(folder);
                float translationY = f * Folder.getStartTranslationY(folder);
                folder.setScaleX(scaleX);
                folder.setScaleY(scaleY);
                folder.setTranslationX(translationX);
                folder.setTranslationY(translationY);
                folder.setAlpha(floatValue);
                if (Folder.getPreviewView(folder) != null) {
                    // The preview scale goes from 1 at p = 0 to the stored preview scale at p = 1.
                    float previewScaleX = (Folder.getPreviewScaleX(folder) * interpolation) + f;
                    float previewScaleY = (Folder.getPreviewScaleY(folder) * interpolation) + f;
                    // Translation grows from zero toward the preview translation as interpolation grows.
                    float previewTranslationX = Folder.getPreviewTranslationX(folder) * interpolation;
                    float previewTranslationY = interpolation * Folder.getPreviewTranslationY(folder);
                    Folder.getPreviewView(folder).setScaleX(previewScaleX);
                    Folder.getPreviewView(folder).setScaleY(previewScaleY);
                    Folder.getPreviewView(folder).setTranslationX(previewTranslationX);
                    Folder.getPreviewView(folder).setTranslationY(previewTranslationY);
                    // The preview fade follows the raw fraction, not p, so the preview is gone at
                    // fraction 0.5 whatever the interpolator's curve is.
                    Folder.getPreviewView(folder).setAlpha(1.0f - min);
                    return;
                }
                return;
            case 1:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                FolderPreviewStyleProvider provider = (FolderPreviewStyleProvider) this.owner;
                provider.mCurrentPageItemsTransX = floatValue2;
                provider.mFolderIcon.invalidate();
                return;
            case 2:
                // Case 2 does the same as case 1: store the offset, then invalidate so the icon
                // redraws with it.
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                FolderPreviewStyleProvider provider2 = (FolderPreviewStyleProvider) this.owner;
                provider2.mCurrentPageItemsTransX = floatValue3;
                provider2.mFolderIcon.invalidate();
                return;
            default:
                // For any other index the owner must be a Workspace. The animated value is used
                // directly as its background alpha.
                float floatValue4 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((Workspace) this.owner).setBackgroundAlpha(floatValue4);
                return;
        }
    }
}
