/*
 * Feeds forwarded touch events into a VelocityTracker that lives from touch down until lift or
 * cancel. On lift, it picks a direction from the release speed. The last reported lift event is
 * remembered so that the same event forwarded again is not reported twice.
 */
package com.model.creative.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/** Tells its listener of a quick swipe (a fling) and its direction, from the touches forwarded to it. */
public class FlingGesture {
    public static final int FLING_LEFT = 1;
    public static final int FLING_RIGHT = 2;
    public static final int FLING_UP = 3;
    public static final int FLING_DOWN = 4;
    /** Pixels a second a swipe must reach to count as a fling. */
    private static final int MIN_VELOCITY = 500;

    /** Told of each fling. */
    public interface FlingListener {
        void OnFling(int direction);
    }

    private FlingListener mListener;
    private VelocityTracker mVelocityTracker;
    private MotionEvent mLastReported;
    private long mLastReportedTime;

    public void setListener(FlingListener listener) {
        mListener = listener;
    }

    public void ForwardTouchEvent(MotionEvent ev) {
        forward(ev, MIN_VELOCITY);
    }

    /** As {@link #ForwardTouchEvent(MotionEvent)}, with the speed threshold scaled to the screen density. */
    public void ForwardTouchEvent(MotionEvent ev, Context context) {
        // The threshold scales with half the density, so at density 3 it becomes 750 pixels a
        // second.
        forward(ev, MIN_VELOCITY * context.getResources().getDisplayMetrics().density / 2f);
    }

    private void forward(MotionEvent ev, float minVelocity) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && ev == mLastReported
                && ev.getEventTime() == mLastReportedTime) {
            return;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Clearing on touch down stops movement from an earlier touch from skewing the speed.
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
        if (action == MotionEvent.ACTION_UP) {
            // Units of 1000 give pixels per second, the same unit as MIN_VELOCITY.
            mVelocityTracker.computeCurrentVelocity(1000);
            float vx = mVelocityTracker.getXVelocity();
            float vy = mVelocityTracker.getYVelocity();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
            int direction = 0;
            // Vertical wins only when strictly faster than horizontal. With vx -800, vy 300 and a
            // threshold of 500, the result is FLING_LEFT; if both are under the threshold, no
            // fling is reported.
            if (Math.abs(vy) > Math.abs(vx) && Math.abs(vy) > minVelocity) {
                direction = vy < 0 ? FLING_UP : FLING_DOWN;
            } else if (Math.abs(vx) > minVelocity) {
                direction = vx < 0 ? FLING_LEFT : FLING_RIGHT;
            }
            if (direction != 0 && mListener != null) {
                // The event is remembered only when a fling is actually reported to a listener.
                mLastReported = ev;
                mLastReportedTime = ev.getEventTime();
                mListener.OnFling(direction);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
