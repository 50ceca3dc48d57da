/*
 * A grid ViewGroup. onMeasure gives each child its positive width and height from its
 * LayoutParams, or else one cell. onLayout places each child at the cell given by its LayoutParams
 * x and y and centres it there. As the code uses them, "rows" is the number of cells across and
 * "columns" the number down. A positive hSpace or vSpace fixes the cell size; otherwise the inner
 * size is divided by the count.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of a PagedView: children sit in cells given by their LayoutParams (x across, y down),
 * "rows" cells across and "columns" cells down; each child is centred in its cell.
 * leftOffset and rightOffset are the cell width and height (hSpace and vSpace); 0 divides the page evenly.
 */
public class PageLayout extends ViewGroup {
    public int rows = 4;
    public int columns = 5;
    public int leftOffset;
    public int rightOffset;

    public PageLayout(Context context) {
        super(context);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHSpace() {
        return leftOffset;
    }

    public void setHSpace(int space) {
        leftOffset = space;
    }

    public int getVSpace() {
        return rightOffset;
    }

    public void setVSpace(int space) {
        rightOffset = space;
    }

    private int cellWidth() {
        // For example, a width of 400 with 20 padding on each side and 4 rows gives a cell (400 -
        // 40) / 4 = 90 wide. Math.max(1, ...) guards a count of 0.
        return leftOffset > 0 ? leftOffset : (getWidth() - getPaddingLeft() - getPaddingRight()) / Math.max(1, rows);
    }

    private int cellHeight() {
        return rightOffset > 0 ? rightOffset : (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Only positive sizes count as explicit. WRAP_CONTENT, MATCH_PARENT and 0 all fall
            // back to one cell, so the default LayoutParams make each child exactly one cell.
            int w = lp.width > 0 ? lp.width : (leftOffset > 0 ? leftOffset : width / Math.max(1, rows));
            int h = lp.height > 0 ? lp.height : (rightOffset > 0 ? rightOffset : height / Math.max(1, columns));
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cw = cellWidth();
        int ch = cellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = 0;
            int y = 0;
            // Children whose LayoutParams are of another type are placed at cell (0, 0).
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                x = lp.x;
                y = lp.y;
            }
            // Centres the child in its cell. With paddingLeft 20, a cell 90 wide, x 2 and a child
            // 60 wide, left = 20 + 180 + 15 = 215. A child wider than its cell gets a negative
            // inset and overflows on both sides.
            int left = getPaddingLeft() + x * cw + (cw - child.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + y * ch + (ch - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other LayoutParams types are rejected, which makes added views receive this class's
        // params.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // By default a child goes in cell (0, 0).
        return new LayoutParams(0, 0);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;

        public LayoutParams(int x, int y) {
            // Sizes are WRAP_CONTENT; x and y are cell indices, not pixels.
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.x = x;
            this.y = y;
        }
    }
}
