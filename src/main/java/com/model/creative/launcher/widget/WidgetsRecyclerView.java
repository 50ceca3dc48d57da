/*
 * Gives itself a vertical `LinearLayoutManager` when built, so rows lay out as soon as an adapter
 * is set, with no manager named in the layout.
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The vertical list of widgets in a WidgetsContainerView. */
public class WidgetsRecyclerView extends RecyclerView {

    public WidgetsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
