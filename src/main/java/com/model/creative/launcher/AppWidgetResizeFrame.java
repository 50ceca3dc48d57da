/*
 * Draws a stroked border over a widget. A touch that starts within 24 dp of an edge has its total
 * travel at release turned into whole-cell changes of the widget's cell position and span.
 * resizeBy converts the pull into a new area, and resizeTo checks that area against the
 * CellLayout's occupancy and applies it to the widget's layout params. snapToWidget then refits
 * the frame. Nothing is saved until commitResize copies the params into the item and writes it to
 * the database.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame round a widget on a page: pulling its left, right, top or bottom edge makes the widget
 * span more or fewer cells, as far as the free cells allow.
 */
public class AppWidgetResizeFrame extends FrameLayout {
    /**
     * The edges are bit flags, so a touch near a corner can hold two at once.
     */
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;

    private final View mWidgetView;
    private final CellLayout mCellLayout;
    private final DragLayer mDragLayer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchTargetWidth;
    private final Rect mRect = new Rect();
    private int mEdges;
    private float mDownX;
    private float mDownY;

    public AppWidgetResizeFrame(Context context, View widgetView, CellLayout cellLayout, DragLayer dragLayer) {
        super(context);
        mWidgetView = widgetView;
        mCellLayout = cellLayout;
        mDragLayer = dragLayer;
        // 24 dp converted to pixels for this display's density.
        mTouchTargetWidth = (int) (24 * getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF33B5E5);
        // FrameLayout skips onDraw by default; without this the border would never draw.
        setWillNotDraw(false);
    }

    public View getWidgetView() {
        return mWidgetView;
    }

    /** Places the frame over the widget. */
    public void snapToWidget() {
        // The widget's bounds are taken in DragLayer coordinates, because the frame is a DragLayer
        // child placed at a custom position.
        mDragLayer.getViewRectRelativeToSelf(mWidgetView, mRect);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(mRect.width(), mRect.height());
        lp.customPosition = true;
        lp.x = mRect.left;
        lp.y = mRect.top;
        setLayoutParams(lp);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mEdges = 0;
                // On a frame under 48 dp wide, both LEFT and RIGHT can be set. resizeBy then acts
                // on LEFT only, and likewise TOP over BOTTOM.
                if (mDownX < mTouchTargetWidth) {
                    mEdges |= LEFT;
                }
                if (mDownX > getWidth() - mTouchTargetWidth) {
                    mEdges |= RIGHT;
                }
                if (mDownY < mTouchTargetWidth) {
                    mEdges |= TOP;
                }
                if (mDownY > getHeight() - mTouchTargetWidth) {
                    mEdges |= BOTTOM;
                }
                // A touch away from every edge is not taken, so the rest of that gesture is not
                // delivered here.
                return mEdges != 0;
            case MotionEvent.ACTION_UP:
                // Only the release resizes. Moves and cancels fall to the default case and change
                // nothing.
                resizeBy(ev.getX() - mDownX, ev.getY() - mDownY);
                snapToWidget();
                return true;
            default:
                return true;
        }
    }

    /** Grows or shrinks the widget by whole cells for a pull of (dx, dy) pixels. */
    public boolean resizeBy(float dx, float dy) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        // The cell pitch includes the gap, and the minimum of 1 guards the division below against
        // zero.
        int cellW = Math.max(1, mCellLayout.mCellWidth + mCellLayout.mWidthGap);
        int cellH = Math.max(1, mCellLayout.mCellHeight + mCellLayout.mHeightGap);
        // With a 100 px cell and a 10 px gap, a pitch of 110 gives: dx 170 → 1.55 → 2 cells; dx 50
        // → 0; dx -60 → -0.55 → -1.
        int cellsX = Math.round(dx / cellW);
        int cellsY = Math.round(dy / cellH);
        int x = lp.cellX;
        int y = lp.cellY;
        int spanX = lp.cellHSpan;
        int spanY = lp.cellVSpan;
        // Dragging the left edge moves the origin and shrinks the span by the same amount, so the
        // right edge stays put. For example, x 2, span 2 with -1 cell becomes x 1, span 3.
        if ((mEdges & LEFT) != 0) {
            x += cellsX;
            spanX -= cellsX;
        } else if ((mEdges & RIGHT) != 0) {
            spanX += cellsX;
        }
        if ((mEdges & TOP) != 0) {
            y += cellsY;
            spanY -= cellsY;
        } else if ((mEdges & BOTTOM) != 0) {
            spanY += cellsY;
        }
        return resizeTo(x, y, spanX, spanY);
    }

    /** Moves the widget to the area if it lies inside the grid and no other item takes it. */
    public boolean resizeTo(int x, int y, int spanX, int spanY) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        // Spans under one are rejected before occupancy is touched, so the grid is left unchanged.
        if (spanX < 1 || spanY < 1) {
            return false;
        }
        // The widget's own cells are freed first so that the vacancy check does not count the
        // widget as blocking itself.
        mCellLayout.markCellsAsUnoccupiedForView(mWidgetView);
        boolean fits = mCellLayout.isRegionVacant(x, y, spanX, spanY);
        if (fits) {
            lp.cellX = x;
            lp.cellY = y;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
        }
        // The widget's cells are marked again from lp, which holds the new area on success or the
        // old one otherwise, so occupancy always matches the params.
        mCellLayout.markCellsAsOccupiedForView(mWidgetView);
        mWidgetView.requestLayout();
        return fits;
    }

    /** Saves the widget's new cell and span with its item. */
    public void commitResize() {
        if (mWidgetView.getTag() instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) mWidgetView.getTag();
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
            info.cellX = lp.cellX;
            info.cellY = lp.cellY;
            info.spanX = lp.cellHSpan;
            info.spanY = lp.cellVSpan;
            // The item's cell and span are written to the database only here, not during resizing.
            LauncherModel.updateItemInDatabase(getContext(), info);
        }
    }
}
