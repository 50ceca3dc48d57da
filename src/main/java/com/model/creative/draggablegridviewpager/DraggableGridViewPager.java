/*
 * Lays children out in 4x5 cells, with one page per view width placed side by side in scroll
 * space, so turning a page is just scrolling by the width. Every touch is intercepted. A down on
 * an item arms a delayed long press, and sideways movement past touch slop pages the grid and
 * disarms it. Once the long press lifts an item, moves drag it, track the cell under the finger
 * and arm the edge flip. Up then drops the item, snaps to the nearest page, or reports a click.
 * Children come from the adapter through onDataSetChanged.
 */
package com.model.creative.draggablegridviewpager;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * A grid of the adapter's views laid out page by page (COLUMNS x ROWS a page) and paged sideways.
 * A long press picks an item up; dragging it over another cell and letting go moves it there and
 * tells the rearrange listener. Holding it at the left or right edge turns the page.
 */
public class DraggableGridViewPager extends ViewGroup {
    public static final int COLUMNS = 4;
    public static final int ROWS = 5;
    private static final int PAGE_SIZE = COLUMNS * ROWS;
    /**
     * Milliseconds the dragged item must stay at an edge before the page turns.
     */
    private static final int EDGE_FLIP_DELAY = 600;
    private static final int SNAP_DURATION = 500;

