/*
 * Draws a folder preview as the first three visible items stacked with perspective, and animates
 * items into that stack. computePreviewDrawingParams caches baseline sizes and offsets only when
 * the icon size or total width changes. computePreviewItemDrawingParams derives each index's
 * offset, scale and white overlay alpha from a single value p. drawPreviewItem tints each drawable
 * with that alpha, and drawPreviewItems draws from the last index down to 0, so index 0 ends on
 * top.
 */
package com.model.creative.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;

final class FolderPreviewStyleProvider$FolderPreviewStyleLineProvider extends FolderPreviewStyleProvider {

    private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams;
    private int mTotalWidth;

    private int mPreviewOffsetX;
    private int mPreviewOffsetY;
    private int mAvailableSpaceInPreview;
    private int mIntrinsicIconSize;

    /**
     * Baseline size and scale come from 1.7 times half the available space, divided by the icon
     * size padded by 4.5%.
     */
    private int mBaselineIconSize;
    private float mBaselineIconScale;

    // These variables are all associated with the drawing of the preview; they are stored
    // as member variables for shared usage and to avoid computation on each frame
    private float mMaxPerspectiveShift;
    /**
     * Horizontal base shared by every item; it is computed once per layout rather than for each
     * index.
     */
    private float transXset;

    final Rect mOldBounds = new Rect();

    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams;

    public FolderPreviewStyleProvider$FolderPreviewStyleLineProvider(FolderIcon folderIcon) {
        super(folderIcon);
        mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
        mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);

