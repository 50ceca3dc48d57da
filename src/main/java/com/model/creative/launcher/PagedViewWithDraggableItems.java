/*
 * Adds item dragging to the paged view. When this view is an item's touch listener, onTouch
 * records that item as the last touched one. Each event passes through handleTouchEvent before the
 * base handling: a down clears any drag and enables detection, and moves while not paging check
 * how steeply the finger pulls. A drag begins either on a long press while the view is at rest or
 * on such a pull; a page move, detaching or a new down ends it.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A paged view whose items start a drag on a long press, or when pulled up out of the page. */
public abstract class PagedViewWithDraggableItems extends PagedView
        implements View.OnLongClickListener, View.OnTouchListener {
    private View mLastTouchedItem;
    private boolean mIsDragging;
    private boolean mIsDragEnabled;
    /**
     * Ratio of vertical to horizontal movement; 0.45 is a pull about 24 degrees above horizontal.
     */
    private float mDragSlopeThreshold = 0.45f;

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Starts a drag of the view; false when a drag runs already. */
    protected boolean beginDragging(View v) {
        boolean wasDragging = mIsDragging;
        mIsDragging = true;
        // True only for the call that starts the drag.
        return !wasDragging;
    }

    protected void cancelDragging() {
        mIsDragging = false;
        mLastTouchedItem = null;
        mIsDragEnabled = false;
    }

    private void handleTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelDragging();
                // Cleared first so a drag from the previous gesture cannot carry over.
                mIsDragEnabled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState != TOUCH_STATE_SCROLLING && !mIsDragging && mIsDragEnabled) {
                    determineDraggingStart(ev);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mLastTouchedItem = v;
        mIsDragEnabled = true;
        // Returns false so the item still handles the touch itself (click, long click).
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses are ignored during a snap or while any touch state but REST holds.
        if (!v.isInTouchMode() || mNextPage != INVALID_PAGE || mTouchState != TOUCH_STATE_REST) {
            return false;
        }
        return beginDragging(v);
    }

    /** A pull that is steep enough past the slop drags the last touched item instead of paging. */
    protected void determineDraggingStart(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mLastMotionX);
        float dy = Math.abs(ev.getY() - mLastMotionY);
        boolean yMoved = dy > mTouchSlop;
        // dx 40 and dy 30 give 0.75, above 0.45; dy must still pass the slop. The 1e-3 floor keeps
        // a straight vertical pull from dividing by zero.
        boolean isUpwardMotion = dy / Math.max(dx, 1e-3f) > mDragSlopeThreshold;
        if (isUpwardMotion && yMoved && mLastTouchedItem != null) {
            beginDragging(mLastTouchedItem);
        }
    }

    public void setDragSlopeThreshold(float dragSlopeThreshold) {
        mDragSlopeThreshold = dragSlopeThreshold;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelDragging();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onPageBeginMoving() {
        // Any page move ends a drag.
        cancelDragging();
    }
}
