/*
 * A LinearLayout that adds no behaviour of its own; the shorter constructor chains to the longer
 * one with a default style attribute of 0.
 */
package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class OverScrollLayout extends LinearLayout {

    public OverScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
