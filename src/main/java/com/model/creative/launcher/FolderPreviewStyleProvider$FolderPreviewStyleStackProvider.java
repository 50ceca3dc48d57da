/*
 * Draws preview style 0, a stack of the folder's first three items. computePreviewDrawingParams
 * sizes the stack from the shared preview size and padding times the folder icon scale.
 * computePreviewItemDrawingParams places each slot, and drawPreviewItems paints the slots back to
 * front. animateDragView flies a dropped view to a slot's centre. While mAnimating is set, only
 * mAnimParams is drawn, moved by animateFirstItem from centred to slot 0.
 */
package com.model.creative.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Style 0: up to three items stacked, the first in front and the others behind it, each a little
 * smaller and higher.
 */
final class FolderPreviewStyleProvider$FolderPreviewStyleStackProvider extends FolderPreviewStyleProvider {
    private static final int NUM_ITEMS_IN_PREVIEW = 3;
    private final Rect mOldBounds = new Rect();
    /**
     * Reused for every slot in a draw pass to avoid allocating.
     */
    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
    private int mIntrinsicIconSize = -1;
    private int mTotalWidth = -1;
    private int mAvailableSpaceInPreview;
    private float mBaselineIconScale;
    private int mBaselineIconSize;
    private float mMaxPerspectiveShift;
    private int mPreviewOffsetX;
    private int mPreviewOffsetY;

    FolderPreviewStyleProvider$FolderPreviewStyleStackProvider(FolderIcon icon) {
        super(icon);
    }