        mTotalWidth = -1;
    }

    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(
            FolderPreviewStyleProvider$FolderPreviewStyleLineProvider provider) {
        return provider.mAnimParams;
    }

    /**
     * Works like the grid's version but with a white SRC_ATOP overlay at the item's overlayAlpha.
     * Alpha 0 leaves the icon as it is, and higher values wash it toward white. The filter is
     * cleared because the drawable belongs to the item's TextView.
     */
    private void drawPreviewItem(Canvas canvas,
            FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float trans1 = mPreviewOffsetX + params.transX;
        float trans2 = mPreviewOffsetY + params.transY;

        canvas.save();
        canvas.translate(trans1, trans2);
        canvas.scale(params.scale, params.scale);
        Drawable drawable = params.drawable;
        canvas.setDrawFilter(sPreviewFilter);
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            mOldBounds.set(bounds);
            drawable.setBounds(0, 0, mIntrinsicIconSize, mIntrinsicIconSize);
            drawable.setFilterBitmap(true);
            drawable.setColorFilter(Color.argb(params.overlayAlpha, 255, 255, 255),
                    PorterDuff.Mode.SRC_ATOP);
            drawable.draw(canvas);
            drawable.clearColorFilter();
            drawable.setBounds(mOldBounds);
        }
        canvas.restore();
    }

    @Override
    public void animateDragView(DragLayer dragLayer, DragView dv, Rect from, Rect finalRect,
            float scaleRelativeToDragLayer, int index, Runnable onCompleteRunnable) {
        int[] center = new int[2];
        // Get the center of the first square dip relative to the top left of the drag view
        mParams = computePreviewItemDrawingParams(Math.min(3,
                index), mParams);
        mParams.transX += mPreviewOffsetX;
        mParams.transY += mPreviewOffsetY;
        float offsetX = mParams.transX + mParams.scale * mIntrinsicIconSize / 2;
        float offsetY = mParams.transY + mParams.scale * mIntrinsicIconSize / 2;

        // Get the top left point of the animation in the drag view
        float scale = mParams.scale;
        // Account for the scale of the icon view relative to the drag view, 
        // and the scale of the drag view itself
        center[0] = Math.round(offsetX);
        center[1] = Math.round(offsetY);
        center[0] = Math.round(center[0] * scaleRelativeToDragLayer);
        center[1] = Math.round(center[1] * scaleRelativeToDragLayer);
        finalRect.offset(center[0] - dv.getMeasuredWidth() / 2,
                center[1] - dv.getMeasuredHeight() / 2);

        float finalAlpha = index < 3 ? 0.5f : 0f;
        float finalScale = scale * scaleRelativeToDragLayer;
        int animDuration = 400;
        dragLayer.animateView(dv, from, finalRect, finalAlpha,
                finalScale, finalScale, animDuration,
                new DecelerateInterpolator(2), new AccelerateInterpolator(2),
                onCompleteRunnable, 0, null);
    }

    /**
     * Example: with available space 80, maxIconScale is 40 and then 68, because the compound *=
     * truncates back to int. Icon 100 is padded to 104, giving a baseline scale of 0.654 and a
     * baseline size of 65. The maximum perspective shift is then 11.7.
     */
    @Override
    public void computePreviewDrawingParams(int drawableSize, int totalSize) {
        FolderIcon mFolderIcon = this.mFolderIcon;

        final float foldIconScale =
                mFolderIcon.getFolderIconScale(mFolderIcon.getContext(), mFolderIcon.mInfo);

        int intrinsicIconSize = (int) (drawableSize * foldIconScale);

        if (mIntrinsicIconSize != intrinsicIconSize || mTotalWidth != totalSize) {
            final Context context = mFolderIcon.getContext();
            DynamicGrid dynamicGrid = LauncherAppState.getInstance(context).getDynamicGrid();
            DeviceProfile profile = dynamicGrid.getDeviceProfile();
            mIntrinsicIconSize = intrinsicIconSize;
            mTotalWidth = totalSize;

            mAvailableSpaceInPreview = (int) ((FolderIcon$FolderRingAnimator.sPreviewSize -
                    2 * FolderIcon$FolderRingAnimator.sPreviewPadding) * foldIconScale);

            int maxIconScale = (int) (mAvailableSpaceInPreview / 2);

            maxIconScale *= 1.7f;

            int paddedIconSize = (int) (mIntrinsicIconSize * 1.045f);
            mBaselineIconScale = (maxIconScale * 1.0f) / paddedIconSize;
            mBaselineIconSize = (int) (mIntrinsicIconSize * mBaselineIconScale);

            mMaxPerspectiveShift = mBaselineIconSize * 0.18f;

            mPreviewOffsetX = (int) androidx.constraintlayout.core.Outlines.mulSubFromDiv(mBaselineIconSize, 0.35f, (mTotalWidth - mAvailableSpaceInPreview), 2);
            // The plate grows by the folder icon size from its top (FolderIcon.fromXml): its offset stays, its padding grows once.
            // A turned phone has the same plate 8dp down (res/layout/folder_icon.xml), shrunk into a lower cell (FolderIcon.onMeasure).
            mPreviewOffsetY = (int) (FolderIcon$FolderRingAnimator.sPreviewPadding * 1.7f * foldIconScale) + profile.folderBackgroundOffset;

            float p = 1;
            // p is first the perspective factor for transXset and then is reused as the matching
            // scale, 1 - 0.4p; transXset adds the width lost to that scale.
            p = androidx.constraintlayout.core.Outlines.mulDivSubFrom(1, p, 2, 1);
            final float tranX = p * mMaxPerspectiveShift;
            p = 1 - 0.4f * p;
            transXset = tranX + mBaselineIconSize * (1 - p);
        }
    }

    /**
     * Returns early as the grid provider does. The loop runs from the last index down to 0 so that
     * the front item is painted last. Items in mHiddenItems are skipped, but they keep their slot,
     * so later items do not move up.
     */
    @Override
    public void drawPreviewItems(Canvas canvas) {
        FolderIcon mFolderIcon = this.mFolderIcon;
        if (mFolderIcon.mInfo.customIcon != null) return;
        Folder folder = mFolderIcon.mFolder;
        if (folder == null) return;
        if (folder.getItemCount() == 0 && !mAnimating) {
            return;
        }

        final FolderPreviewStyleProvider$PreviewItemDrawingParams primary;
        Drawable drawable;
        ArrayList<View> items = folder.getItemsInReadingOrder();

        if (mAnimating) {
            primary = mAnimParams;
            drawable = primary.drawable;
        } else  drawable = (Drawable) ((TextView) items.get(0)).getCompoundDrawables()[1];
        computePreviewDrawingParams(drawable);

         if (!mAnimating) {
            final int nItemsInPreview =
                    Math.min(items.size(), 3);
            for (int i = nItemsInPreview - 1; i >= 0; i--) {
                TextView icon = (TextView) items.get(i);
                 if (!mFolderIcon.mHiddenItems.contains(icon.getTag())) {
                     final Drawable d = (Drawable) icon.getCompoundDrawables()[1];

                     mParams = computePreviewItemDrawingParams(i, mParams);
                     mParams.drawable = d;

                     drawPreviewItem(canvas, mParams);
                 }
            }
        } else {
            drawPreviewItem(canvas, mAnimParams);
        }
    }

    /**
     * Same start computation as the grid provider, except that the full top padding of the folder
     * name is added to transY rather than half of it.
     */
    @Override
    public void animateFirstItem(Drawable d, int duration,
            AnimatorListenerAdapter onCompleteRunnable) {
        computePreviewDrawingParams(d);
        final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = computePreviewItemDrawingParams(0, null);
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        final float transX0 = (mAvailableSpaceInPreview - width) / 2;
        int transY0 = (mAvailableSpaceInPreview - height) / 2;
        final float transY = transY0 + mFolderIcon.mFolderName.getPaddingTop();

        mAnimParams.drawable = d;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new FolderPreviewStyleProviderFolderPreviewStyleFanProviderClosure(this, transX0,
                finalParams, transY, 1));
        va.addListener(new FirstItemAnimatorListener(1, this, onCompleteRunnable));
        va.setDuration(duration);
        va.start();
    }

    @Override
    public int getPreviewBackground() {
        return R.drawable.apps_thumb_background;
    }

    /**
     * transY reduces to available - tranX - baseline + top padding, because the two scaleDiff
     * terms cancel to the baseline size. transX centres the shrunk icon over the baseline width.
     * Example: p 0.5 gives scaleDiff 0.8 and alpha 40, so baseline 65 adds 6.5 to transXset.
     */
    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(
            int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float p = 2 - index;
        p = androidx.constraintlayout.core.Outlines.mulDivSubFrom(((int) p), 1, 2, 1);
        final float scaleDiff = 1 - 0.4f * p;
        final float tranX = p * mMaxPerspectiveShift;

        float transY = (mAvailableSpaceInPreview - (tranX + mBaselineIconSize * scaleDiff +
                (1 - scaleDiff) * mBaselineIconSize) + mFolderIcon.mFolderName.getPaddingTop());

        float transX = transXset + (mBaselineIconSize - mBaselineIconSize * scaleDiff) / 2.0f;

        float totalScale = mBaselineIconScale * scaleDiff;
        int alpha = (int) (80 * p);

        if (params == null) {
            params =
                    new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, transY, totalScale, alpha);
        } else {
            params.transX = transX;
            params.transY = transY;
            params.scale = totalScale;
            params.overlayAlpha = alpha;
        }

        return params;
    }

    @Override
    public int getStyle() {
        return 5;
    }
}
