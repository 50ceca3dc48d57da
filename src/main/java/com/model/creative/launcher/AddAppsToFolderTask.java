/*
 * Runnable that adds one batch of apps to one folder, picking both by one index into two parallel
 * lists: folderIds gives the folder id and apps gives the List of items for it. The folder is
 * looked up in the background data model and handed to the Launcher activity held by the outer
 * closure.
 */
package com.model.creative.launcher;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

public final class AddAppsToFolderTask implements java.lang.Runnable {

    public final LauncherClosure4 outer;

    public AddAppsToFolderTask(LauncherClosure4 outer, ArrayList folderIds,
                               int index, ArrayList apps) {
        this.outer = outer;
        this.folderIds = folderIds;
        this.index = index;
        this.apps = apps;
    }

    public final ArrayList folderIds;

    public final int index;

    public final ArrayList apps;

    public final void run() {
        LauncherClosure4 outer = this.outer;
        ArrayList folderIds = this.folderIds;
        int index = this.index;
        // Entries must be Integer. For example, folderIds [7, 12] with index 1 gives id 12L,
        // paired with apps.get(1).
        final long id = ((Integer) (folderIds.get(index))).intValue();
        HandlerThread thread = LauncherModel.sWorkerThread;

        FolderInfo folder = null;
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null && app.getModel() != null) {
            // When no app state or model exists, folder stays null and null is still passed on.
            folder = LauncherModel.sBgDataModel.folders.get(id);
        }
        ((Launcher) outer.getActivity()).addAppsToFolder(folder, (List) apps.get(index), false);
    }

}
