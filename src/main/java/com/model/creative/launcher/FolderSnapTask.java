/*
 * Runnable that takes the screen id from the folder's info and passes it to the workspace's
 * snapToScreenId. Along with it goes an fz runnable made from the captured icon, cell layout,
 * workspace, folder info, position and the constant 1.
 */
package com.model.creative.launcher;

import com.ironsource.fz;

public final class FolderSnapTask implements java.lang.Runnable {

    public FolderSnapTask(CellLayout cellLayout, FolderIcon icon, FolderInfo folderInfo, Workspace workspace, int[] position) {
        this.icon = icon;
        this.workspace = workspace;
        this.folderInfo = folderInfo;
        this.cellLayout = cellLayout;
        // The position array is held by reference, not copied, so any change the caller makes to
        // it before run reaches fz.
        this.position = position;
    }

    public final FolderIcon icon;
    public final Workspace workspace;
    public final FolderInfo folderInfo;
    public final CellLayout cellLayout;
    public final int[] position;

    public final void run() {
        int mPreviewBackgroundPadding = FolderIcon.mPreviewBackgroundPadding;
        FolderIcon icon = this.icon;
        ItemInfo info = folderInfo;
        long screenId = info.screenId;
        CellLayout cellLayout = this.cellLayout;
        Workspace workspace = this.workspace;
        int[] position = this.position;
        Runnable onSnapped = new fz(icon, cellLayout, workspace, info, position, 1);
        workspace.snapToScreenId(screenId, onSnapped);
    }

}
