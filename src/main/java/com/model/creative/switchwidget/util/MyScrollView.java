/*
 * A ScrollView that stops intercepting touch events while its public disallowIntercept flag is
 * true.
 */
package com.model.creative.switchwidget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public boolean disallowIntercept;

    public MyScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * With the flag set, no event is taken from the children here, so a child keeps a drag the
     * scroll view would otherwise claim for scrolling.
     */
    @Override 
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return disallowIntercept ? false : super.onInterceptTouchEvent(motionEvent);
    }
}
