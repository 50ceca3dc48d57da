package com.model.creative.sidebar.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list whose rows are dragged to a new place; a change of its data cancels the drag under way. */
public class DragSortListView extends ListView {
    /** 0 idle; 4 while a row is dragged. */
    public int mDragState;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the drag under way: the row stays where it was. */
    public void cancelDrag() {
        if (mDragState == 4) {
            mDragState = 0;
            invalidateViews();
        }
    }
}
