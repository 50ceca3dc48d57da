package com.model.creative.launcher;

import android.view.View;

/** Where a drag starts: told how the drop ended. */
public interface DragSource {
    boolean supportsFlingToDelete();

    void onFlingToDeleteCompleted();

    /**
     * @param target the view that took (or refused) the drop
     * @param isFlingToDelete the item was flung onto the delete target
     * @param success the target accepted the drop
     */
    void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success);
}
