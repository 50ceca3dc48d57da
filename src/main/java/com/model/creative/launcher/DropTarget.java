package com.model.creative.launcher;

import android.graphics.Rect;

/** A view that can take a dragged item. */
public interface DropTarget {

    /** The state of one drag, handed to every target it passes. */
    class DragObject {
        public int x = -1;
        public int y = -1;
        /** Where the touch lies inside the dragged view. */
        public int xOffset = -1;
        public int yOffset = -1;
        /** The drag has been dropped (on this target or another). */
        public boolean dragComplete = false;
        public DragView dragView = null;
        public Object dragInfo = null;
        public DragSource dragSource = null;
        /** The target animates the drag view away itself, later. */
        public boolean deferDragViewCleanupPostAnimation = true;
        public boolean cancelled = false;
        public Runnable postAnimationRunnable = null;
    }

    boolean isDropEnabled();

    void onDrop(DragObject dragObject);

    void onDragEnter(DragObject dragObject);

    void onDragOver(DragObject dragObject);

    void onDragExit(DragObject dragObject);

    boolean acceptDrop(DragObject dragObject);

    /** The target's bounds in the drag layer's coordinates. */
    void getHitRectRelativeToDragLayer(Rect outRect);
}
