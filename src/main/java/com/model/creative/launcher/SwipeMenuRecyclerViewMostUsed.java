package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/** The list of the chosen items whose rows a long press drags to a new place. */
public class SwipeMenuRecyclerViewMostUsed extends SwipeMenuRecyclerView {
    public SwipeMenuRecyclerViewMostUsed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
