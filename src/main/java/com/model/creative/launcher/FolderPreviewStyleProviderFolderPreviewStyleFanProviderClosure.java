package com.model.creative.launcher;

import android.animation.ValueAnimator;

/**
 * Moves the first item of a new folder from the middle of the preview to its final slot, growing
 * or shrinking it to the slot's scale. Kind 0 drives the fan preview, kind 1 the line preview.
 */
final class FolderPreviewStyleProviderFolderPreviewStyleFanProviderClosure
        implements ValueAnimator.AnimatorUpdateListener {
    private final FolderPreviewStyleProvider provider;
    private final float transX0;
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams;
    private final float transY0;
    private final int kind;

    FolderPreviewStyleProviderFolderPreviewStyleFanProviderClosure(FolderPreviewStyleProvider provider,
            float transX0, FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams, float transY0,
            int kind) {
        this.provider = provider;
        this.transX0 = transX0;
        this.finalParams = finalParams;
        this.transY0 = transY0;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        FolderPreviewStyleProvider$PreviewItemDrawingParams p = kind == 0
                ? FolderPreviewStyleProvider$FolderPreviewStyleFanProvider.getAnimParams(
                        (FolderPreviewStyleProvider$FolderPreviewStyleFanProvider) provider)
                : FolderPreviewStyleProvider$FolderPreviewStyleLineProvider.getAnimParams(
                        (FolderPreviewStyleProvider$FolderPreviewStyleLineProvider) provider);
        p.transX = transX0 + progress * (finalParams.transX - transX0);
        p.transY = transY0 + progress * (finalParams.transY - transY0);
        p.scale = 1f + progress * (finalParams.scale - 1f);
        provider.mFolderIcon.invalidate();
    }
}
