/*
 * Alarm callback that scrolls the folder's paged view one page in the pending scroll-hint
 * direction, clears the hint, and arms the pause alarm to replay the same drag afterwards.
 */
package com.model.creative.launcher;

final class Folder$OnScrollHintListener implements OnAlarmListener {
    final Folder folder;
    private final DropTarget.DragObject mDragObject;

    Folder$OnScrollHintListener(Folder folder, DropTarget.DragObject d) {
        this.folder = folder;
        mDragObject = d;
    }

    @Override
    public void onAlarm() {
        // 0 scrolls left, 1 scrolls right
        if (Folder.getScrollHintDir(folder) == 0) {
            folder.mFolderPagedView.scrollLeft();
        } else if (Folder.getScrollHintDir(folder) == 1) {
            folder.mFolderPagedView.scrollRight();
        } else {
            // Any other value, such as the cleared -1, means no hint is pending: nothing scrolls
            // and no follow-up alarm is set.
            return;
        }
        folder.mScrollHintDir = -1;
        Folder.resetScrollHint(folder);

        Folder$OnScrollFinishedListener onScrollFinishedListener =
                new Folder$OnScrollFinishedListener(folder, mDragObject);
        Alarm alarm = folder.mScrollPauseAlarm;
        alarm.setOnAlarmListener(onScrollFinishedListener);
        // The drag is replayed through onDragOver 900 ms after the scroll.
        alarm.setAlarm(900);
    }
}
