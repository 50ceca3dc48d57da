/*
 * Does one of two jobs, chosen by type. Type 0 rewrites the workspace-screen table at a Uri so its
 * rows follow the given id list, then copies that list into LauncherModel.sBgDataModel under
 * sBgLock. Type 1 runs after an uninstall request. It resets the DeleteDropTarget, checks whether
 * the package still has activities, and tells a Folder or Workspace drag source the outcome.
 */
package com.model.creative.launcher

import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

import java.util.ArrayList

class LauncherModelClosure11 : Runnable {
    var wait: Any
    var noShowItems: Any?
    var addNoShowItems: Any
    var type = 0 // 0: save the workspace screen order, 1: check the result of an uninstall

    /**
     * This constructor leaves type at 0: a ContentResolver, the table Uri and the ordered screen
     * ids.
     */
    constructor(cr: ContentResolver, uri: Uri?, orderedScreens: ArrayList<*>) {
        wait = cr
        noShowItems = uri
        addNoShowItems = orderedScreens
    }
    constructor(deleteDropTarget: DeleteDropTarget, info: ComponentName, source: DragSource) {
        wait = info
        noShowItems = source
        addNoShowItems = deleteDropTarget
        type = 1
    }

    override fun run() {
        when (type) {
            0 -> {
                (wait as ContentResolver).delete(this@LauncherModelClosure11.noShowItems as Uri, null, null)
                // All rows are deleted before the bulk insert, so afterwards the table holds
                // exactly this list.
                val orderedScreens = addNoShowItems as ArrayList<Long>
                val count = orderedScreens.size
                // Each screen gets its id and its list index as rank; for example, [7, 3] gives
                // rows (7, 0) and (3, 1).
                val values = arrayOfNulls<ContentValues>(count)
                for (i in 0 until count) {
                    values[i] = ContentValues()
                    values[i]?.put(LauncherSettings.Favorites._ID, orderedScreens[i])
                    values[i]?.put(LauncherSettings.WorkspaceScreens.SCREEN_RANK, i)
                }
                (wait as ContentResolver).bulkInsert(this@LauncherModelClosure11.noShowItems as Uri, values)
                // The in-memory list is replaced only after the database write, and under the same
                // lock the loaders use.
                synchronized(LauncherModel.sBgLock) {
                    LauncherModel.sBgDataModel.workspaceScreens.clear()
                    LauncherModel.sBgDataModel.workspaceScreens.addAll(orderedScreens)
                }
            }
            1 -> {
                DeleteDropTarget.resetUninstallState(this@LauncherModelClosure11.addNoShowItems as DeleteDropTarget)
                // removeWorkspaceItem is true only when no activities remain for the package.
                val removeWorkspaceItem = AllAppsList.findActivitiesForPackage((this@LauncherModelClosure11.addNoShowItems as DeleteDropTarget).context, (wait as ComponentName).packageName).size == 0
                // Drag sources other than Folder or Workspace get no callback.
                if (this@LauncherModelClosure11.noShowItems as DragSource is Folder) {
                    (this@LauncherModelClosure11.noShowItems as Folder).onUninstallActivityReturned(removeWorkspaceItem)
                } else if (this@LauncherModelClosure11.noShowItems as DragSource is Workspace) {
                    (this@LauncherModelClosure11.noShowItems as Workspace).onUninstallActivityReturned(removeWorkspaceItem)
                }
            }
        }
    }

}
