/*
 * Replays a folder's drop completion later, as a Runnable, with the target view, drag object and
 * two flags it was built with. When run, it calls the folder's onDropCompleted and only then the
 * deferred-drop hook.
 */
package com.model.creative.launcher;

import android.view.View;

final class DeferredDropCompletion implements Runnable {
    final Folder owner;
    final View val$target;
    final DropTarget.DragObject val$d;
    final boolean val$isFlingToDelete;
    final boolean val$success;

    public DeferredDropCompletion(Folder folder, View target, DropTarget.DragObject dragObject, boolean isFlingToDelete, boolean success) {
        this.owner = folder;
        this.val$target = target;
        this.val$d = dragObject;
        this.val$isFlingToDelete = isFlingToDelete;
        this.val$success = success;
    }

    @Override
    public final void run() {
        Folder folder = this.owner;
        // The normal completion runs first, so the deferred hook sees the folder as the drop left
        // it.
        folder.onDropCompleted(this.val$target, this.val$d, this.val$isFlingToDelete, this.val$success);
        Folder.onDeferredDropCompleted(folder);
    }
}
