/*
 * Keeps a grid of mCountX by mCountY cells (4 by 4 until setGridSize) and places the item views in
 * a ShortcutAndWidgetContainer child, which it measures and lays out inside its own padding.
 * mOccupied records which cells hold an item; adding, removing and moves that ask for it keep it
 * current, and mTmpOccupied serves moves that are only temporary. The cell size is worked out in
 * onMeasure, so the pixel helpers pointToCellExact, cellToPoint and regionToCenterPoint give real
 * positions only after a measure pass. animateChildToPosition slides items with one ValueAnimator
 * per layout params, and revertState returns temporarily moved items to their own cells.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/** One page of the home screen (or the dock): a grid of cells that holds icons and widgets. */
public class CellLayout extends ViewGroup {
    public int mCountX;
    public int mCountY;
    public int mCellWidth;
    public int mCellHeight;
    public int mWidthGap;
    public int mHeightGap;
    public boolean[][] mOccupied;
    public boolean[][] mTmpOccupied;
    public final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    /**
     * Holds at most one running move animator per item's layout params, so that a new move of the
     * same item can cancel the one still running.
     */
    public final HashMap<LayoutParams, Animator> mReorderAnimators = new HashMap<>();
    protected final Stack<Rect> mTempRectStack = new Stack<>();
    /** For a dock page: 1000 + 100 * page. */
    public int mHotseatScreenId;
    private boolean mIsHotseat = false;
    private float mBackgroundAlpha;
    private final Paint mBackgroundPaint = new Paint();
    private final CellInfo mCellInfo = new CellInfo();
    private final Rect mRect = new Rect();
    private final int[] mTmpPoint = new int[2];

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setClipToPadding(false);
        mCountX = 4;
        mCountY = 4;
        // Both grids are indexed [column][row] and are reallocated whenever the grid size changes.
        mOccupied = new boolean[mCountX][mCountY];
        mTmpOccupied = new boolean[mCountX][mCountY];
        // The background fill is white with alpha 0x33; onDraw scales that alpha by
        // mBackgroundAlpha.
        mBackgroundPaint.setColor(0x33FFFFFF);
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        // The cell dimensions are still zero here; onMeasure computes them and passes them on
        // again.
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mWidthGap, mHeightGap, mCountX);
        addView(mShortcutsAndWidgets);
    }

    /** Fills in the spans of an item that has none yet: one cell (widgets keep their own). */
    public static void calculateSpans(ItemInfo info) {
        // Only spans below 1 are raised, so an item that already has a 2 by 3 span keeps it.
        if (info.spanX < 1) {
            info.spanX = 1;
        }
        if (info.spanY < 1) {
            info.spanY = 1;
        }
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    public void setIsHotseat() {
        mIsHotseat = true;
    }

    public boolean getIsHotseat() {
        return mIsHotseat;
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    private boolean mItemPlacementDirty;

    /** Items were moved to temporary cells (to make room); revertState puts them back. */
    public void setItemPlacementDirty(boolean dirty) {
        mItemPlacementDirty = dirty;
    }

    /** Puts the items moved to temporary cells back on their own cells. */
    public void revertState() {
        // Nothing is done unless setItemPlacementDirty(true) has been called since the last
        // revert.
        if (!mItemPlacementDirty) {
            return;
        }
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A child goes back if it still uses temporary coordinates or its temporary cell
            // differs from its own cell. Both temporary cells are reset to the own cell, and a 150
            // ms permanent slide moves it there without touching mOccupied.
            if (lp.useTmpCoords || lp.tmpCellX != lp.cellX || lp.tmpCellY != lp.cellY) {
                lp.tmpCellX = lp.cellX;
                lp.tmpCellY = lp.cellY;
                lp.useTmpCoords = false;
                animateChildToPosition(child, lp.cellX, lp.cellY, 150, 0, true, false);
            }
        }
        mItemPlacementDirty = false;
    }

    /** Sets the number of columns and rows; the items' cells are marked again. */
    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // The old occupancy is discarded and each child's cells are marked again, clipped to the
        // new size; an item at column 4 marks nothing once the grid has 4 columns.
        mOccupied = new boolean[mCountX][mCountY];
        mTmpOccupied = new boolean[mCountX][mCountY];
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            markCellsAsOccupiedForView(mShortcutsAndWidgets.getChildAt(i));
        }
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mWidthGap, mHeightGap, mCountX);
        requestLayout();
    }

    public void setBackgroundAlpha(float alpha) {
        if (mBackgroundAlpha != alpha) {
            mBackgroundAlpha = alpha;
            invalidate();
        }
    }

    public float getBackgroundAlpha() {
        return mBackgroundAlpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackgroundAlpha > 0f) {
            // An alpha of 1 gives 0x33 (51 of 255), and an alpha of 0.5 gives (int) 25.5, which is
            // 25.
            mBackgroundPaint.setAlpha((int) (mBackgroundAlpha * 0x33));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mBackgroundPaint);
        }
    }

    public void enableHardwareLayer(boolean hasLayer) {
        // Only the item container gets the layer; the background drawn in onDraw is not part of
        // it.
        mShortcutsAndWidgets.setLayerType(hasLayer ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    @Override
    public void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }

    @Override
    public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    /**
     * Adds an item at its layout params' cell; false when the cell lies outside the grid.
     * @param markCells whether the item's cells count as taken
     */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        // Only the start cell must lie inside the grid; a span that reaches past the edge is
        // accepted, and only its cells inside the grid are marked.
        if (params.cellX >= 0 && params.cellX <= mCountX - 1 && params.cellY >= 0 && params.cellY <= mCountY - 1) {
            // A negative span stands for the full grid width or height: cellHSpan -1 in a 4-column
            // grid becomes 4.
            if (params.cellHSpan < 0) {
                params.cellHSpan = mCountX;
            }
            if (params.cellVSpan < 0) {
                params.cellVSpan = mCountY;
            }
            child.setId(childId);
            mShortcutsAndWidgets.addView(child, index, params);
            // With markCells false the item is shown, but its cells stay free for isRegionVacant
            // and findCellForSpan.
            if (markCells) {
                markCellsAsOccupiedForView(child);
            }
            return true;
        }
        return false;
    }

    @Override
    public void removeAllViews() {
        clearOccupiedCells();
        mShortcutsAndWidgets.removeAllViews();
    }

    @Override
    public void removeAllViewsInLayout() {
        // When the container is empty, nothing is cleared or removed.
        if (mShortcutsAndWidgets.getChildCount() > 0) {
            clearOccupiedCells();
            mShortcutsAndWidgets.removeAllViewsInLayout();
        }
    }

    @Override
    public void removeView(View view) {
        // Cells are freed before removal because markCellsAsUnoccupiedForView ignores a view whose
        // parent is no longer the container.
        markCellsAsUnoccupiedForView(view);
        mShortcutsAndWidgets.removeView(view);
    }

    @Override
    public void removeViewInLayout(View view) {
        markCellsAsUnoccupiedForView(view);
        mShortcutsAndWidgets.removeViewInLayout(view);
    }

    private void clearOccupiedCells() {
        for (int x = 0; x < mCountX; x++) {
            for (int y = 0; y < mCountY; y++) {
                mOccupied[x][y] = false;
            }
        }
    }

    public void markCellsAsOccupiedForView(View view) {
        markCellsAsOccupiedForView(view, mOccupied);
    }

    public void markCellsAsOccupiedForView(View view, boolean[][] occupied) {
        // Only views currently inside this layout's container are marked; a detached view or one
        // from another layout is ignored.
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, true);
    }

    public void markCellsAsUnoccupiedForView(View view) {
        markCellsAsUnoccupiedForView(view, mOccupied);
    }

    public void markCellsAsUnoccupiedForView(View view, boolean[][] occupied) {
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, false);
    }

    private void markCellsForView(int cellX, int cellY, int spanX, int spanY, boolean[][] occupied, boolean value) {
        // A negative start cell marks nothing. The loops stop at the grid edge, so a 2-wide item
        // at column 3 of a 4-column grid marks only column 3.
        if (cellX < 0 || cellY < 0) {
            return;
        }
        for (int x = cellX; x < cellX + spanX && x < mCountX; x++) {
            for (int y = cellY; y < cellY + spanY && y < mCountY; y++) {
                occupied[x][y] = value;
            }
        }
    }

    /** The item view that covers the cell, or null. */
    public View getChildAt(int x, int y) {
        return mShortcutsAndWidgets.getChildAt(x, y);
    }

    public boolean isOccupied(int x, int y) {
        if (x < mCountX && y < mCountY) {
            return mOccupied[x][y];
        }
        throw new RuntimeException("Position exceeds the bound of this CellLayout");
    }

    /** Whether every cell of the area is inside the grid and free. */
    public boolean isRegionVacant(int x, int y, int spanX, int spanY) {
        // An area that reaches past any edge is not vacant, e.g. x 3 with spanX 2 in a 4-column
        // grid.
        if (x < 0 || y < 0 || x + spanX > mCountX || y + spanY > mCountY) {
            return false;
        }
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (mOccupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Finds the first free area of the span in reading order; its top left goes to cellXY. */
    public boolean findCellForSpan(int spanX, int spanY, int[] cellXY) {
        // Rows are scanned outer and columns inner, so the topmost and then leftmost area wins; in
        // an empty 4 by 4 grid a 2 by 2 span lands at 0,0. cellXY may be null when only the answer
        // is wanted.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isRegionVacant(x, y, spanX, spanY)) {
                    if (cellXY != null) {
                        cellXY[0] = x;
                        cellXY[1] = y;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** Finds a free single cell. */
    public boolean getVacantCell(int[] vacant) {
        return findCellForSpan(1, 1, vacant);
    }

    /** The free area of the span whose centre is nearest to the pixel; null when none. */
    public int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
        // The caller's array is reused when given; it is returned only if some vacant area was
        // found, otherwise the result is null.
        int[] best = result != null ? result : new int[2];
        double bestDistance = Double.MAX_VALUE;
        best[0] = -1;
        best[1] = -1;
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (!isRegionVacant(x, y, spanX, spanY)) {
                    continue;
                }
                regionToCenterPoint(x, y, spanX, spanY, mTmpPoint);
                // Distances are measured to each area's centre. Only a strictly smaller distance
                // replaces the best, so on a tie the earlier area in reading order is kept.
                double distance = Math.hypot(mTmpPoint[0] - pixelX, mTmpPoint[1] - pixelY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best[0] = x;
                    best[1] = y;
                }
            }
        }
        return bestDistance == Double.MAX_VALUE ? null : best;
    }

    /** The cell under a pixel of this layout, kept inside the grid. */
    public void pointToCellExact(int x, int y, int[] result) {
        int hStartPadding = getPaddingLeft();
        int vStartPadding = getPaddingTop();
        // Math.max(1, ...) avoids dividing by zero before the first measure, and the result is
        // then clamped into the grid. With 100-pixel cells, no gap and no padding, x 450 gives
        // column 4, which is clamped to 3 in a 4-column grid.
        result[0] = (x - hStartPadding) / Math.max(1, mCellWidth + mWidthGap);
        result[1] = (y - vStartPadding) / Math.max(1, mCellHeight + mHeightGap);
        result[0] = Math.max(0, Math.min(result[0], mCountX - 1));
        result[1] = Math.max(0, Math.min(result[1], mCountY - 1));
    }

    /** The top left pixel of a cell. */
    public void cellToPoint(int cellX, int cellY, int[] result) {
        // Uses the cell size from the last measure; before one has run, every cell maps to the
        // padding corner.
        result[0] = getPaddingLeft() + cellX * (mCellWidth + mWidthGap);
        result[1] = getPaddingTop() + cellY * (mCellHeight + mHeightGap);
    }

    public void regionToCenterPoint(int cellX, int cellY, int spanX, int spanY, int[] result) {
        cellToPoint(cellX, cellY, result);
        // Adds half the area's width and height, gaps between its cells included: a 2-wide area of
        // 100-pixel cells with a gap of 10 is 210 wide, so its centre is 105 to the right.
        result[0] += (spanX * mCellWidth + (spanX - 1) * mWidthGap) / 2;
        result[1] += (spanY * mCellHeight + (spanY - 1) * mHeightGap) / 2;
    }

    /** The children in reading order: row by row, left to right. */
    public ArrayList<View> getAllChildInReadingOrder() {
        ArrayList<View> result = new ArrayList<>();
        // A multi-cell item is met at each cell it covers; the contains check keeps only its first
        // occurrence in reading order.
        for (int y = 0; y < mCountY; y++) {
            for (int x = 0; x < mCountX; x++) {
                View child = mShortcutsAndWidgets.getChildAt(x, y);
                if (child != null && !result.contains(child)) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /**
     * Moves a child to another cell, sliding it there.
     * @param permanent the new cell becomes the item's own (else only its temporary one)
     * @param adjustOccupied the taken cells follow the move
     * @return false when the cell is taken by another item
     */
    public boolean animateChildToPosition(final View child, int cellX, int cellY, int duration, int delay,
            boolean permanent, boolean adjustOccupied) {
        // Only children of this layout's container can be moved.
        if (child == null || child.getParent() != mShortcutsAndWidgets) {
            return false;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // The target is checked only at its top left cell; another item there blocks the move and
        // nothing changes.
        View occupant = mShortcutsAndWidgets.getChildAt(cellX, cellY);
        if (occupant != null && occupant != child) {
            return false;
        }
        // A running move of this item is cancelled so that two animators never write the same x
        // and y.
        Animator running = mReorderAnimators.remove(lp);
        if (running != null) {
            running.cancel();
        }
        final int oldX = lp.x;
        final int oldY = lp.y;
        if (adjustOccupied) {
            // The item's old cells are cleared and its new ones marked in the permanent or
            // temporary grid, matching the kind of move.
            boolean[][] occupied = permanent ? mOccupied : mTmpOccupied;
            markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, false);
            markCellsForView(cellX, cellY, lp.cellHSpan, lp.cellVSpan, occupied, true);
        }
        // setupLp recomputes x and y only while the params are locked to the grid, so a brief lock
        // yields the target pixels. The old pixels are then restored and the lock released, so the
        // slide starts from where the item is now.
        lp.isLockedToGrid = true;
        if (permanent) {
            lp.cellX = cellX;
            lp.cellY = cellY;
        } else {
            lp.tmpCellX = cellX;
            lp.tmpCellY = cellY;
        }
        mShortcutsAndWidgets.setupLp(lp);
        lp.isLockedToGrid = false;
        final int newX = lp.x;
        final int newY = lp.y;
        lp.x = oldX;
        lp.y = oldY;
        // When the pixel position does not change, no animation runs and the item stays locked to
        // the grid.
        if (oldX == newX && oldY == newY) {
            lp.isLockedToGrid = true;
            return true;
        }
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(duration);
        va.setStartDelay(delay);
        mReorderAnimators.put(lp, va);
        va.addUpdateListener(animation -> {
            float r = (Float) animation.getAnimatedValue();
            // Interpolates linearly between the start and end pixels: at r 0.5, moving from x 0 to
            // 200, the item sits at 100.
            lp.x = (int) ((1 - r) * oldX + r * newX);
            lp.y = (int) ((1 - r) * oldY + r * newY);
            child.requestLayout();
        });
        va.addListener(new AnimatorListenerAdapter() {
            boolean cancelled = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled slide leaves the item unlocked, because the move that cancelled it
                // now drives x and y; only a finished slide locks it back to the grid.
                if (!cancelled) {
                    lp.isLockedToGrid = true;
                    child.requestLayout();
                }
                mReorderAnimators.remove(lp);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });
        va.start();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records the cell under each touch down so that a later long press can read it
            // through getTag; the event itself is never intercepted.
            setTagToCellInfoForPoint((int) ev.getX(), (int) ev.getY());
        }
        return false;
    }

    /** Sets this layout's tag to the cell (and its item, if any) under the touch. */
    public void setTagToCellInfoForPoint(int touchX, int touchY) {
        CellInfo cellInfo = mCellInfo;
        Rect frame = mRect;
        int x = touchX + getScrollX();
        int y = touchY + getScrollY();
        boolean found = false;
        // Children are checked from last to first, so the one drawn on top wins where items
        // overlap. A child that is not visible counts only while it has a view animation.
        for (int i = mShortcutsAndWidgets.getChildCount() - 1; i >= 0; i--) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == VISIBLE || child.getAnimation() != null) {
                child.getHitRect(frame);
                // Hit rects are relative to the container, which sits inside this layout's
                // padding, so the padding is added before the test.
                frame.offset(getPaddingLeft(), getPaddingTop());
                if (frame.contains(x, y)) {
                    cellInfo.cell = child;
                    cellInfo.cellX = lp.cellX;
                    cellInfo.cellY = lp.cellY;
                    cellInfo.spanX = lp.cellHSpan;
                    cellInfo.spanY = lp.cellVSpan;
                    found = true;
                    break;
                }
            }
        }
        // When no item is under the point, the cell under it is reported as an empty 1 by 1 cell.
        if (!found) {
            int[] cellXY = mTmpPoint;
            pointToCellExact(x, y, cellXY);
            cellInfo.cell = null;
            cellInfo.cellX = cellXY[0];
            cellInfo.cellY = cellXY[1];
            cellInfo.spanX = 1;
            cellInfo.spanY = 1;
        }
        // The same CellInfo object is reused for every touch, so whoever reads the tag must copy
        // what they need before the next touch down.
        setTag(cellInfo);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize - getPaddingLeft() - getPaddingRight();
        int height = heightSize - getPaddingTop() - getPaddingBottom();
        if (mCountX > 0 && mCountY > 0) {
            // The gaps are taken out first and the rest is split with integer division: width 410,
            // 4 columns and a gap of 10 give (410 - 30) / 4 = 95.
            mCellWidth = (width - (mCountX - 1) * mWidthGap) / mCountX;
            mCellHeight = (height - (mCountY - 1) * mHeightGap) / mCountY;
        }
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mWidthGap, mHeightGap, mCountX);
        // The container gets exactly the size inside the padding, and never a negative size.
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the area inside this layout's padding, which is the offset the pixel
        // helpers and the hit test use.
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(),
                b - t - getPaddingBottom());
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CellLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayout.LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Default params place a child at cell 0,0 with a 1 by 1 span.
        return new CellLayout.LayoutParams(0, 0, 1, 1);
    }

    /** Where an item sits in the grid, and its pixel place once set up. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        /** The cell used while items make room during a drag. */
        public int tmpCellX;
        public int tmpCellY;
        /**
         * When set, setup places the item at tmpCellX and tmpCellY instead of cellX and cellY.
         */
        public boolean useTmpCoords;
        public int cellHSpan;
        public int cellVSpan;
        /** When false, x and y are left alone (they are being animated). */
        public boolean isLockedToGrid = true;
        public boolean canReorder = true;
        /**
         * x and y are pixel offsets inside the container, written by setup and by the move
         * animation.
         */
        public int x;
        public int y;
        boolean dropped;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            // Only the cells and spans are copied; the temporary cells, the flags and x and y
            // start at their defaults.
            this.cellX = source.cellX;
            this.cellY = source.cellY;
            this.cellHSpan = source.cellHSpan;
            this.cellVSpan = source.cellVSpan;
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // The MATCH_PARENT size lasts only until setup computes the real width and height.
            super(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        /** Works out the pixel size and place from the cell and the grid's cell size. */
        public void setup(int cellWidth, int cellHeight, int widthGap, int heightGap, int colCount,
                boolean invertHorizontally) {
            if (isLockedToGrid) {
                int myCellHSpan = cellHSpan;
                int myCellVSpan = cellVSpan;
                int myCellX = useTmpCoords ? tmpCellX : cellX;
                int myCellY = useTmpCoords ? tmpCellY : cellY;
                if (invertHorizontally) {
                    // Mirrors the column for right-to-left order: in a 4-column grid, a 1-wide
                    // item at column 0 goes to column 3, and a 2-wide item at column 0 to column
                    // 2.
                    myCellX = colCount - myCellX - cellHSpan;
                }
                // A span of 2 with 100-pixel cells and a gap of 10 is 210 wide before margins;
                // column 2 starts at x = 2 * 110 = 220, plus the left margin.
                width = myCellHSpan * cellWidth + ((myCellHSpan - 1) * widthGap) - leftMargin - rightMargin;
                height = myCellVSpan * cellHeight + ((myCellVSpan - 1) * heightGap) - topMargin - bottomMargin;
                x = myCellX * (cellWidth + widthGap) + leftMargin;
                y = myCellY * (cellHeight + heightGap) + topMargin;
            }
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getX() {
            return x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getY() {
            return y;
        }

        @Override
        public String toString() {
            return "(" + this.cellX + ", " + this.cellY + ")";
        }
    }

    /** The cell (and item) a long press or fling is about. */
    public static final class CellInfo {
        public View cell;
        /**
         * -1 marks a cell not yet set; setTagToCellInfoForPoint fills both values on every call.
         */
        public int cellX = -1;
        public int cellY = -1;
        public int spanX;
        public int spanY;
        public long screenId;
        public long container;

        @Override
        public String toString() {
            return "Cell[view=" + (cell == null ? "null" : cell.getClass()) + ", x=" + cellX + ", y=" + cellY + "]";
        }
    }
}
