package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

/** The status-bar strip's clock: a text view that keeps showing the current time. */
public class DigitalClock extends TextClock {
    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
