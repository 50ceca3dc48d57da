/*
 * Per-frame listener that moves a folder preview's animated item from a start pose toward a final
 * pose. On each update it reads the animated float and casts owner to the grid or stack provider
 * chosen by kind. It writes transX, transY and scale of that provider's anim params from
 * finalParams, the start values and the progress, then invalidates the folder icon so the next
 * draw uses them. It keeps no state of its own between frames.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;

final class FolderPreviewStyleProviderFolderPreviewStyleGrid2ProviderClosure implements ValueAnimator.AnimatorUpdateListener {
 // 0 animates a grid provider, any other value a stack provider.
 public final int kind;
 /**
  * Must match kind, a grid provider for 0 and a stack provider otherwise, or the cast throws
  * ClassCastException.
  */
 final  FolderPreviewStyleProvider owner;
 final float transX0;
 /**
  * Target pose; only its transX, transY and scale are read.
  */
 final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams;
 final float transY0;
 
 public FolderPreviewStyleProviderFolderPreviewStyleGrid2ProviderClosure(FolderPreviewStyleProvider f, float transX0, FolderPreviewStyleProvider$PreviewItemDrawingParams dp, float transY0, int kind) {
super();
    this.kind = kind;
  this.owner = f;
  this.transX0 = transX0;
  this.finalParams = dp;
  this.transY0 = transY0;
}
 
 @Override
 public void onAnimationUpdate(ValueAnimator animation) {
  float progress;
  switch (this.kind) {
   case 0:
    // The animator must yield Float values, as an ofFloat animator does, or this cast fails.
    progress = (Float) animation.getAnimatedValue();
    FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider provider = (FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider)owner;
    FolderPreviewStyleProvider$PreviewItemDrawingParams animParams = FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(provider);
    FolderPreviewStyleProvider$PreviewItemDrawingParams dp = finalParams;
    animParams.transX = android.support.v4.media.Outlines.subMulAdd(dp.transX, transX0, progress, transX0);
    FolderPreviewStyleProvider$PreviewItemDrawingParams animParams1 = FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(provider);
    float fromTransY = dp.transY;
    animParams1.transY = android.support.v4.media.Outlines.subMulAdd(fromTransY, transY0, progress, transY0);
    FolderPreviewStyleProvider$PreviewItemDrawingParams animParams2 = FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(provider);
    float fromScale = dp.scale;
    // Scale always starts from 1.0, so only the position has stored start values.
    animParams2.scale = android.support.v4.media.Outlines.subMulAdd(fromScale, 1.0f, progress, 1.0f);
    // Without this redraw request the new params would not show until something else invalidates
    // the icon.
    provider.mFolderIcon.invalidate();
    break;
   // Same steps as case 0, applied to a stack provider.
   default:
    progress = (Float) animation.getAnimatedValue();
    FolderPreviewStyleProvider$FolderPreviewStyleStackProvider provider1 = (FolderPreviewStyleProvider$FolderPreviewStyleStackProvider)owner;
    FolderPreviewStyleProvider$PreviewItemDrawingParams animParams3 = FolderPreviewStyleProvider$FolderPreviewStyleStackProvider.getAnimParams(provider1);
    FolderPreviewStyleProvider$PreviewItemDrawingParams dp1 = finalParams;
    animParams3.transX = android.support.v4.media.Outlines.subMulAdd(dp1.transX, transX0, progress, transX0);
    FolderPreviewStyleProvider$PreviewItemDrawingParams animParams4 = FolderPreviewStyleProvider$FolderPreviewStyleStackProvider.getAnimParams(provider1);
    float fromTransY1 = dp1.transY;
    animParams4.transY = android.support.v4.media.Outlines.subMulAdd(fromTransY1, transY0, progress, transY0);
    FolderPreviewStyleProvider$PreviewItemDrawingParams animParams5 = FolderPreviewStyleProvider$FolderPreviewStyleStackProvider.getAnimParams(provider1);
    float fromScale1 = dp1.scale;
    animParams5.scale = android.support.v4.media.Outlines.subMulAdd(fromScale1, 1.0f, progress, 1.0f);
    provider1.mFolderIcon.invalidate();
    break;
  }
 }
}
