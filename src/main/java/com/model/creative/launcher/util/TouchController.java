package com.model.creative.launcher.util;

import android.view.MotionEvent;

/** A controller that may take the launcher's touches (the App Library's sideways pull). */
public interface TouchController {
    boolean onInterceptTouchEvent(MotionEvent ev);

    boolean onTouchEvent(MotionEvent ev);
}
