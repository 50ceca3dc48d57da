package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The bar at the top of the home screen that shows its drop targets while an item is dragged. */
public class SearchDropTargetBar extends FrameLayout implements DragController.DragListener {
    public SearchDropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the bar's drop targets hear of drags and take drops. */
    public void setup(DragController dragController) {
        dragController.addDragListener(this);
        addTargets(this, dragController);
    }

    /** The targets may sit in their own box (the Edit target hides its box on drags it does not take). */
    private static void addTargets(android.view.ViewGroup group, DragController dragController) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.view.ViewGroup && !(child instanceof DropTarget)) {
                addTargets((android.view.ViewGroup) child, dragController);
            }
            if (child instanceof DragController.DragListener) {
                dragController.addDragListener((DragController.DragListener) child);
            }
            if (child instanceof DropTarget) {
                dragController.addDropTarget((DropTarget) child);
            }
        }
    }

    public void hideSearchBar() {
        setVisibility(INVISIBLE);
    }

    public void showSearchBar() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onDragStart(DragSource source, Object info) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onDragEnd() {
        // the bar holds no search bar of its own here: its targets go with the drag
        setVisibility(INVISIBLE);
    }
}