    static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleStackProvider p) {
        return p.mAnimParams;
    }

    @Override
    public void computePreviewDrawingParams(int drawableSize, int totalSize) {
        // The cached sizes below are recomputed only when the scaled icon size or the total width
        // changes.
        float scale = mFolderIcon.getFolderIconScale(mFolderIcon.getContext(), mFolderIcon.mInfo) * ADJUST_SCALE_SIZE;
        int iconSize = (int) (drawableSize * scale);
        if (mIntrinsicIconSize != iconSize || mTotalWidth != totalSize) {
            // Kept at least 1 so the division for mBaselineIconScale never divides by zero.
            mIntrinsicIconSize = Math.max(1, iconSize);
            mTotalWidth = totalSize;
            mAvailableSpaceInPreview = (int) ((FolderIcon$FolderRingAnimator.sPreviewSize - 2 * FolderIcon$FolderRingAnimator.sPreviewPadding) * scale);
            // The front item covers 3/4 of the space; the others shift up by the rest.
            int adjustedAvailableSpace = (int) ((mAvailableSpaceInPreview / 2f) * (1 + 0.5f));
            mBaselineIconScale = adjustedAvailableSpace * 1.0f / mIntrinsicIconSize;
            mBaselineIconSize = (int) (mIntrinsicIconSize * mBaselineIconScale);
            mMaxPerspectiveShift = mBaselineIconSize * 0.24f;
            // Centres the preview space horizontally in the icon's width.
            mPreviewOffsetX = (mTotalWidth - mAvailableSpaceInPreview) / 2;
            // Starts below the plate's top edge by the padding, scaled like the plate.
            mPreviewOffsetY = (int) (mFolderIcon.mPreviewBackground.getY() + FolderIcon$FolderRingAnimator.sPreviewPadding * scale);
        }
    }

    private FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        // The index is flipped so the first item gets r = 1: scale 1, no shift and no overlay. The
        // third gets r = 0: scale 0.65, the full shift and overlay alpha 80. The second gets 0.825
        // and alpha 40.
        index = NUM_ITEMS_IN_PREVIEW - index - 1;
        float r = (index * 1.0f) / (NUM_ITEMS_IN_PREVIEW - 1);
        float scale = 1 - 0.35f * (1 - r);
        float offset = (1 - r) * mMaxPerspectiveShift;
        float scaledSize = scale * mBaselineIconSize;
        float scaleOffsetCorrection = (1 - scale) * mBaselineIconSize;
        // With 100 px available, a 75 px baseline and an 18 px shift: the front item sits at
        // transX 0, transY 25, on the bottom edge. The back item gets 18 + 48.75 + 26.25 = 93, so
        // transY 7 and transX 44.25, higher and to the right.
        float transY = mAvailableSpaceInPreview - (offset + scaledSize + scaleOffsetCorrection);
        float transX = offset + scaleOffsetCorrection;
        float totalScale = mBaselineIconScale * scale;
        int overlayAlpha = (int) (80 * (1 - r));
        // A passed params object is filled in place; null allocates a new one.
        if (params == null) {
            return new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, transY, totalScale, overlayAlpha);
        }
        params.transX = transX;
        params.transY = transY;
        params.scale = totalScale;
        params.overlayAlpha = overlayAlpha;
        return params;
    }

    private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        canvas.save();
        canvas.translate(params.transX + mPreviewOffsetX, params.transY + mPreviewOffsetY);
        canvas.scale(params.scale, params.scale);
        Drawable d = params.drawable;
        if (d != null) {
            mOldBounds.set(d.getBounds());
            // The drawable belongs to the item's view, so its bounds are set to the icon size only
            // for this draw and then restored.
            d.setBounds(0, 0, mIntrinsicIconSize, mIntrinsicIconSize);
            // The white SRC_ATOP overlay lightens back items by overlayAlpha; the front item's
            // alpha is 0.
            d.setColorFilter(android.graphics.Color.argb(params.overlayAlpha, 255, 255, 255), android.graphics.PorterDuff.Mode.SRC_ATOP);
            d.draw(canvas);
            d.clearColorFilter();
            d.setBounds(mOldBounds);
        }
        canvas.restore();
    }

    @Override
    public void drawPreviewItems(Canvas canvas) {
        Folder folder = mFolderIcon.mFolder;
        // An empty folder draws nothing unless the first-item animation is running.
        if (folder == null || (folder.getItemCount() == 0 && !mAnimating)) return;
        ArrayList<View> items = folder.getItemsInReadingOrder();
        // The first item's top compound drawable only sizes the preview; while animating, the
        // moving drawable is used instead.
        Drawable first = mAnimating ? mAnimParams.drawable : ((TextView) items.get(0)).getCompoundDrawables()[1];
        if (first == null) return;
        computePreviewDrawingParams(first);
        if (mAnimating) {
            drawPreviewItem(canvas, mAnimParams);
            return;
        }
        int n = Math.min(items.size(), NUM_ITEMS_IN_PREVIEW);
        // Painted from the last slot to the first, so the first item lands on top. Items still
        // flying in through onDrop sit in mHiddenItems and are skipped.
        for (int i = n - 1; i >= 0; i--) {
            TextView v = (TextView) items.get(i);
            if (mFolderIcon.mHiddenItems.contains(v.getTag())) continue;
            mParams = computePreviewItemDrawingParams(i, mParams);
            mParams.drawable = v.getCompoundDrawables()[1];
            drawPreviewItem(canvas, mParams);
        }
    }

    @Override
    public void animateDragView(DragLayer dragLayer, DragView dv, Rect from, Rect to, float finalScale, int index, Runnable onCompleteRunnable) {
        // Indexes past the preview are clamped to 3, one past the last drawn slot.
        mParams = computePreviewItemDrawingParams(Math.min(NUM_ITEMS_IN_PREVIEW, index), mParams);
        float centerX = (mParams.transX + mPreviewOffsetX + mParams.scale * mIntrinsicIconSize / 2) * finalScale;
        float centerY = (mParams.transY + mPreviewOffsetY + mParams.scale * mIntrinsicIconSize / 2) * finalScale;
        // The slot's centre, in the drag layer's scale, becomes the target, and the rect is
        // shifted so the drag view's centre lands there.
        to.offset(Math.round(centerX) - dv.getMeasuredWidth() / 2, Math.round(centerY) - dv.getMeasuredHeight() / 2);
        float scale = mParams.scale * finalScale;
        dragLayer.animateView(dv, from, to, index < NUM_ITEMS_IN_PREVIEW ? 0.5f : 0f, scale, scale, 400,
                new DecelerateInterpolator(2), new AccelerateInterpolator(2), onCompleteRunnable, 0, null);
    }

    @Override
    public void animateFirstItem(Drawable d, int duration, AnimatorListenerAdapter onCompleteRunnable) {
        computePreviewDrawingParams(d);
        FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = computePreviewItemDrawingParams(0, null);
        // The item starts at its natural size, centred in the preview space, and the animator's
        // progress from 0 to 1 carries it toward slot 0's final params.
        float transX0 = (mAvailableSpaceInPreview - d.getIntrinsicWidth()) / 2f;
        float transY0 = (mAvailableSpaceInPreview - d.getIntrinsicHeight()) / 2f;
        mAnimParams.drawable = d;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(a -> {
            float progress = (Float) a.getAnimatedValue();
            mAnimParams.transX = android.support.v4.media.Outlines.subMulAdd(finalParams.transX, transX0, progress, transX0);
            mAnimParams.transY = android.support.v4.media.Outlines.subMulAdd(finalParams.transY, transY0, progress, transY0);
            mAnimParams.scale = android.support.v4.media.Outlines.subMulAdd(finalParams.scale, 1.0f, progress, 1.0f);
            mFolderIcon.invalidate();
        });
        va.addListener(new FirstItemAnimatorListener(0, this, onCompleteRunnable));
        va.setDuration(duration);
        va.start();
    }

    @Override
    public int getPreviewBackground() {
        // FolderIcon.setPreviewBackground uses this plate when the Default background is chosen.
        return R.drawable.folder_preview_icon_bg;
    }

    @Override
    public int getStyle() {
        return 0;
    }
}
