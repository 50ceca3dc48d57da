package com.model.creative.launcher.library;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Tells the App Library's sideways pulls from taps and reports them to its LibraryController: the
 * start, each move (distance from the touch down in pixels and velocity in pixels per millisecond,
 * negative toward opening) and the end (fling or not). After the end the controller settles the
 * panel and calls finishedScrolling.
 */
public class HorizontalPullDetector {
    /** Scroll conditions: a pull toward opening (leftward), toward closing (rightward), or both. */
    public static final int DIRECTION_OPEN = 1;
    public static final int DIRECTION_CLOSE = 2;
    public static final int DIRECTION_BOTH = 3;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;
    /** Faster than this (pixels per millisecond) a release is a fling. */
    private static final float FLING_VELOCITY = 1.0f;

    public LibraryController mListener;
    private final float mTouchSlop;
    private int mState = STATE_IDLE;
    private int mScrollConditions = DIRECTION_BOTH;
    private boolean mIgnoreSlop;
    private float mDownX;
    private float mDownY;
    private VelocityTracker mVelocityTracker;

    public HorizontalPullDetector(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isIdleState() {
        return mState == STATE_IDLE;
    }

    public boolean isSettlingState() {
        return mState == STATE_SETTLING;
    }

    public boolean isDraggingOrSettling() {
        return mState == STATE_DRAGGING || mState == STATE_SETTLING;
    }

    /** Which pulls start a drag; with ignoreSlop a touch down already starts one. */
    public void setDetectableScrollConditions(int conditions, boolean ignoreSlop) {
        mScrollConditions = conditions;
        mIgnoreSlop = ignoreSlop;
    }

    public void finishedScrolling() {
        mState = STATE_IDLE;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (mIgnoreSlop) {
                    startDrag(false);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                if (mState != STATE_DRAGGING && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && isAllowed(dx)) {
                    startDrag(true);
                }
                if (mState == STATE_DRAGGING && mListener != null) {
                    mListener.onDrag(dx, velocity());
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_DRAGGING) {
                    float velocity = velocity();
                    mState = STATE_SETTLING;
                    if (mListener != null) {
                        mListener.onDragEnd(velocity, Math.abs(velocity) > FLING_VELOCITY);
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isAllowed(float dx) {
        return dx < 0 ? (mScrollConditions & DIRECTION_OPEN) != 0 : (mScrollConditions & DIRECTION_CLOSE) != 0;
    }

    private void startDrag(boolean afterSlop) {
        mState = STATE_DRAGGING;
        if (mListener != null) {
            mListener.onDragStart(afterSlop);
        }
    }

    private float velocity() {
        mVelocityTracker.computeCurrentVelocity(1);
        return mVelocityTracker.getXVelocity();
    }
}
