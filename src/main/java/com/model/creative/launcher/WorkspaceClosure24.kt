/*
 * Item filter for removing items whose component is in componentNames. Matches inside a folder are
 * grouped by folder in folderAppsToRemove, and top-level matches add their views to
 * childrenToRemove. The caller owns all four collections and reads them once filtering ends.
 */
package com.model.creative.launcher

import android.content.ComponentName
import android.view.View
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

internal class WorkspaceClosure24(
        private val componentNames: HashSet<ComponentName>,
        private val folderAppsToRemove: HashMap<FolderInfo, ArrayList<ShortcutInfo>>,
        private val childrenToRemove: ArrayList<View?>,
        private val children: HashMap<ItemInfo, View>) : LauncherModel.ItemInfoFilter {

    override fun filterItem(parent: FolderInfo?, info: ItemInfo, cn: ComponentName): Boolean {
        // A null parent means the item sits directly on the workspace; the check also smart-casts
        // parent for the map below.
        if (parent is FolderInfo) {
            if (componentNames.contains(cn)) {
                // Each folder's list is created on its first match, so a folder with three
                // matching apps gets one list holding three entries.
                val appsToRemoveFromFolder = if (folderAppsToRemove.containsKey(parent))
                    folderAppsToRemove[parent]!! else ArrayList<ShortcutInfo>().also { folderAppsToRemove[parent] = it }
                appsToRemoveFromFolder.add(info as ShortcutInfo)
                return true
            }
        } else {
            if (componentNames.contains(cn)) {
                // If info has no entry in children, null is added, which is why childrenToRemove
                // accepts nullable views.
                childrenToRemove.add(children[info])
                return true
            }
        }
        return false
    }
}
