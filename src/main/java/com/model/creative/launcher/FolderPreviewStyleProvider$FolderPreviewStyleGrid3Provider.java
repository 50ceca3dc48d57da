/*
 * Draws a folder icon's preview as a grid of up to nine item icons, three across and three down,
 * and animates items into that grid. computePreviewDrawingParams sizes the grid from the folder
 * icon scale and caches the offsets. computePreviewItemDrawingParams turns an item index into a
 * translation and scale inside the grid, and drawPreviewItem applies them to the canvas.
 * drawPreviewItems, animateDragView and animateFirstItem all use the same per-index layout, so a
 * dropped or animated item lands exactly where it is later drawn. mParams is one reused scratch
 * object, so each layout call overwrites the previous result.
 */
package com.model.creative.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;

public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider extends FolderPreviewStyleProvider {

    /**
     * Set on the canvas for every item so that icons drawn at a reduced scale are anti-aliased and
     * bitmap-filtered.
     */
    private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Scratch parameters that computePreviewItemDrawingParams overwrites for each item in turn;
     * any earlier value is lost on the next call.
     */
    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams;
    /**
     * Starts at -1 so the first computePreviewDrawingParams call with a real width fails the cache
     * check and lays the grid out.
     */
    private int mTotalWidth;

    private int mPreviewOffsetX;
    private int mPreviewOffsetY;
    private int mAvailableSpaceInPreview;
    /**
     * Holds the scaled icon size (drawable size times sIconSize), not the local intrinsicIconSize
     * computed alongside it.
     */
    private int mIntrinsicIconSize;

    /**
     * Keeps an item drawable's own bounds so that drawPreviewItem can put them back after drawing
     * the drawable at preview size.
     */
    private final Rect mOldBounds = new Rect();

    private float iconOtherScale = 1.0f;
    /**
     * Parameters for the single item drawn while mAnimating is set; the animation listener classes
     * reach it through getAnimParams.
     */
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider(FolderIcon folderIcon) {
        super(folderIcon);
        mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
        mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
        mTotalWidth = -1;
    }

    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(
            FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider provider) {
        return provider.mAnimParams;
    }

    /**
     * Moves the canvas to the preview offset plus the item's translation and scales it, then draws
     * the drawable as a mIntrinsicIconSize square. The canvas save and restore wrap the whole
     * step, so a null drawable leaves the canvas unchanged.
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
            if (!isFirstPage) {
                // Clip items that are partly slid out of the preview area
                final int intrinsicIconSize = mIntrinsicIconSize;
                // Clip values are in unscaled icon pixels because the canvas is already scaled.
                // Example: icon 100, scale 0.5 gives padding 6 and maxX 50*2+12 = 112. transX 132
                // gives diff 40 and clipRight 60; transX -20 gives diff 40 and clipLeft 40.
                final int paddingXItem = (int) (intrinsicIconSize * 0.06f);
                final float maxX =
                        (int) (intrinsicIconSize * params.scale) * 2 + paddingXItem * 2;
                int clipLeft = 0;
                int clipRight = intrinsicIconSize;
                if (params.transX > maxX) {
                    final int diff = (int) ((params.transX - maxX) / params.scale);
                    // Clamping keeps at least a one-pixel-wide clip on either side rather than an
                    // empty or inverted rectangle.
                    clipRight = Math.max(1, intrinsicIconSize - diff);
                } else if (params.transX < 0) {
                    final int diff = (int) (-params.transX / params.scale);
                    clipLeft = Math.max(0, Math.min(intrinsicIconSize - 1, diff));
                }
                canvas.clipRect(clipLeft, 0, clipRight, mIntrinsicIconSize);
            }
            drawable.draw(canvas);
            drawable.clearColorFilter();
            // The drawable comes from the item's TextView, so its bounds must be restored or that
            // view would draw it at preview size.
            drawable.setBounds(mOldBounds);
        }
        canvas.restore();
    }

    /**
     * Places the drop animation's end point so that the drag view's centre lands on the centre of
     * the item's grid slot. Example: slot transX 10 plus offset 30 is 40; at scale 0.3 with icon
     * 100 the centre is 40+15 = 55. Times scaleRelativeToDragLayer 2 gives 110, and a drag view 80
     * wide shifts finalRect by 70.
     */
    @Override
    public void animateDragView(DragLayer dragLayer, DragView dv, Rect from, Rect finalRect,
            float scaleRelativeToDragLayer, int index, Runnable onCompleteRunnable) {
        int[] center = new int[2];
        // Get the center of the first square dip relative to the top left of the drag view
        mParams = computePreviewItemDrawingParams(index, mParams);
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

        // The drag view ends half transparent at the slot's scale times the drag layer scale, over
        // 400 ms.
        float finalAlpha = 0.5f;
        float finalScale = scale * scaleRelativeToDragLayer;
        int animDuration = 400;
        dragLayer.animateView(dv, from, finalRect, finalAlpha,
                finalScale, finalScale, animDuration,
                new DecelerateInterpolator(2), new AccelerateInterpolator(2),
                onCompleteRunnable, 0, null);
    }

    /**
     * Sizes the grid from the folder icon scale, using 0.6 in place of ADJUST_SCALE_SIZE when the
     * preview_scale resource is true. Example: drawableSize 100 and scale 1 with the flag give
     * sIconSize 0.6, scaled icon 60 and local size 100. With a preview size of 100 and padding of
     * 10, the available space would be (100-20)*0.6 = 48.
     */
    @Override
    public void computePreviewDrawingParams(int drawableSize, int totalSize) {
        FolderIcon mFolderIcon = this.mFolderIcon;
        final float foldIconScale =
                mFolderIcon.getFolderIconScale(mFolderIcon.getContext(), mFolderIcon.mInfo);
        iconOtherScale = foldIconScale;
        float sIconSize = iconOtherScale * FolderPreviewStyleProvider.ADJUST_SCALE_SIZE;
        if (LauncherApplication.getContext().getResources().getBoolean(R.bool.preview_scale))
            sIconSize = iconOtherScale * 0.6f;
        int intrinsicIconSize = (int) (drawableSize * iconOtherScale);
        int scaledIconSize = (int) (drawableSize * sIconSize);
        int scaledPreviewSize =
                (int) (FolderIcon$FolderRingAnimator.sPreviewSize * sIconSize * 1.2f);
        // The preview page width is published on every call, even when the cached layout below is
        // kept.
        FolderPreviewStyleProvider.setPreviewPageWidth(scaledPreviewSize);
        // Offsets are recomputed only when the scaled icon size or the total width changes.
        if (mIntrinsicIconSize != scaledIconSize || mTotalWidth != totalSize) {
            mIntrinsicIconSize = scaledIconSize;
            mTotalWidth = totalSize;

            mAvailableSpaceInPreview = (int) ((FolderIcon$FolderRingAnimator.sPreviewSize -
                    2 * FolderIcon$FolderRingAnimator.sPreviewPadding) * sIconSize);

            final FolderIcon folderIcon = this.mFolderIcon;
            // Landscape layout for a folder whose container id is -100: X comes from the preview
            // background's width and x position, and Y from its y position less the icon's top
            // padding.
            if (LauncherAppState.getInstance(folderIcon.getContext()).getDynamicGrid()
                    .getDeviceProfile().isLandscape
                    && folderIcon.mFolder.mInfo.container == -100L) {

                float width = mAvailableSpaceInPreview * 1.0f;
                // Height is three icon rows. The width term adds four 6% gaps to that height and
                // rescales it by the ratio of available space to height.
                float height = mIntrinsicIconSize * 3;
                mPreviewOffsetX = (int) androidx.constraintlayout.core.Outlines.subDivAdd(folderIcon.mPreviewBackground.getWidth(),
                        (mIntrinsicIconSize * 4 * 0.06f + height) * (width / height), 2, folderIcon.mPreviewBackground.getX());
                mPreviewOffsetY = (int) ((folderIcon.mPreviewBackground.getY() - folderIcon.getPaddingTop()) + (intrinsicIconSize - mAvailableSpaceInPreview - mIntrinsicIconSize * 0.24f) / 2);
            } else {

                // Centres the grid in the total width, leaving 12% of an icon for the two 6% gaps.
                // Example: total 200, available 48, icon 60 gives (200-48-7.2)/2 = 72; Y gives
                // (100-48-7.2)/2 = 22.
                mPreviewOffsetX = (int) ((mTotalWidth - mAvailableSpaceInPreview - mIntrinsicIconSize
                        * 0.12f) / 2);
                mPreviewOffsetY = (int) ((intrinsicIconSize - mAvailableSpaceInPreview
                        - mIntrinsicIconSize * 0.12f) / 2);
                // The plate grows by the folder icon size from its top (FolderIcon.fromXml): the grid keeps its place in it.
                mPreviewOffsetY += (int) ((1 - iconOtherScale) * LauncherAppState.getInstance(folderIcon.getContext())
                        .getDynamicGrid().getDeviceProfile().folderBackgroundOffset);
            }
        }
    }

    /**
     * Draws nothing for a custom icon, for a missing folder, or for an empty folder that is not
     * animating. Off the first page it first draws the cached current-page views shifted by
     * mCurrentPageItemsTransX. The folder's own items are then drawn one preview page width
     * further left, so the two sets sit side by side.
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
        ArrayList<View> items = new ArrayList<View>();

        FolderPagedView mFolderPagedView = folder.mFolderPagedView;
        if (mFolderPagedView != null) {
            if (!isFirstPage && mCurrentPageView != null && mCurrentPageView.size() > 0) {
                items = mCurrentPageView;
                int nItemsCurrentPage = Math.min(mCurrentPageView.size(), 9);
                try {
                    // Each item is taken to be a TextView whose top compound drawable is the icon;
                    // a ClassCastException skips only this current-page set.
                    drawable = (Drawable) ((TextView) items.get(0)).getCompoundDrawables()[1];
                    computePreviewDrawingParams(drawable);
                    for (int i = 0; i < nItemsCurrentPage; i++) {
                        final Drawable d = (Drawable) ((TextView) items.get(i))
                                .getCompoundDrawables()[1];
                        mParams = computePreviewItemDrawingParams(i, mParams);
                        mParams.drawable = d;
                        mParams.transX += mCurrentPageItemsTransX;

                        drawPreviewItem(canvas, mParams);
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }

        items = folder.getItemsInReadingOrder();

        // While animating, only mAnimParams is drawn, and its drawable drives the layout refresh.
        if (mAnimating) {
            primary = mAnimParams;
            drawable = primary.drawable;

            computePreviewDrawingParams(drawable);
        } else  if (items.size() > 0){
            drawable = (Drawable) ((TextView) items.get(0)).getCompoundDrawables()[1];
            computePreviewDrawingParams(drawable);
        }
        if (!mAnimating) {
            final int nItemsInPreview = Math.min(items.size(), 9);
            for (int i = 0; i < nItemsInPreview; i++) {
                final Drawable d = (Drawable) ((TextView) items.get(i)).getCompoundDrawables()[1];
                mParams = computePreviewItemDrawingParams(i, mParams);
                mParams.drawable = d;
                // Example: page width 100 and mCurrentPageItemsTransX 30 put the current page at
                // +30 and these items at -70.
                mParams.transX += isFirstPage ? 0 : mCurrentPageItemsTransX - FolderPreviewStyleProvider.getPreviewPageWidth();
                drawPreviewItem(canvas, mParams);
            }
        } else {
            drawPreviewItem(canvas, mAnimParams);
        }
    }

    /**
     * The end state is slot 0's parameters in a new object, since null is passed. The start is the
     * drawable's intrinsic size centred in the available space, using integer division: (48-100)/2
     * = -26. Half the folder name's top padding is added to the start, matching the
     * index-9-and-above placement.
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
        final float transY = transY0 + mFolderIcon.mFolderName.getPaddingTop() / 2;
        mAnimParams.drawable = d;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7(this, transX0,
                finalParams, transY, 0));
        va.addListener(new FirstItemAnimatorListener(3, this, onCompleteRunnable));
        va.setDuration(duration);
        va.start();
    }

    /**
     * Slide-away runs a constant 0-to-0 animator for 100 ms, so its listeners supply the effect.
     * Slide-in animates from 0 to the preview page width over 500 ms.
     */
    public final void animateSlideAwayCurrent(boolean isSlideAway) {
        if (isSlideAway) {
            ValueAnimator va = ValueAnimator.ofFloat(0f, 0f);
            va.addUpdateListener(new SlideAwayUpdateListener(this, 2));
            va.addListener(new SlideAwayAnimatorListener(this, 5));
            va.setDuration(100);
            va.start();
        } else {
            ValueAnimator va = ValueAnimator.ofFloat(0f, FolderPreviewStyleProvider.getPreviewPageWidth());
            va.addUpdateListener(new SlideInUpdateListener(this, 2));
            va.addListener(new SlideAwayAnimatorListener(this, 3));
            va.setDuration(500);
            va.start();
        }
    }

    @Override
    public int getPreviewBackground() {
        return R.drawable.apps_thumb_background;
    }

    /**
     * totalScale makes three icons fill the available space, and 6% of an icon is added per step
     * as a gap. Example: available 48 and icon 60 give scale 0.267. Index 5 has row 2 and col 1,
     * so transX = 32+7.2 = 39.2 and transY = 16+3.6 plus the folder name's top padding. Indices 9
     * and up share one centred position, and the overlay alpha is always 0xFF.
     */
    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(
            int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float transX;
        float transY;
        float totalScale = (mAvailableSpaceInPreview * 1.0f) / (mIntrinsicIconSize * 3);
        FolderIcon mFolderIcon = this.mFolderIcon;

        if (index < 9) {
            int row = index % 3;
            int col = index / 3;
            transX = mIntrinsicIconSize * totalScale * row
                    + row * 0.06f * mIntrinsicIconSize;
            transY = mIntrinsicIconSize * totalScale * col + mFolderIcon.mFolderName.getPaddingTop()
                    + col * 0.06f * mIntrinsicIconSize;
        } else {
            transX = androidx.constraintlayout.core.Outlines.mulSubFromDiv(totalScale, mIntrinsicIconSize, mAvailableSpaceInPreview, 2);
            transY = androidx.constraintlayout.core.Outlines.mulSubFromDiv(totalScale, mIntrinsicIconSize, mAvailableSpaceInPreview, 2)
                    + mFolderIcon.mFolderName.getPaddingTop() / 2;
        }

        if (params == null) {
            params =
                    new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, transY, totalScale, 0xFF);
        } else {
            params.transX = transX;
            params.transY = transY;
            params.scale = totalScale;
            params.overlayAlpha = 0xFF;
        }
        return params;
    }

    @Override
    public int getStyle() {
        return 4;
    }
}
