/*
 * For action code 0, removes duplicate shortcuts of one app. It scans a copy of the background
 * model's workspace items and folder contents for shortcuts whose component key equals the extra.
 * It orders them in a TreeMap with Launcher.DuplicateAppComparator, keeps the last key, and
 * deletes the rest from their view or folder and from the database. Any other code detaches a
 * Folder view from a DragLayer.
 */
package com.model.creative.launcher;

import android.view.View;

import com.midelor.compat.ComponentKey;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import app.util5.AppUtils;
public final class WorkspaceTask implements Runnable {
    public final int action;
    /**
     * Holds a Launcher for code 0 and a Folder for other codes; extra holds a ComponentKey or a
     * DragLayer in the same way.
     */
    public final Object launcher;
    public final Object extra;

    public WorkspaceTask(int action, Object launcher, Object extra) {
        this.action = action;
        this.launcher = launcher;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Launcher launcher = (Launcher) this.launcher;
                // The comparator sets both the order and which shortcuts collapse into one key, so
                // the survivor is whichever sorts last. Each value is the containing folder, or
                // null for a top-level shortcut.
                TreeMap<ShortcutInfo, FolderInfo> treeMap =
                        new TreeMap<>(new Launcher.DuplicateAppComparator());
                ArrayList<ItemInfo> workspaceItems =
                        new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems);
                for (ItemInfo itemInfo : workspaceItems) {
                    if (itemInfo instanceof ShortcutInfo &&
                            ((ComponentKey)this.extra).equals(itemInfo.toComponentKey()))
                        treeMap.put((ShortcutInfo) itemInfo, null);

                    if (itemInfo instanceof FolderInfo) {
                        itemInfo = (FolderInfo) itemInfo;
                        if (((FolderInfo)itemInfo).contents.size() == 0)
                            continue;
                        for (ShortcutInfo shortcutInfo : ((FolderInfo)itemInfo).contents) {
                            if (((ComponentKey)this.extra).equals(shortcutInfo.toComponentKey()))
                                treeMap.put(shortcutInfo, (FolderInfo) itemInfo);
                        }
                    }
                }
                // Keep one copy of the duplicated shortcut and remove the others
                if (AppUtils.isNotEmptyMap(treeMap) && treeMap.size() > 1) {
                    // For example, three matches (two in folders, one on the desktop) give three
                    // keys; the last is dropped from the map, so it survives, and the other two
                    // are removed.
                    treeMap.remove(treeMap.lastKey());
                    for (Map.Entry<ShortcutInfo, FolderInfo> entry : treeMap.entrySet()) {
                        ShortcutInfo shortcutInfo = entry.getKey();
                        FolderInfo folderInfo = entry.getValue();
                        if (folderInfo == null) {
                            View shortcutView = launcher.mWorkspace.getViewForTag(shortcutInfo);
                            // A desktop shortcut with no bound view is skipped entirely, including
                            // its database delete.
                            if (shortcutView == null) {
                                continue;
                            }
                            launcher.mWorkspace.removeWorkspaceItem(shortcutView);
                        } else {
                            // A shortcut inside a folder is taken out through its FolderInfo
                            // instead of the workspace.
                            folderInfo.remove(shortcutInfo, false);
                        }
                        LauncherModel.deleteItemFromDatabase(launcher, shortcutInfo);
                    }
                }
                break;

            default:
                ((DragLayer) extra).removeView((Folder) this.launcher);
        }
    }
}