    /** Told when a dragged item is dropped at another index. */
    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    public Adapter mAdapter;
    public final ContentChangeObserver mDataSetObserver = new ContentChangeObserver(this, 0);
    /** The page shown. */
    public int mCurItem;
    public AdapterView.OnItemClickListener mOnItemClickListener;
    public AdapterView.OnItemLongClickListener mOnItemLongClickListener;
    public OnRearrangeListener mOnRearrangeListener;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private int mDownScrollX;
    private boolean mPaging;
    /**
     * Index of the item pressed at the last down, or -1 when the press missed every item; reset
     * after each up or cancel.
     */
    public int downIndex = -1;
    /** Index of the item being dragged, or -1. */
    public int draggedIndex = -1;
    /** The cell the dragged item is over. */
    public int lastTargetIndex = -1;
    /** Set while the long press that picks an item up may still come. */
    public boolean longPressPending;
    /**
     * -1, 0 or 1 for the edge the dragged item is held at; the flip is posted only when this
     * changes.
     */
    private int mEdge;
    /** The long press: picks the pressed item up (the steps of app.task.TaskRunnable kind 1). */
    private final Runnable mLongPress = () -> {
        // The flag is checked because movement past slop clears it without removing the posted
        // runnable, which can still fire.
        if (longPressPending) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            draggedIndex = downIndex;
            if (getParent() != null) {
                // Keeps a scrolling parent from taking the gesture away while the item is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            lastTargetIndex = -1;
            startDrag();
            downIndex = -1;
            longPressPending = false;
        }
    };
    private final Runnable mEdgeFlip = () -> {
        // Turns one page toward the held edge, and does nothing at the first or last page. It
        // isn't posted again, so holding at an edge flips once until the item leaves the edge and
        // comes back.
        int page = mCurItem + mEdge;
        if (mEdge != 0 && page >= 0 && page < getPageCount()) {
            scrollToPage(page);
        }
    };

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new EaseOutQuintInterpolator());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    /** Builds the children again from the adapter, after its data changed. */
    public static void onDataSetChanged(DraggableGridViewPager pager) {
        // Every child is created anew with no convertView, so old item views are never reused.
        pager.removeAllViews();
        if (pager.mAdapter != null) {
            for (int i = 0; i < pager.mAdapter.getCount(); i++) {
                pager.addView(pager.mAdapter.getView(i, null, pager));
            }
        }
        // Clamps the shown page when items were removed: e.g. 41 items on page 2 dropping to 30
        // leaves 2 pages, so page 1; with no items it becomes 0.
        pager.mCurItem = Math.min(pager.mCurItem, Math.max(0, pager.getPageCount() - 1));
        pager.scrollTo(pager.mCurItem * pager.getWidth(), 0);
    }

    public int getPageCount() {
        // Ceiling division: 20 items make 1 page, 21 make 2, 0 make 0.
        return (getChildCount() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private int cellWidth() {
        // Integer division, so any remainder pixels stay empty at the right of each page.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS;
    }

    private int cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / ROWS;
    }

    /** Where the cell of the given index lies, in the pager's scrolled coordinates. */
    private void cellRect(int index, Rect out) {
        // E.g. index 27: page 1 and slot 7, so column 3, row 1, and the cell starts one full view
        // width to the right.
        int page = index / PAGE_SIZE;
        int col = index % PAGE_SIZE % COLUMNS;
        int row = index % PAGE_SIZE / COLUMNS;
        int left = page * getWidth() + getPaddingLeft() + col * cellWidth();
        int top = getPaddingTop() + row * cellHeight();
        out.set(left, top, left + cellWidth(), top + cellHeight());
    }

    /** The index of the cell under a point of the view (not scrolled), or -1. */
    private int indexAt(float x, float y) {
        // Math.max(1, …) avoids division by zero before the first layout, when the cell size is
        // still 0.
        int col = (int) ((x - getPaddingLeft()) / Math.max(1, cellWidth()));
        int row = (int) ((y - getPaddingTop()) / Math.max(1, cellHeight()));
        // Points left of or above the padding are tested on their own, since a small negative
        // offset would truncate to column or row 0.
        if (x < getPaddingLeft() || y < getPaddingTop() || col >= COLUMNS || row >= ROWS) {
            return -1;
        }
        // x is in view coordinates, so the page comes from mCurItem, which scrollToPage sets at
        // once even while its scroll is still animating.
        int index = mCurItem * PAGE_SIZE + row * COLUMNS + col;
        // A cell past the last item on the final page counts as no item.
        return index < getChildCount() ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child gets exactly one cell, whatever size it would ask for.
        int childWidth = MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / COLUMNS, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec((height - getPaddingTop() - getPaddingBottom()) / ROWS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            cellRect(i, rect);
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        // A page's offset is its index times the width, so after a size change the scroll has to
        // be set again.
        if (changed) {
            scrollTo(mCurItem * getWidth(), 0);
        }
    }

    /** The dragged item is drawn last, over the others. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (draggedIndex < 0 || draggedIndex >= childCount) {
            return i;
        }
        // Moves the dragged child to the last draw slot and shifts the ones after it forward; e.g.
        // 5 children dragging 1 draw 0, 2, 3, 4, 1.
        return i == childCount - 1 ? draggedIndex : i >= draggedIndex ? i + 1 : i;
    }

    public void scrollToPage(int page) {
        // Clamped to existing pages, so -1 or one past the end snaps to the nearest real page, and
        // with no children it is 0.
        mCurItem = Math.max(0, Math.min(page, Math.max(0, getPageCount() - 1)));
        int dx = mCurItem * getWidth() - getScrollX();
        // Animates from wherever the finger left the scroll; computeScroll applies each step.
        mScroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Keeps asking for frames until the scroller has finished.
            postInvalidateOnAnimation();
        }
    }

    /** Lifts the item at draggedIndex: it grows and follows the finger. */
    public void startDrag() {
        View view = getChildAt(draggedIndex);
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(null, view, draggedIndex, draggedIndex);
        }
        lastTargetIndex = draggedIndex;
        view.setScaleX(1.2f);
        view.setScaleY(1.2f);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so children never get touches; clicks and long clicks are worked out
        // here and reported with the child view.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap, so the finger takes over from the current
                // scroll.
                mScroller.abortAnimation();
                mDownX = mLastX = x;
                mDownY = y;
                mDownScrollX = getScrollX();
                mPaging = false;
                downIndex = indexAt(x, y);
                // Only a touch on an item arms the long press.
                longPressPending = downIndex >= 0;
                if (longPressPending) {
                    postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedIndex >= 0) {
                    View view = getChildAt(draggedIndex);
                    // Offset from the down point plus any scroll since then, so the item stays
                    // under the finger while an edge flip scrolls the pages beneath it.
                    view.setTranslationX(x - mDownX + getScrollX() - mDownScrollX);
                    view.setTranslationY(y - mDownY);
                    int over = indexAt(x, y);
                    // Off the grid the last cell is kept, so letting go outside drops at the last
                    // cell passed over.
                    if (over >= 0) {
                        lastTargetIndex = over;
                    }
                    // The edge zone is a third of a cell width on each side, e.g. 90 px for 270 px
                    // cells.
                    int edge = x < cellWidth() / 3f ? -1 : x > getWidth() - cellWidth() / 3f ? 1 : 0;
                    if (edge != mEdge) {
                        mEdge = edge;
                        removeCallbacks(mEdgeFlip);
                        if (edge != 0) {
                            postDelayed(mEdgeFlip, EDGE_FLIP_DELAY);
                        }
                    }
                } else if (mPaging || Math.abs(x - mDownX) > mTouchSlop) {
                    if (!mPaging) {
                        mPaging = true;
                        longPressPending = false;
                    }
                    int max = Math.max(0, getPageCount() - 1) * getWidth();
                    // Follows the finger by the change since the last move, clamped between the
                    // first and last page.
                    scrollTo((int) Math.max(0, Math.min(max, getScrollX() + mLastX - x)), 0);
                } else if (Math.abs(y - mDownY) > mTouchSlop) {
                    // Vertical movement past slop only disarms the long press; the grid never
                    // scrolls vertically.
                    longPressPending = false;
                }
                mLastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing both runnables on every up or cancel keeps a late long press or flip
                // from acting after the gesture.
                longPressPending = false;
                removeCallbacks(mLongPress);
                removeCallbacks(mEdgeFlip);
                mEdge = 0;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (draggedIndex >= 0) {
                    // A cancel passes false, which puts the item back where it was.
                    drop(up);
                } else if (mPaging) {
                    float moved = getScrollX() - mCurItem * getWidth();
                    // It takes more than a third of a width to turn the page: with width 900, 350
                    // past page 2 snaps to page 3, while 250 snaps back.
                    scrollToPage(mCurItem + (moved > getWidth() / 3f ? 1 : moved < -getWidth() / 3f ? -1 : 0));
                } else if (up && downIndex >= 0 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null, getChildAt(downIndex), downIndex, downIndex);
                }
                mPaging = false;
                downIndex = -1;
                return true;
        }
        return false;
    }

    /** Puts the dragged item down: at the cell it was let go over, or back where it was. */
    private void drop(boolean moved) {
        int from = draggedIndex;
        // startDrag set lastTargetIndex to the dragged index, so a drop without crossing another
        // cell leaves the item in place.
        int to = moved ? lastTargetIndex : from;
        View view = getChildAt(from);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1f);
        view.setScaleY(1f);
        // Cleared before the layout and redraw, so the drawing order goes back to normal.
        draggedIndex = lastTargetIndex = -1;
        if (to != from) {
            // Removing, then inserting at the target, shifts the items between by one: moving 2 to
            // 5 puts 3, 4, 5 at 2, 3, 4.
            removeViewAt(from);
            addView(view, to);
            if (mOnRearrangeListener != null) {
                // Only the child views move here; the adapter is left as it was, and the next
                // onDataSetChanged builds children in the adapter's order.
                mOnRearrangeListener.onRearrange(from, to);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.curItem = mCurItem;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        // Only the page index comes back; the scroll itself is set by onLayout on a size change or
        // by onDataSetChanged.
        mCurItem = ((SavedState) state).curItem;
    }

    /** Keeps the page shown across a restart of the activity. */
    public static class SavedState extends BaseSavedState {
        /**
         * The platform finds the creator through this public static field named CREATOR when it
         * unparcels the state.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int curItem;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads curItem after the super state, the same order writeToParcel writes.
         */
        SavedState(Parcel in) {
            super(in);
            curItem = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(curItem);
        }
    }
}
