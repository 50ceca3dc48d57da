/*
 * A one-shot timer on the main thread's Handler. setAlarm records a deadline and keeps at most one
 * callback queued. run either requeues itself for the time left or, once the deadline has passed,
 * clears the pending flag and calls the listener. cancelAlarm only zeroes the deadline, so a
 * callback that is already queued still runs but does nothing.
 */
package com.model.creative.launcher;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Goes off once after a delay, telling its listener; setting it again moves the time. */
public class Alarm implements Runnable {
    private long mAlarmTriggerTime;
    private boolean mWaitingForCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mAlarmListener;
    private boolean mAlarmPending = false;

    public void setOnAlarmListener(OnAlarmListener alarmListener) {
        mAlarmListener = alarmListener;
    }

    /** Sets the alarm to go off in millisecondsInFuture ms, replacing any earlier time. */
    public void setAlarm(long millisecondsInFuture) {
        long currentTime = SystemClock.uptimeMillis();
        mAlarmPending = true;
        mAlarmTriggerTime = currentTime + millisecondsInFuture;
        // When a callback is already queued, a later deadline reuses it. For example,
        // setAlarm(500) and then setAlarm(1000) 100 ms later: run at 500 ms finds 600 ms left and
        // requeues itself.
        if (!mWaitingForCallback) {
            mHandler.postDelayed(this, mAlarmTriggerTime - currentTime);
            mWaitingForCallback = true;
        }
    }

    public void cancelAlarm() {
        mAlarmTriggerTime = 0;
        mAlarmPending = false;
    }

    @Override
    public void run() {
        mWaitingForCallback = false;
        // A deadline of zero marks a cancelled alarm, so the callback ends without firing.
        if (mAlarmTriggerTime != 0) {
            long currentTime = SystemClock.uptimeMillis();
            if (mAlarmTriggerTime > currentTime) {
                mHandler.postDelayed(this, Math.max(0, mAlarmTriggerTime - currentTime));
                mWaitingForCallback = true;
            } else {
                mAlarmPending = false;
                if (mAlarmListener != null) {
                    mAlarmListener.onAlarm();
                }
            }
        }
    }

    public boolean alarmPending() {
        return mAlarmPending;
    }
}
