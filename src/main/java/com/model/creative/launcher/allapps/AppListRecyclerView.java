package com.model.creative.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The App Library's scrolling list of apps (layout id recyclerView). */
public class AppListRecyclerView extends RecyclerView {
    public AppListRecyclerView(Context context) {
        super(context);
    }

    public AppListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
