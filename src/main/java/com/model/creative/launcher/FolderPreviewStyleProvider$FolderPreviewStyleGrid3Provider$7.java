/*
 * Per-frame listener for the first-item animation, shared by the Grid3 and Grid2x3 providers and
 * told apart by mode: 0 casts the provider to the Grid3 type and any other value to the Grid2x3
 * type. Each frame reads the animator's progress and writes the provider's animated params through
 * the same helper. It moves x from val$transX0 and y from val$transY0 toward finalParams, and
 * scale from 1 toward the final scale. It then invalidates the folder icon so the next draw shows
 * the new values.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;

final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7 implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the provider type the branch casts to; it must match the provider passed in, or the
     * cast throws.
     */
    public final int mode;
    final float val$transY0;
    /**
     * Slot-0 target the animation ends at; this class only reads it.
     */
    final FolderPreviewStyleProvider$PreviewItemDrawingParams val$finalParams;
    final FolderPreviewStyleProvider this$0;
    final float val$transX0;


    public FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7(FolderPreviewStyleProvider provider, float transX0, FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams, float transY0, int mode) {
        this.mode = mode;
        this.this$0 = provider;
        this.val$transX0 = transX0;
        this.val$finalParams = finalParams;
        this.val$transY0 = transY0;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        float progress;
        switch (mode) {
            case 0: {
                progress = (Float) va.getAnimatedValue();
                FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider provider = (FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) this.this$0;
                FolderPreviewStyleProvider$PreviewItemDrawingParams animParams = FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(provider);
                animParams.transX = android.support.v4.media.Outlines.subMulAdd(val$finalParams.transX, val$transX0, progress, val$transX0);
                FolderPreviewStyleProvider$PreviewItemDrawingParams animParams2 = FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(provider);
                animParams2.transY = android.support.v4.media.Outlines.subMulAdd(val$finalParams.transY, val$transY0, progress, val$transY0);
                FolderPreviewStyleProvider$PreviewItemDrawingParams animParams3 = FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(provider);
                // Scale runs from 1, the drawable's unscaled size, toward the slot scale.
                animParams3.scale = android.support.v4.media.Outlines.subMulAdd(val$finalParams.scale, 1.0f, progress, 1.0f);
                FolderIcon icon = provider.mFolderIcon;
                // Without this the icon would keep showing the previous frame until something else
                // caused a redraw.
                icon.invalidate();
                return;
            }
            default: {
                progress = (Float) va.getAnimatedValue();
                FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider provider2 = (FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider) this.this$0;
                FolderPreviewStyleProvider$PreviewItemDrawingParams animParams = FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider.getAnimParams(provider2);
                animParams.transX = android.support.v4.media.Outlines.subMulAdd(val$finalParams.transX, val$transX0, progress, val$transX0);
                FolderPreviewStyleProvider$PreviewItemDrawingParams animParams2 = FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider.getAnimParams(provider2);
                animParams2.transY = android.support.v4.media.Outlines.subMulAdd(val$finalParams.transY, val$transY0, progress, val$transY0);
                FolderPreviewStyleProvider$PreviewItemDrawingParams animParams3 = FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider.getAnimParams(provider2);
                animParams3.scale = android.support.v4.media.Outlines.subMulAdd(val$finalParams.scale, 1.0f, progress, 1.0f);
                FolderIcon icon = provider2.mFolderIcon;
                icon.invalidate();
                return;
            }
        }
    }
}
