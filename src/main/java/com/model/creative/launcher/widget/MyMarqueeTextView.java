/*
 * A text view that always reports itself as focused, so TextView behaviour tied to focus, such as
 * marquee scrolling, runs without real focus.
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyMarqueeTextView extends TextView {
    public MyMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final boolean isFocused() {
        return true;
    }
}
