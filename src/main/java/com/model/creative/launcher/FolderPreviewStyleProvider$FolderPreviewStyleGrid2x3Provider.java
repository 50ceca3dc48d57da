/*
 * Draws a folder icon's preview as up to six scaled-down item icons in three columns and two rows,
 * and animates items into and across it. computePreviewDrawingParams(int, int) derives the shared
 * item size, available space and preview offsets. computePreviewItemDrawingParams turns these into
 * a position and scale for each index, and drawPreviewItems passes each result to drawPreviewItem.
 * That sizing must run before per-item params are computed, since they read mIntrinsicIconSize and
 * mAvailableSpaceInPreview. mParams is one holder that each item overwrites, while mAnimParams
 * holds the single animating item and is written from outside through getAnimParams.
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
import android.view.animation.Interpolator;
import android.widget.TextView;

import java.util.ArrayList;

public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider extends FolderPreviewStyleProvider {
    /**
     * Turns on bitmap filtering and anti-aliasing for the scaled-down preview icons.
     */
    private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused holder that each computePreviewItemDrawingParams call overwrites, so its values
     * describe only the most recently laid-out item.
     */
    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);
    /**
     * Position, scale and drawable of the item animating into the folder; drawPreviewItems draws
     * only this while mAnimating is set, and the update listener writes it every frame.
     */
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);
    private int mAvailableSpaceInPreview;
    /**
     * Side of the square, in pixels, that each item drawable is drawn at before the canvas scale
     * applies.
     */
    private int mIntrinsicIconSize;
    /**
     * Starts at -1 so the first sizing pass always recomputes for any non-negative width.
     */
    private int mTotalWidth = -1;
    /**
     * Added to every item's position when drawing, shifting the whole grid inside the icon.
     */
    private int mPreviewOffsetX;
    private int mPreviewOffsetY;
    /**
     * Folder-icon scale captured on each sizing pass; it scales mAvailableSpaceInPreview.
     */
    private float iconOtherScale = 1.0F;
    private final Rect mOldBounds = new Rect();


    public FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider(FolderIcon icon) {
        super(icon);
    }



    /**
     * Static accessor that lets the animation update listener write the animated item's params
     * each frame.
     */
    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider provider) {
        return provider.mAnimParams;
    }

    /**
     * Translates the canvas by the item's position plus the preview offsets and scales it by the
     * item's scale, so the drawable is drawn at its unscaled mIntrinsicIconSize square; a null
     * drawable leaves only the save and restore.
     */
    private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float transX = params.transX + (float) mPreviewOffsetX;
        float transY = params.transY + (float) mPreviewOffsetY;
        canvas.save();
        canvas.translate(transX, transY);
        float scale = params.scale;
        canvas.scale(scale, scale);
        Drawable drawable = params.drawable;
        canvas.setDrawFilter(sPreviewFilter);
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            // The drawable belongs to an item view, so its bounds are saved here and put back
            // after drawing, leaving that view's own layout unchanged.
            mOldBounds.set(bounds);
            int size = mIntrinsicIconSize;
            drawable.setBounds(0, 0, size, size);
            drawable.setFilterBitmap(true);
            if (!isFirstPage) {
                // Clip the part of the item that slides outside the preview grid
                int size2 = mIntrinsicIconSize;
                float itemTransX = params.transX;
                // X position of the third column including two 3% gaps, in truncated pixels; size
                // 50 at scale 0.48 gives 2*1 + 2*24 = 50.
                float maxTransX = (float) (((int) ((float) size2 * 0.03f)) * 2 + ((int) ((float) size2 * scale)) * 2);
                int leftPadding = 0;
                int rightPadding = size2;
                if (itemTransX > maxTransX) {
                    // The overflow is divided by scale to turn preview pixels into icon pixels,
                    // because the canvas is already scaled; with transX 80 the example gives
                    // (80-50)/0.48 = 62, so rightPadding would be -12 and is raised to 1, keeping
                    // the clip non-empty.
                    int excess = (int) ((itemTransX - maxTransX) / scale);
                    rightPadding = mIntrinsicIconSize - excess;
                    rightPadding = Math.max(1, rightPadding);
                } else if (itemTransX < 0.0F) {
                    // Portion hidden left of the grid, clamped to 0..size-1; transX -10 at scale
                    // 0.48 hides 20 icon pixels.
                    leftPadding = (int) (-itemTransX / scale);
                    leftPadding = Math.min(mIntrinsicIconSize - 1, leftPadding);
                    leftPadding = Math.max(0, leftPadding);
                }
                canvas.clipRect(leftPadding, 0, rightPadding, mIntrinsicIconSize);
            }
            drawable.draw(canvas);
            drawable.clearColorFilter();
            drawable.setBounds(mOldBounds);
        }
        canvas.restore();
    }




    /**
     * Moves the dropped drag view onto the preview slot for dragViewIndex. The slot centre is its
     * position plus the preview offsets plus half its scaled size, then scaled into drag-layer
     * space; transX 25.5 with offset 10 and a 24-pixel scaled icon gives 47.5, rounded to 48. The
     * to rect is shifted so the view's centre lands there, and the view ends at the slot scale
     * times scaleRelativeToDragLayer after 400 ms.
     */
    @Override
    public final void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to, float scaleRelativeToDragLayer, int dragViewIndex, Runnable onCompleteRunnable) {
        int[] toPosition = new int[2];
        mParams = computePreviewItemDrawingParams(dragViewIndex, mParams);
        FolderPreviewStyleProvider$PreviewItemDrawingParams params = mParams;
        // The offsets are added into mParams itself; the next computePreviewItemDrawingParams call
        // overwrites transX and transY again.
        float xPos = params.transX += (float) mPreviewOffsetX;
        float yPos = params.transY += (float) mPreviewOffsetY;
        float previewItemSize = (float) mIntrinsicIconSize;
        float iconSize = params.scale * previewItemSize;
        toPosition[0] = Math.round(xPos + iconSize / 2.0f);
        toPosition[1] = Math.round(iconSize / 2.0f + yPos);
        float initialScale = params.scale;
        toPosition[0] = Math.round(toPosition[0] * scaleRelativeToDragLayer);
        toPosition[1] = Math.round(toPosition[1] * scaleRelativeToDragLayer);
        to.offset(toPosition[0] - (dragView.getMeasuredWidth() / 2), toPosition[1] - (dragView.getMeasuredHeight() / 2));
        float finalScale = initialScale * scaleRelativeToDragLayer;
        int duration = 400;
        Interpolator scaleInterpolator = new DecelerateInterpolator(2.0f);
        Interpolator alphaInterpolator = new AccelerateInterpolator(2.0f);
        dragLayer.animateView(dragView, from, to, 0.5f, finalScale, finalScale, duration, scaleInterpolator, alphaInterpolator, onCompleteRunnable, 0, null);
    }

    /**
     * The size factor is folderIconScale times ADJUST_SCALE_SIZE, or times 0.6 when the
     * folder_can_double_size resource is true. The preview area size is updated on every call, but
     * item size, available space and offsets are recomputed only when the item size or totalWidth
     * changes.
     */
    @Override
    public final void computePreviewDrawingParams(int drawableSize, int totalWidth) {
        FolderIcon folderIcon = this.mFolderIcon;
        float folderIconScale = folderIcon.getFolderIconScale(folderIcon.getContext(), folderIcon.mInfo);
        this.iconOtherScale = folderIconScale;
        int scaledSize = (int)((float) drawableSize * folderIconScale);
        float adjustScale = folderIconScale * FolderPreviewStyleProvider.ADJUST_SCALE_SIZE;
        if (LauncherApplication.getContext().getResources().getBoolean(R.bool.folder_can_double_size)) {
            adjustScale = iconOtherScale * 0.6f;
        }
        int adjustSize = (int)((float) drawableSize * adjustScale);
        FolderPreviewStyleProvider.updatePreviewAreaSize((int)(FolderIcon$FolderRingAnimator.sPreviewSize * adjustScale * 1.2f));

        if (this.mIntrinsicIconSize != adjustSize || this.mTotalWidth != totalWidth) {
            this.mIntrinsicIconSize = adjustSize;
            this.mTotalWidth = totalWidth;
            // Inner preview space after padding on both sides, scaled by the folder-icon scale; a
            // grid row spans 72% of it.
            this.mAvailableSpaceInPreview = (int)((FolderIcon$FolderRingAnimator.sPreviewSize - FolderIcon$FolderRingAnimator.sPreviewPadding * 2) * this.iconOtherScale);
            LauncherAppState appState = LauncherAppState.getInstance(folderIcon.getContext());
            // In landscape, for folders whose container is -100, placement follows the preview
            // background view: x uses its position and width, and y is measured from its top less
            // the icon's top padding.
            if (appState.getDynamicGrid().getDeviceProfile().isLandscape && folderIcon.mFolder.mInfo.container == -100L) {
                float scaledSpace = this.mAvailableSpaceInPreview * 0.72f;
                float rowWidth = this.mIntrinsicIconSize * 3;
                float backgroundX = folderIcon.mPreviewBackground.getX();
                mPreviewOffsetX = (int) androidx.constraintlayout.core.Outlines.subDivAdd(folderIcon.mPreviewBackground.getWidth(),
                        (rowWidth * 0.03f + rowWidth) * (scaledSpace / rowWidth), 2.0f, backgroundX);
                float backgroundTop = folderIcon.mPreviewBackground.getY() - folderIcon.getPaddingTop();
                int totalSpace = (int)((scaledSize - this.mAvailableSpaceInPreview * 0.72f / 3.0f * 2.0f - this.mIntrinsicIconSize * 0.03f) / 2.0f + backgroundTop);
                this.mPreviewOffsetY = totalSpace;
            } else {
                // Otherwise the offsets come from totalWidth less three column widths and from
                // scaledSize less two column widths, with the 3% gap factors and the 2.0 divisor
                // passed to the helper.
                float columnWidth = this.mAvailableSpaceInPreview * 0.72f / 3.0f;
                float iconSize = this.mIntrinsicIconSize;
                mPreviewOffsetX = (int) androidx.constraintlayout.core.Outlines.mulSubFromDiv(iconSize, 0.06f, (float) this.mTotalWidth - 3.0f * columnWidth, 2.0f);
                mPreviewOffsetY = (int) androidx.constraintlayout.core.Outlines.mulSubFromDiv(iconSize, 0.03f, scaledSize - columnWidth * 2.0f, 2.0f);
            }
        }
    }

    /**
     * Draws nothing for a folder with a custom icon, with no Folder, or with no items while no
     * animation runs. Off the first page, up to six items of mCurrentPageView are drawn shifted by
     * mCurrentPageItemsTransX, and the folder's first six reading-order items are shifted by that
     * amount minus getSlideDistance().
     */
    @Override
    public final void drawPreviewItems(Canvas canvas) {
        FolderIcon folderIcon = this.mFolderIcon;
        if (folderIcon.mInfo.customIcon != null) {
            return;
        }
        Folder folder = folderIcon.mFolder;
        if (folder == null) {
            return;
        }
        if (folder.getItemCount() == 0 && !this.mAnimating) {
            return;
        }
        ArrayList<View> mTopViews = new ArrayList<>();
        FolderPagedView folderPagedView = folder.mFolderPagedView;
        if (folderPagedView != null && !isFirstPage) {
            ArrayList<View> mTopV = mCurrentPageView;
            if (mTopV != null && mTopV.size() > 0) {
                int numItemsToRender = Math.min(mTopV.size(), 6);
                View mTopView0 = mTopV.get(0);
                Drawable d = ((TextView) mTopView0).getCompoundDrawables()[1];
                // Sizing comes only from the first item's top compound drawable and runs before
                // any per-item params are computed.
                computePreviewDrawingParams(d);
                for (int i = 0; i < numItemsToRender; i++) {
                    View v = mTopV.get(i);
                    d = ((TextView) v).getCompoundDrawables()[1];
                    mParams = computePreviewItemDrawingParams(i, mParams);
                    FolderPreviewStyleProvider$PreviewItemDrawingParams params = mParams;
                    params.drawable = d;
                    params.transX += mCurrentPageItemsTransX;
                    drawPreviewItem(canvas, params);
                }
            }
        }
        ArrayList<View> itemsInReadingOrder = folder.getItemsInReadingOrder();
        Drawable drawable = null;
        // While animating, sizing follows the animated drawable instead, and only that item is
        // drawn below.
        if (this.mAnimating) {
            drawable = this.mAnimParams.drawable;
            computePreviewDrawingParams(drawable);
        } else if (itemsInReadingOrder.size() > 0) {
            View view = itemsInReadingOrder.get(0);
            drawable = ((TextView) view).getCompoundDrawables()[1];
            computePreviewDrawingParams(drawable);
        }
        if (!this.mAnimating) {
            int numItemsToRenderTop = Math.min(itemsInReadingOrder.size(), 6);
            for (int i = 0; i < numItemsToRenderTop; ++i) {
                View itemView = itemsInReadingOrder.get(i);
                Drawable d2 = ((TextView) itemView).getCompoundDrawables()[1];
                mParams = computePreviewItemDrawingParams(i, mParams);
                FolderPreviewStyleProvider$PreviewItemDrawingParams params2 = mParams;
                params2.drawable = d2;
                params2.transX += isFirstPage ? 0 : (mCurrentPageItemsTransX - getSlideDistance());
                drawPreviewItem(canvas, params2);
            }
            return;
        }
        // During the first-item animation only mAnimParams is drawn, on top of any current-page
        // items drawn earlier.
        FolderPreviewStyleProvider$PreviewItemDrawingParams params = this.mAnimParams;
        drawPreviewItem(canvas, params);
    }

    /**
     * Animates the first item into slot 0 over duration. Start x is (available space - drawable
     * width) / 2 in integer arithmetic, e.g. (100 - 48) / 2 = 26; start y adds half the folder
     * name's top padding to the matching vertical value. The listener is built with mode 1, which
     * selects its Grid2x3 branch.
     */
    @Override
    public final void animateFirstItem(Drawable d, int duration, AnimatorListenerAdapter onCompleteRunnable) {
        computePreviewDrawingParams(d);
        // Passing null builds a separate object, so drawing, which reuses mParams, cannot change
        // this animation target.
        FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = computePreviewItemDrawingParams(0, null);
        float cx = (this.mAvailableSpaceInPreview - d.getIntrinsicWidth()) / 2;
        int cy = (this.mAvailableSpaceInPreview - d.getIntrinsicHeight()) / 2;
        float openFolderCenterY = this.mFolderIcon.mFolderName.getPaddingTop() / 2 + cy;
        this.mAnimParams.drawable = d;
        ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7 listener = new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7(this, cx, finalParams, openFolderCenterY, 1);
        va.addUpdateListener(listener);
        va.addListener(new FirstItemAnimatorListener(2, this, onCompleteRunnable));
        va.setDuration(duration);
        va.start();
    }

    /**
     * With isTemporary the animator runs 100 ms over a constant 0 with the slide-away update
     * listener; otherwise it runs 500 ms from 0 to getSlideDistance() with the slide-in listener.
     * Both use the same slide-away end listener, built with mode 2 like the other listeners in
     * this class.
     */
    public final void animateSlideAwayCurrent(boolean isTemporary) {
        ValueAnimator va;
        int duration = 500;
        if (isTemporary) {
            duration = 100;
            va = ValueAnimator.ofFloat(0.0f, 0.0f);
            SlideAwayUpdateListener listener = new SlideAwayUpdateListener(this, 2);
            va.addUpdateListener(listener);
            SlideAwayAnimatorListener onCompleteRunnable = new SlideAwayAnimatorListener(this, 2);
            va.addListener(onCompleteRunnable);
        } else {
            va = ValueAnimator.ofFloat(0.0f, getSlideDistance());
            SlideInUpdateListener listener2 = new SlideInUpdateListener(this, 2);
            va.addUpdateListener(listener2);
            SlideAwayAnimatorListener onCompleteRunnable2 = new SlideAwayAnimatorListener(this, 2);
            va.addListener(onCompleteRunnable2);
        }
        va.setDuration(duration);
        va.start();
    }

    /**
     * Every slot shares scale = available space * 0.72 / (3 * item size), and columns and rows
     * step by one scaled item plus a 3% gap. With space 100 and item size 50 the scale is 72 / 150
     * = 0.48, so index 4 (column 1, row 1) gets transX 1.5 + 24 = 25.5 and transY 25.5 plus the
     * folder name's top padding.
     */
    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams copyInto) {
        int rowSize = 3;
        float overallScale = this.mAvailableSpaceInPreview * 0.72f / (this.mIntrinsicIconSize * rowSize);
        float transX;
        float transY;
        FolderIcon folderIcon = this.mFolderIcon;
        if (index < 6) {
            int col = index % rowSize;
            int row = index / rowSize;
            transX = col * 0.03f * mIntrinsicIconSize + mIntrinsicIconSize * overallScale * ((float) col);
            float scaledHeight = mIntrinsicIconSize * overallScale * ((float) row) + folderIcon.mFolderName.getPaddingTop();
            transY = row * 0.03f * mIntrinsicIconSize + scaledHeight;
        } else {
            // Indices from 6 on all share one position from the helper, with half the name padding
            // added to y.
            int availableSpace = this.mAvailableSpaceInPreview;
            transX = androidx.constraintlayout.core.Outlines.mulSubFromDiv(overallScale, mIntrinsicIconSize, availableSpace, 2.0F);
            transY = androidx.constraintlayout.core.Outlines.mulSubFromDiv(overallScale, mIntrinsicIconSize, availableSpace, 2.0F)
                    + folderIcon.mFolderName.getPaddingTop() / 2;
        }

        // Reusing copyInto avoids an allocation per item; overlayAlpha is always set to 255.
        if (copyInto == null) {
            copyInto = new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, transY, overallScale, 255);
        } else {
            copyInto.transX = transX;
            copyInto.transY = transY;
            copyInto.scale = overallScale;
            copyInto.overlayAlpha = 255;
        }
        return copyInto;
    }

    @Override
    public final int getPreviewBackground() {
        return R.drawable.jbw_folder_preview_bg;
    }

    @Override
    public final int getStyle() {
        return 3;
    }
}
