package com.model.creative.launcher;

/**
 * Single callback fired when an alarm expires.
 */
interface  OnAlarmListener {
    /**
     * Invoked when alarm goes off.
     */
    public void onAlarm();
}
