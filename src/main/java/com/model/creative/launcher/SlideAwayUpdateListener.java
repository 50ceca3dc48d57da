/*
 * Drives value animations in two modes, chosen by caseIndex. Case 0 animates a closing folder and
 * its preview from the animated fraction. Every other index writes the value into a
 * FolderPreviewStyleProvider's page-item offset and redraws its folder icon.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;

final class SlideAwayUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    final Object owner;

    public SlideAwayUpdateListener(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.caseIndex) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The folder fades in five times faster than the fraction, so it is fully opaque
                // from 0.2 onward.
                float min = Math.min(5.0f * floatValue, 1.0f);
                Folder folder = (Folder) this.owner;
                // The folder's scale and translation use the slide-away interpolator's output p,
                // not the raw fraction.
                float interpolation = Folder.getSlideAwayInterpolator(folder).getInterpolation(floatValue);
                float f = 1.0f - interpolation;
                // Scale blends from the start scale at p = 0 to 1 at p = 1. For example, a start
                // scale of 0.8 gives 0.9 at p = 0.5. Translation shrinks from its start value to 0
                // in the same way.
                float scaleX = (Folder.getStartScaleX(folder) * f) + interpolation;
                float scaleY = (Folder.getStartScaleY(folder) * f) + interpolation;
                float translationX = f * Folder.getStartTranslationX(folder);
                float translationY = f * Folder.getStartTranslationY(folder);
                folder.setScaleX(scaleX);
                folder.setScaleY(scaleY);
                folder.setTranslationX(translationX);
                folder.setTranslationY(translationY);
                folder.setAlpha(min);
                if (Folder.getPreviewView(folder) != null) {
                    // The preview runs the other way: it starts at scale 1 and ends at its stored
                    // preview scale when p reaches 1.
                    float previewScaleX = (Folder.getPreviewScaleX(folder) * interpolation) + f;
                    float previewScaleY = (Folder.getPreviewScaleY(folder) * interpolation) + f;
                    // The translation is only scaled by interpolation, so at interpolation
                    // 0 it is 0.
                    float previewTranslationX = Folder.getPreviewTranslationX(folder) * interpolation;
                    float previewTranslationY = interpolation * Folder.getPreviewTranslationY(folder);
                    Folder.getPreviewView(folder).setScaleX(previewScaleX);
                    Folder.getPreviewView(folder).setScaleY(previewScaleY);
                    Folder.getPreviewView(folder).setTranslationX(previewTranslationX);
                    Folder.getPreviewView(folder).setTranslationY(previewTranslationY);
                    // The preview fades out three times faster than p and is fully transparent
                    // once p reaches 1/3.
                    float min2 = 1.0f - Math.min(interpolation * 3.0f, 1.0f);
                    Folder.getPreviewView(folder).setAlpha(min2);
                    return;
                }
                return;
            case 1:
                // Index 1 and every other index run the same code: store the offset and invalidate
                // the icon so the next draw uses it.
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                FolderPreviewStyleProvider provider = (FolderPreviewStyleProvider) this.owner;
                provider.mCurrentPageItemsTransX = floatValue2;
                provider.mFolderIcon.invalidate();
                return;
            default:
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                FolderPreviewStyleProvider provider2 = (FolderPreviewStyleProvider) this.owner;
                provider2.mCurrentPageItemsTransX = floatValue3;
                provider2.mFolderIcon.invalidate();
                return;
        }
    }
}
