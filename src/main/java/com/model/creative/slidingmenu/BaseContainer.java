/*
 * A LinearLayout that swallows every touch meant for itself and its children while
 * Launcher.isShowTeachingView is true.
 */
package com.model.creative.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.model.creative.launcher.Launcher;

public class BaseContainer extends LinearLayout {


    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as consumed, so no child receives it.
        if (Launcher.isShowTeachingView) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

}
