package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LiuDigtalClock whose views are given to it (from its layout, or added by the JSON-driven
 * widget before it calls initViews) instead of its own: it finds them by their ids.
 */
public class CustomInspectLiuDigitalClock extends LiuDigtalClock {
    public CustomInspectLiuDigitalClock(Context context) {
        this(context, null);
    }

    public CustomInspectLiuDigitalClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomInspectLiuDigitalClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateContent() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
