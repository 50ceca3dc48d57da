package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A paged view that can lie vertically and that tells a vertical swipe (a gesture) from paging:
 * a swipe that is more up or down than sideways puts it in {@link #TOUCH_STATE_GESTURE}.
 */
public abstract class PagedView2 extends PagedView {
    protected static final int TOUCH_STATE_GESTURE = 5;
    protected boolean mVertical;

    public PagedView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void determineScrollingStart(MotionEvent ev) {
        super.determineScrollingStart(ev);
        if (mTouchState == TOUCH_STATE_REST) {
            determineGestureStart(ev);
        }
    }

    public void determineGestureStart(MotionEvent ev) {
        determineGestureStart(ev, 1.0f);
    }

    /** Starts a gesture once the finger has moved up or down past the touch slop (scaled). */
    protected void determineGestureStart(MotionEvent ev, float touchSlopScale) {
        float xDiff = Math.abs(ev.getX() - mLastMotionX);
        float yDiff = Math.abs(ev.getY() - mLastMotionY);
        if (yDiff > Math.round(touchSlopScale * mTouchSlop) && yDiff > xDiff) {
            mTouchState = TOUCH_STATE_GESTURE;
            cancelCurrentPageLongPress();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        return intercept || mTouchState == TOUCH_STATE_GESTURE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchState == TOUCH_STATE_GESTURE) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                resetTouchState();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
