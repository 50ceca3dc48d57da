/*
 * Alarm callback that replays a stored drag event into the folder's onDragOver, so drag handling
 * resumes after the page-scroll pause ends.
 */
package com.model.creative.launcher;

final class Folder$OnScrollFinishedListener implements OnAlarmListener {
    final Folder folder;
    private final DropTarget.DragObject mDragObject;

    Folder$OnScrollFinishedListener(Folder folder, DropTarget.DragObject d) {
        this.folder = folder;
        mDragObject = d;
    }

    @Override
    public void onAlarm() {
        folder.onDragOver(mDragObject);
    }
}
