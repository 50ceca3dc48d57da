package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The bar at the top of the home screen that shows its drop targets while an item is dragged, else the desktop's search bar where it is on. */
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
        View qsb = findViewById(R.id.qsb_bar);
        if (qsb != null) {
            qsb.setVisibility(INVISIBLE); // the drop targets take the desktop's search bar's place
        }
    }

    @Override
    public void onDragEnd() {
        // its targets go with the drag, and the desktop's search bar (Launcher.getQsbBar), where it is on, comes back
        View qsb = findViewById(R.id.qsb_bar);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == qsb ? VISIBLE : INVISIBLE);
        }
        setVisibility(qsb == null ? INVISIBLE : VISIBLE);
    }
}
