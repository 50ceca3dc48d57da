/*
 * Draws a folder icon's preview as a 2x2 grid of shrunken item icons and animates items into and
 * across that grid. computePreviewDrawingParams caches the icon size, the inner preview space and
 * the centering offsets. computePreviewItemDrawingParams turns a slot index into a translation and
 * scale from those cached values, so the sizing call must come first. drawPreviewItems draws up to
 * four of the folder's items in reading order, or only the single mAnimParams item while an
 * animation runs. Off the first page it also draws the outgoing page's items, shifts both sets by
 * mCurrentPageItemsTransX and clips what slides out. mParams is one object reused for every slot.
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

public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider extends FolderPreviewStyleProvider {
    /**
     * Shared by every preview; it turns on anti-aliasing and bitmap filtering while scaled icons
     * are drawn and clears no flags.
     */
    private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Scratch rect that holds a drawable's own bounds while drawPreviewItem draws it at the
     * preview icon size.
     */
    private final Rect mOldBounds = new Rect();
    private int mAvailableSpaceInPreview;
    /**
     * Position, scale and drawable of the one item drawn while mAnimating is set; getAnimParams
     * exposes it to the animation listeners.
     */
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);
    private int mIntrinsicIconSize;
    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);
    private int mPreviewOffsetX;
    private int mPreviewOffsetY;
    /**
     * -1 never matches a real width, so the first computePreviewDrawingParams call always fills
     * the cached sizes.
     */
    private int mTotalWidth = -1;
    private float iconOtherScale = 1.0f;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    /**
     * Returns the provider's own mAnimParams object, not a copy, so changes made through it show
     * on the next draw.
     */
    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider provider) {
        return provider.mAnimParams;
    }

    private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        // Item offsets are relative to the preview area; the preview offsets place that area
        // inside the icon.
        float transX = params.transX + ((float) this.mPreviewOffsetX);
        float transY = params.transY + ((float) this.mPreviewOffsetY);
        canvas.save();
        canvas.translate(transX, transY);
        float scale = params.scale;
        canvas.scale(scale, scale);

        Drawable drawable = params.drawable;
        canvas.setDrawFilter(sPreviewFilter);
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            // The drawable is drawn at mIntrinsicIconSize, then gets its saved bounds back and a
            // cleared color filter.
            this.mOldBounds.set(bounds);
            drawable.setBounds(0, 0, this.mIntrinsicIconSize, this.mIntrinsicIconSize);
            drawable.setFilterBitmap(true);
            if (!this.isFirstPage) {
                // clip the part of the icon that slid out of the preview area
                int width = this.mIntrinsicIconSize;
                float transX2 = params.transX;
                float scaleX2 = (float) width;
                float f = scaleX2 * params.scale;
                // Right edge of one cell plus the gap: with a width of 80 and a scale of 0.625, f
                // is 50 and scaleX is 50 + 4 = 54.
                float scaleX = ((float) ((int) f)) + ((float) ((int) (scaleX2 * 0.05f)));
                int i = 0;
                if (transX2 > scaleX) {
                    // Past that edge the right side is cut by the overshoot in unscaled units:
                    // transX 70 cuts (70 - 54) / 0.625 = 25, which leaves 55 px and never fewer
                    // than 1.
                    width = Math.max(1, width - ((int) ((transX2 - scaleX) / params.scale)));
                } else if (transX2 < 0.0f) {
                    // Left of the area the left side is cut instead: transX -10 hides the first 16
                    // px, kept within 0..width-1.
                    i = Math.max(0, Math.min(width - 1, (int) (-transX2 / params.scale)));
                }
                canvas.clipRect(i, 0, width, this.mIntrinsicIconSize);
            }
            drawable.draw(canvas);
            drawable.clearColorFilter();
            drawable.setBounds(this.mOldBounds);
        }
        canvas.restore();
    }

    @Override
    public final void animateDragView(DragLayer dragLayer, DragView dv, Rect from, Rect to, float finalScale, int n, Runnable animEndRunnable) {
        int[] center = new int[2];
        // Slot n's params are written into mParams and then shifted by the preview offsets into
        // icon coordinates.
        this.mParams = computePreviewItemDrawingParams(n, this.mParams);
        FolderPreviewStyleProvider$PreviewItemDrawingParams fanDim = this.mParams;
        fanDim.transX += ((float) this.mPreviewOffsetX);
        fanDim.transY += ((float) this.mPreviewOffsetY);
        float dragViewRadius = (((float) this.mIntrinsicIconSize) * fanDim.scale) / 2.0f;
        float f2 = fanDim.transX;
        float scaleRelativeToDragLayer = fanDim.scale;
        // Center of the shrunken icon in that slot, then scaled by finalScale to the drag layer's
        // scale.
        center[0] = Math.round(f2 + dragViewRadius);
        center[1] = Math.round(fanDim.transY + dragViewRadius);
        center[0] = Math.round(center[0] * finalScale);
        center[1] = Math.round(center[1] * finalScale);
        // Moves the target rect so that the drag view's center lands on that slot center.
        to.offset(center[0] - (dv.getMeasuredWidth() / 2), center[1] - (dv.getMeasuredHeight() / 2));
        dragLayer.animateView(dv, from, to, 0.5f, scaleRelativeToDragLayer * finalScale, scaleRelativeToDragLayer * finalScale, 400, new DecelerateInterpolator(2.0f), new AccelerateInterpolator(2.0f), animEndRunnable, 0, null);
    }

    @Override
    public final void computePreviewDrawingParams(int iconSize, int totalWidth) {
        FolderIcon folderIcon = this.mFolderIcon;
        // Per-folder scale; width2 is the scaled full icon size, which is used below for vertical
        // centering.
        this.iconOtherScale = folderIcon.getFolderIconScale(folderIcon.getContext(), folderIcon.mInfo);
        int width2 = (int) (((float) iconSize) * iconOtherScale);
        float f = iconOtherScale * ADJUST_SCALE_SIZE;
        // The vertical style shrinks the grid by a factor of 0.6 instead of ADJUST_SCALE_SIZE.
        if (LauncherApplication.getContext().getResources().getBoolean(R.bool.isVerticalStyle)) {
            f = iconOtherScale * 0.6f;
        }
        int n2 = (int) (((float) iconSize) * f);
        // The scaled preview size is set on every call, even when the cached values below stay the
        // same.
        setScaledPreviewSize((int) (FolderIcon$FolderRingAnimator.sPreviewSize * f * 1.2f));
        // The derived values change only when the icon size or the total width does.
        if (this.mIntrinsicIconSize != n2 || this.mTotalWidth != totalWidth) {
            this.mIntrinsicIconSize = n2;
            this.mTotalWidth = totalWidth;

            this.mAvailableSpaceInPreview = (int) ((FolderIcon$FolderRingAnimator.sPreviewSize - FolderIcon$FolderRingAnimator.sPreviewPadding * 2) * f);
            // Centers the available space horizontally, minus half of one 5% gap: a total width of
            // 200, a space of 100 and an 80 px icon give 50 - 2 = 48.
            this.mPreviewOffsetX = (int) (((float) ((this.mTotalWidth - this.mAvailableSpaceInPreview) / 2)) - ((this.mIntrinsicIconSize * 0.05f) / 2.0f));
            // The same centering vertically, against the scaled icon height instead of the total
            // width.
            this.mPreviewOffsetY = (int) ((width2 - this.mAvailableSpaceInPreview) / 2 - ((this.mIntrinsicIconSize * 0.05f) / 2.0f));
            // The plate grows by the folder icon size from its top (FolderIcon.fromXml): the grid keeps its place in it.
            this.mPreviewOffsetY += (int) ((1 - iconOtherScale) * LauncherAppState.getInstance(this.mFolderIcon.getContext()).getDynamicGrid().getDeviceProfile().folderBackgroundOffset);
        }
    }

    @Override
    public final void drawPreviewItems(Canvas canvas) {
        int n;
        // Folders with a custom icon show no item grid.
        if (this.mFolderIcon.mInfo.customIcon != null) {
            return;
        }
        Folder folder = this.mFolderIcon.mFolder;
        if (folder == null) {
            return;
        }
        int itemCount = folder.getItemCount();
        boolean animating = this.mAnimating;
        // An empty folder is still drawn while its first item animates in.
        if (itemCount == 0 && !animating) {
            return;
        }

        ArrayList<View> items = new ArrayList<>();
        FolderPagedView mFolderPagedView = folder.mFolderPagedView;

        // Off the first page, up to four items of the page being left are drawn, shifted by
        // mCurrentPageItemsTransX, as the outgoing layer.
        if (mFolderPagedView == null || this.isFirstPage) {
        } else if (FolderPreviewStyleProvider.mCurrentPageView != null && FolderPreviewStyleProvider.mCurrentPageView.size() > 0) {
            ArrayList<View> mCurrentPageView = FolderPreviewStyleProvider.mCurrentPageView;
            int size = Math.min(mCurrentPageView.size(), 4);
            // Sizes are computed before the item params, since those read mIntrinsicIconSize and
            // mAvailableSpaceInPreview.
            computePreviewDrawingParams(((TextView) mCurrentPageView.get(0)).getCompoundDrawables()[1]);
            for (int i2 = 0; i2 < size; ++i2) {
                Drawable drawable = ((TextView) mCurrentPageView.get(i2)).getCompoundDrawables()[1];
                this.mParams = computePreviewItemDrawingParams(i2, this.mParams);
                FolderPreviewStyleProvider$PreviewItemDrawingParams mParams = this.mParams;
                mParams.drawable = drawable;
                mParams.transX += this.mCurrentPageItemsTransX;
                drawPreviewItem(canvas, mParams);
            }
        }

        items = folder.getItemsInReadingOrder();

        // While animating, sizes follow the animated drawable; otherwise they follow the first
        // item's top drawable.
        if (this.mAnimating) {
            computePreviewDrawingParams(this.mAnimParams.drawable);
        } else if (items.size() > 0) {
            computePreviewDrawingParams(((TextView) items.get(0)).getCompoundDrawables()[1]);
        }

        if (!this.mAnimating) {
            n = Math.min(items.size(), 4);
            for (int i3 = 0; i3 < n; ++i3) {
                Drawable drawable2 = ((TextView) items.get(i3)).getCompoundDrawables()[1];
                this.mParams = computePreviewItemDrawingParams(i3, this.mParams);
                FolderPreviewStyleProvider$PreviewItemDrawingParams mParams2 = this.mParams;
                mParams2.drawable = drawable2;
                // Off the first page the new items trail the outgoing ones by one slide distance,
                // so both sets move together as mCurrentPageItemsTransX changes.
                mParams2.transX += this.isFirstPage ? 0.0f : this.mCurrentPageItemsTransX - getSlideDistance();
                drawPreviewItem(canvas, this.mParams);
            }
        } else {
            // During an animation only the animated item is drawn, not the folder's items.
            drawPreviewItem(canvas, this.mAnimParams);
        }
    }

    @Override
    public final void animateFirstItem(Drawable d, int duration, AnimatorListenerAdapter onCompleteRunnable) {
        computePreviewDrawingParams(d);
        // Slot 0 params in a fresh object are the animation's end point, and mParams is left
        // untouched.
        FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams = computePreviewItemDrawingParams(0, null);
        // Start point: the drawable at its intrinsic size, centered in the available space and
        // lowered by half the name's top padding.
        float transX2 = (float) ((this.mAvailableSpaceInPreview - d.getIntrinsicWidth()) / 2);
        int n2 = (this.mAvailableSpaceInPreview - d.getIntrinsicHeight()) / 2;
        float transY2 = (float) (this.mFolderIcon.mFolderName.getPaddingTop() / 2 + n2);
        // Makes drawPreviewItems draw d through mAnimParams while the animation runs.
        this.mAnimParams.drawable = d;
        ValueAnimator firstItemAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        firstItemAnimator.addUpdateListener(new FolderPreviewStyleProviderFolderPreviewStyleGrid2ProviderClosure(this, transX2, computePreviewItemDrawingParams, transY2, 0));
        firstItemAnimator.addListener(new FirstItemAnimatorListener(2, this, onCompleteRunnable));
        firstItemAnimator.setDuration(duration);
        firstItemAnimator.start();
    }

    public final void animateSlideAwayCurrent(boolean isOut) {
        ValueAnimator slideAnim;
        long duration;
        // Sliding out runs 100 ms over a constant value of 0; sliding in runs 500 ms from 0 to the
        // slide distance.
        if (isOut) {
            slideAnim = ValueAnimator.ofFloat(0.0f, 0.0f);
            slideAnim.addUpdateListener(new SlideAwayUpdateListener(this, 1));
            slideAnim.addListener(new SlideAwayAnimatorListener(this, 4));
            duration = 100;
        } else {
            slideAnim = ValueAnimator.ofFloat(0.0f, getSlideDistance());
            slideAnim.addUpdateListener(new SlideInUpdateListener(this, 1));
            slideAnim.addListener(new SlideAwayAnimatorListener(this, 2));
            duration = 500;
        }
        slideAnim.setDuration(duration);
        slideAnim.start();
    }

    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams param) {
        int mAvailableSpaceInPreview = this.mAvailableSpaceInPreview;
        int mIntrinsicIconSize = this.mIntrinsicIconSize;
        // Two icons span the available space: a space of 100 and an icon of 80 give a scale of
        // 0.625, so each cell is 50 px.
        float scale = (((float) mAvailableSpaceInPreview) * 1.0f) / ((float) (mIntrinsicIconSize * 2));

        float transX;
        float transY;
        if (index < 4) {
            // 2x2 grid with a 5% icon-size gap between cells
            int col = index % 2;
            int row = index / 2;
            // In that example column 1 starts at 4 + 50 = 54, and rows also add the name's top
            // padding.
            transX = ((float) col) * 0.05f * mIntrinsicIconSize + mIntrinsicIconSize * scale * ((float) col);
            float rowTop = mIntrinsicIconSize * scale * ((float) row) + this.mFolderIcon.mFolderName.getPaddingTop();
            transY = ((float) row) * 0.05f * this.mIntrinsicIconSize + rowTop;
        } else {
            // Slots past the fourth are centered as one cell: (100 - 50) / 2 = 25.
            transX = (mAvailableSpaceInPreview - scale * mIntrinsicIconSize) / 2.0f;
            transY = (mAvailableSpaceInPreview - scale * mIntrinsicIconSize) / 2.0f + this.mFolderIcon.mFolderName.getPaddingTop() / 2;
        }
        // A null param gets a new object; otherwise the given one is overwritten and returned,
        // always with full overlay alpha.
        if (param == null) {
            return new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, transY, scale, 255);
        } else {
            param.transX = transX;
            param.transY = transY;
            param.scale = scale;
            param.overlayAlpha = 255;
            return param;
        }
    }

    @Override
    public final int getPreviewBackground() {
        return R.drawable.portal_ring_outer_holo;
    }

    @Override
    public final int getStyle() {
        return 2;
    }
}
