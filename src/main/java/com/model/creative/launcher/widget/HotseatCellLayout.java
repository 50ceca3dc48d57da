/*
 * Treats the grid as one row, or as one column when mVertical is true, and lets its cell count
 * drop or grow by one with items sliding to their new places. collaspLayout removes the last cell
 * and shifts items into an empty slot. expandLayout inserts a free cell at the slot nearest a
 * given coordinate. Both derive the new cell size from the measured size, so they need a measured
 * view. Both also rebuild mOccupied and mTmpOccupied and move items with 200 ms linear animators
 * registered in mReorderAnimators.
 */
package com.model.creative.launcher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.LauncherAnimUtils;
import com.model.creative.launcher.ShortcutAndWidgetContainer;

public class HotseatCellLayout extends CellLayout {

    /**
     * Static, so all instances share it, and each one-argument construction overwrites it with the
     * current orientation.
     */
    private static boolean mIsLandscape = false;
    public boolean mVertical;

    public HotseatCellLayout(Context context) {
        super(context, null);
        mIsLandscape = context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
        // Vertical mode needs both landscape orientation and this boolean resource. Only this
        // constructor sets mVertical; the others leave it at its default of false.
        boolean isLandscape = context.getResources().getBoolean(2131034132);
        mVertical = mIsLandscape && isLandscape;
    }

    public HotseatCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotseatCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void collaspLayout() {
        new Throwable();
        int offsetY;
        int offsetX;
        if (mVertical) {
            // The target count is one less than the current count on the active axis. The other
            // offset is set to zero.
            offsetY = mCountY - 1;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = mCountX - 1;
        }
        // A zero count on the active axis gives a target of -1, so the method returns here without
        // changing anything.
        if (mCountY < 0) return;
        if (mCountX < 0) return;
        if (offsetX < 0) return;
        if (offsetY < 0) return;
        final ShortcutAndWidgetContainer children = getShortcutsAndWidgets();
        int cellWidth;
        int cellHeight;
        if (mVertical) {
            cellWidth = 0;
            // Cell size on the active axis is the padded measured size split over the new count. A
            // 400 px height with 20 px padding at each end and a new count of 4 gives 90 px. A new
            // count of zero takes the whole padded size.
            cellHeight = offsetY != 0 ? (getMeasuredHeight() - (getPaddingTop() +
                    getPaddingBottom())) / offsetY : getMeasuredHeight() - (getPaddingTop() +
                    getPaddingBottom());
        } else {
            cellHeight = 0;
            cellWidth = offsetX != 0 ? (getMeasuredWidth() - (getPaddingLeft() +
                    getPaddingRight())) / offsetX : getMeasuredWidth() - (getPaddingLeft() +
                    getPaddingRight());
        }

        // The old count is kept because it bounds the loop below, while mCountX or mCountY is
        // overwritten here.
        int oldCountY;
        int oldCountX;
        if (mVertical) {
            oldCountX = 0;
            oldCountY = mCountY;
            mCountY = offsetY;
            mCellHeight = cellHeight;
        } else {
            oldCountY = 0;
            oldCountX = mCountX;
            mCountX = offsetX;
            mCellWidth = cellWidth;
        }

        // The occupancy grids are recreated empty at the new size, and each item with cell layout
        // params is marked again as the loop visits it.
        children.setCellDimensions(mCellWidth, mCellHeight, mWidthGap, mHeightGap, mCountX);
        mOccupied = new boolean[mCountX][mCountY];
        mTmpOccupied = new boolean[mCountX][mCountY];
        // Holds the slot the next item should move into, or -1 until an empty slot has been seen.
        int temp = -1;

        // Walks the old slots in order. Children are looked up by cell, so an item moved earlier
        // in the loop is already found at its new slot.
        for (int index = 0; index < (mVertical ? oldCountY : oldCountX); index++) {
            View child;
            if (mVertical) {
                child = children.getChildAt(0, index);
            } else {
                child = children.getChildAt(index, 0);
            }
            // An empty slot becomes the target for the next item. Items before the first empty
            // slot keep their cells.
            if (child == null) {
                temp = index;
                index = temp;
                continue;
            }
            ItemInfo itemInfo = (ItemInfo) child.getTag();
            if (child.getLayoutParams() instanceof CellLayout.LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int animStartX = lp.x;
                int animStartY = lp.y;

                // Each moved item's old cell becomes the target for the item after it, which
                // shifts all later items one step toward the start. For example, slots A, empty,
                // B, C end up as A, B, C.
                int newPos = temp;
                if (temp >= 0) {
                    if (mVertical) {
                        newPos = lp.cellY;
                        lp.cellY = temp;
                        itemInfo.cellY = temp;
                    } else {
                        newPos = lp.cellX;
                        lp.cellX = temp;
                        itemInfo.cellX = temp;
                    }
                }
                // Temporary cells are synced to the new cell, and the item is locked to the grid
                // with useTmpCoords off only while setup computes lp.x and lp.y. The earlier flag
                // values are then restored.
                lp.tmpCellX = lp.cellX;
                lp.tmpCellY = lp.cellY;
                lp.isLockedToGrid = true;
                final boolean forceTmpCoords1 = lp.useTmpCoords;
                lp.useTmpCoords = false;
                if (mVertical) {
                    lp.setup(mCellWidth, cellHeight, mWidthGap, mHeightGap, offsetY, false);
                } else {
                    lp.setup(cellWidth, mCellHeight, mWidthGap, mHeightGap, offsetX, false);
                }
                lp.isLockedToGrid = false;
                lp.useTmpCoords = forceTmpCoords1;
                final int newX = lp.x;
                final int newY = lp.y;
                // The computed target is kept in newX/newY, and the item is put back at its old
                // pixel position so the animator can move it from there.
                lp.setX(animStartX);
                lp.setY(animStartY);
                markCellsAsOccupiedForView(child, mOccupied);
                markCellsAsOccupiedForView(child, mTmpOccupied);
                ValueAnimator va = LauncherAnimUtils.ofFloat(0.0f, 1.0f);
                va.setDuration(200);
                va.setInterpolator(new LinearInterpolator());
                // Any reorder animation still running on the same params is cancelled first, so
                // one item is not driven by two animators.
                if (mReorderAnimators.containsKey(lp)) {
                    mReorderAnimators.get(lp).cancel();
                }
                mReorderAnimators.put(lp, va);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(final ValueAnimator animation) {
                        final float value = (Float) animation.getAnimatedValue();
                        // A linear blend of start and target: a value of 0.5 moving x from 0 to
                        // 120 gives 60. requestLayout applies each step.
                        lp.setX((int) ((1 - value) * animStartX + value * newX));
                        lp.setY((int) ((1 - value) * animStartY + value * newY));
                        child.requestLayout();
                    }
                });
                va.addListener(new AnimatorListenerAdapter() {
                    boolean cancelled = false;

                    @Override
                    public final void onAnimationCancel(final Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public final void onAnimationEnd(final Animator animation) {
                        // Lock the item to the grid only when the animation was not cancelled.
                        if (!cancelled) {
                            lp.isLockedToGrid = true;
                            child.requestLayout();
                        }
                        if (mReorderAnimators.containsKey(lp)) {
                            mReorderAnimators.remove(lp);
                        }
                    }
                });
                va.start();
                temp = newPos;
            }
        }
    }

    public final void expandLayout(float cellXF, float cellYF) {
        new Throwable();
        // The count cap comes from a boolean resource: 8 when it is true, otherwise 7. Growth
        // stops once either count reaches the cap.
        boolean isLandscape = getContext().getResources().getBoolean(2131034135);
        int maxCount;
        if (isLandscape) {
            maxCount = 8;
        } else {
            maxCount = 7;
        }
        if (mCountX >= maxCount || mCountY >= maxCount) return;
        final ShortcutAndWidgetContainer children = getShortcutsAndWidgets();
        final int countXY = children.getChildCount();

        int offsetY;
        int offsetX;
        if (mVertical) {
            offsetY = mCountY + 1;
            // Growth is also capped at one more cell than there are children, so 3 items allow at
            // most 4 cells.
            if (offsetY > countXY + 1) return;
            offsetX = 0;
        } else {
            offsetX = mCountX + 1;
            if (offsetX > countXY + 1) return;
            offsetY = 0;
        }
        mTempRectStack.clear();

        int cellWidth;
        int cellHeight;
        if (mVertical) {
            final int availableHeight = getMeasuredHeight() - (getPaddingTop() + getPaddingBottom());
            cellWidth = 0;
            // Same cell-size rule as in collaspLayout, but dividing by the grown count.
            cellHeight = offsetY != 0 ? (availableHeight) / offsetY : availableHeight;
        } else {
            final int availableWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
            cellHeight = 0;
            cellWidth = offsetX != 0 ? (availableWidth) / offsetX : availableWidth;
        }
        // Picks the new cell whose centre is nearest the given coordinate. Centres start half a
        // cell-plus-gap step in and then sit one step apart. With a step of 100 and cellXF 260,
        // the distances for indexes 0 to 3 are 210, 110, 10 and 90, so index 2 wins. Ties keep the
        // lower index.
        int[] cellPos = new int[]{0, 0};
        int minDistance = Integer.MAX_VALUE;
        if (mVertical) {
            for (int index = 0; index < offsetY; index++) {
                int y = (mHeightGap + cellHeight);
                final float cellDistY = cellYF - ((y / 2) + (y * index));
                if (Math.abs(cellDistY) < minDistance) {
                    minDistance = (int) Math.abs(cellDistY);
                    cellPos[1] = index;
                }
            }
        } else {
            for (int index = 0; index < offsetX; index++) {
                int x = mWidthGap + cellWidth;
                final float cellDistX = cellXF - ((x / 2) + (x * index));
                if (Math.abs(cellDistX) < minDistance) {
                    minDistance = (int) Math.abs(cellDistX);
                    cellPos[0] = index;
                }
            }
        }
        if (mVertical) {
            // The new count and cell size are stored only after the search, which already used the
            // new size.
            mCountY = offsetY;
            mCellHeight = cellHeight;
        } else {
            mCountX = offsetX;
            mCellWidth = cellWidth;
        }

        children.setCellDimensions(mCellWidth, mCellHeight, mWidthGap, mHeightGap, mCountX);
        mOccupied = new boolean[mCountX][mCountY];
        mTmpOccupied = new boolean[mCountX][mCountY];

        // Every child gets new pixel coordinates from the new cell size and is animated. Only
        // items at or past the chosen cell also move one cell forward, which leaves that cell
        // empty.
        for (int index = 0; index < children.getChildCount(); index++) {
            final View child = children.getChildAt(index);
            if (!(child.getLayoutParams() instanceof CellLayout.LayoutParams)) continue;
            ItemInfo itemInfo = (ItemInfo) child.getTag();
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int animStartX = lp.x;
            int animStartY = lp.y;
            final int oldCellX = lp.cellX;
            final int oldCellY = lp.cellY;
            if (mVertical) {
                // Inserting at cell 1 turns items at cells 0, 1 and 2 into 0, 2 and 3.
                if (oldCellY >= cellPos[1]) {
                    lp.cellY = oldCellY + 1;
                    itemInfo.cellY++;
                }
            } else {
                if (oldCellX >= cellPos[0]) {
                    lp.cellX = oldCellX + 1;
                    itemInfo.cellX++;
                }
            }
            lp.tmpCellX = lp.cellX;
            lp.tmpCellY = lp.cellY;
            lp.isLockedToGrid = true;
            boolean forceTmpCoords = lp.useTmpCoords;
            lp.useTmpCoords = false;
            if (mVertical) {
                lp.setup(mCellWidth, cellHeight, mWidthGap, mHeightGap, offsetY, false);
            } else {
                lp.setup(cellWidth, mCellHeight, mWidthGap, mHeightGap, offsetX, false);
            }
            lp.useTmpCoords = forceTmpCoords;
            lp.isLockedToGrid = false;
            final int newX = lp.x;
            final int newY = lp.y;
            lp.setX(animStartX);
            lp.setY(animStartY);
            ValueAnimator va = LauncherAnimUtils.ofFloat(0.0f, 1.0f);
            va.setDuration(200);
            va.setInterpolator(new LinearInterpolator());
            if (mReorderAnimators.containsKey(lp)) {
                mReorderAnimators.get(lp).cancel();
            }
            mReorderAnimators.put(lp, va);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(final ValueAnimator animation) {
                    final float value = (Float) animation.getAnimatedValue();
                    lp.setX((int) ((1 - value) * animStartX + value * newX));
                    lp.setY((int) ((1 - value) * animStartY + value * newY));
                    child.requestLayout();
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                boolean cancelled = false;

                @Override
                public final void onAnimationCancel(final Animator animation) {
                    cancelled = true;
                }

                @Override
                public final void onAnimationEnd(final Animator animation) {
                    // Lock the item to the grid only when the animation was not cancelled.
                    if (!cancelled) {
                        lp.isLockedToGrid = true;
                        child.requestLayout();
                    }
                    if (mReorderAnimators.containsKey(lp)) {
                        mReorderAnimators.remove(lp);
                    }
                }
            });
            va.start();
            // Cells are marked after the index shift, so both grids reflect the new positions.
            markCellsAsOccupiedForView(child, mOccupied);
            markCellsAsOccupiedForView(child, mTmpOccupied);
        }
    }
}
