/*
 * Places apps and shortcuts from workspaceApps onto desktop screens. It reads the saved screen
 * order, narrows the target screens, and skips hidden components, untitled items and existing
 * shortcuts. For each remaining item it finds a free cell, adding a new screen when none is free,
 * and writes a desktop row. It then saves the merged screen order and posts an AddedItemsRunnable
 * of type 0 with the added items and new screen ids. The item loop holds LauncherModel.sBgLock,
 * the lock also used by the other model closures.
 */
package com.model.creative.launcher

import android.content.Context
import com.model.creative.launcher.setting.data.SettingData
import java.util.ArrayList

/**
 * allAppsApps is allowed to be null, and the binding step reads it back through this closure.
 */
class LauncherModelClosure(val launcherModel: LauncherModel, val context: Context, val allAppsApps: java.util.ArrayList<*>?, val workspaceApps: java.util.ArrayList<*>, val callbacks: LauncherModel.Callbacks) : Runnable {
    override fun run() {
        val addedShortcutsFinal = ArrayList<ItemInfo>()
        var addedWorkspaceScreensAllApps = ArrayList<Long>()
        val orderedScreenIds = ArrayList<Long>()
        val workspaceScreens = LauncherModel.loadWorkspaceScreensDb(context)
        for (rank in workspaceScreens.keys) {
            orderedScreenIds.add(workspaceScreens[rank]!!)
        }
        // tmpOrderedScreenIds is a working copy, so orderedScreenIds keeps the saved order for the
        // merge after the loop.
        val tmpOrderedScreenIds = ArrayList(orderedScreenIds)
        if (Utilities.IS_IOS_LAUNCHER && allAppsApps != null && tmpOrderedScreenIds.size > 1) {
            // With exactly two screens outside OS14 mode, a new screen is appended first. For
            // example, [10, 11] becomes [10, 11, 12], giving source 11 and final 12. If no
            // provider is available, source 10 and final 11 are used. With [10, 11, 12] the else
            // branch also gives 11 and 12.
            val sourceScreenId = if (tmpOrderedScreenIds.size == 2 && !Utilities.IS_OS14_LAUNCHER) {
                val launcherProvider = LauncherAppState.getLauncherProvider()
                if (launcherProvider != null) {
                    val addedId = launcherProvider.generateNewScreenId()
                    tmpOrderedScreenIds.add(addedId)
                    addedWorkspaceScreensAllApps.add(addedId)
                }
                tmpOrderedScreenIds[tmpOrderedScreenIds.size - 2]
            } else {
                tmpOrderedScreenIds[tmpOrderedScreenIds.size - 2]
            }
            val finalScreenId = tmpOrderedScreenIds[tmpOrderedScreenIds.size - 1]
            // only the last two screens are used as targets for new items
            tmpOrderedScreenIds.clear()
            tmpOrderedScreenIds.add(sourceScreenId)
            tmpOrderedScreenIds.add(finalScreenId)
        }
        // The whole item loop runs under sBgLock, so it does not interleave with other blocks that
        // lock it, such as LauncherModelClosure11 and LauncherModelClosure12.
        synchronized(LauncherModel.sBgLock) {
            for (fromObj in workspaceApps as ArrayList<ItemInfo?>) {
                if (fromObj == null) continue
                var filter = false
                if (fromObj is ShortcutInfo) {
                    // Items whose component short string is in the OS14 removed-apps list are
                    // skipped; items with no component pass this filter.
                    if (fromObj.intent.component != null && SettingData.getOS14RemoveAppsComponentName(context).contains(fromObj.intent.component!!.toShortString())){
                        filter = true
                    }
                } else if (fromObj is AppInfo) {
                    if (fromObj.intent.component != null) {
                        if (SettingData.getOS14RemoveAppsComponentName(context).contains(fromObj.intent.getComponent()!!.toShortString())) {
                            filter = true
                        }
                    }
                }
                if (filter) continue
                var titleStr = ""
                // Items without a title are skipped.
                if (fromObj.title != null) {
                    titleStr = fromObj.title.toString()
                } else {
                    continue
                }
                val intent = fromObj.getIntent()
                // An item is skipped when a shortcut with the same title and intent already
                // exists.
                if (LauncherModel.shortcutExists(context, titleStr, intent)) continue
                var lld: LongArray? = null
                // When dynamicGrid is null, the item is neither written nor added.
                if (LauncherAppState.getInstance(context).dynamicGrid != null) {
                    lld = LongArray(3)
                    try {
                        // The search starts at the last target screen, which is index size - 1, or
                        // at index 0 when the list is empty. With two targets it starts at index
                        // 1.
                        if (tmpOrderedScreenIds.isEmpty()) {
                            lld[0] = 0
                        } else {
                            lld[0] = tmpOrderedScreenIds.size.toLong()
                            lld[0] -= 1
                        }
                    } catch (ex: Exception) {
                        lld[0] = 0
                    }
                    // spot pairs a screen id with an IntArray of cell x and y, as the database
                    // write below reads them.
                    var spot = LauncherModel.findNextAvailableIconSpace(lld[0].toInt(), context, tmpOrderedScreenIds)
                    if (spot == null) {
                        var tries = 1
                        var newScreenId: Long?
                        val launcherProvider = LauncherAppState.getLauncherProvider()
                        // The start index is always size - 1, or 0 when the list is empty, so
                        // tries is always 1 and one new screen is appended per miss.
                        tries = tries.coerceAtLeast((lld[0].toInt() + 1) - tmpOrderedScreenIds.size)
                        while (launcherProvider != null && tries > 0) {
                            newScreenId = launcherProvider.generateNewScreenId()
                            tmpOrderedScreenIds.add(newScreenId)
                            addedWorkspaceScreensAllApps.add(newScreenId)
                            tries--
                        }
                        spot = LauncherModel.findNextAvailableIconSpace(lld[0].toInt(), context, tmpOrderedScreenIds)
                        // If no cell is free even on the new screen, the whole run returns. Rows
                        // already written stay in the database, but the order is not saved and
                        // nothing is bound.
                        if (spot == null) {
                            return
                        }
                    }
                    val item: ShortcutInfo
                    if (fromObj is ShortcutInfo) {
                        item = fromObj
                    } else if (fromObj is AppInfo) {
                        item = ShortcutInfo(fromObj)
                    } else {
                        // Any ItemInfo other than ShortcutInfo or AppInfo ends the run with this
                        // exception.
                        throw RuntimeException("Unexpected info type")
                    }
                    // Each item becomes a desktop-container row at the found screen and cell.
                    LauncherModel.addItemToDatabase(context, item, LauncherSettings.Favorites.CONTAINER_DESKTOP.toLong(), spot.first as Long, (spot.second as IntArray)[0], (spot.second as IntArray)[1])
                    addedShortcutsFinal.add(item)
                }
            }
        }
        // New target ids are appended after the saved order without duplicates. For example, saved
        // [10, 11] with targets [11, 12] gives [10, 11, 12].
        for (id in tmpOrderedScreenIds) {
            if (!orderedScreenIds.contains(id)) {
                orderedScreenIds.add(id)
            }
        }

        // The order is saved even when no item was added.
        LauncherModel.updateWorkspaceScreenOrder(context, orderedScreenIds)

        var bindAdded: Boolean? = false
        var isEmpty: Boolean? = false
        try {
            bindAdded = addedShortcutsFinal.isNotEmpty()
        } catch (ex: Exception) {
        }
        try {
            // If allAppsApps is null, the !! throws, the exception is caught, and isEmpty stays
            // false.
            isEmpty = allAppsApps!!.isEmpty()
        } catch (ex: Exception) {
        }

        // The result is posted when something was added, or when allAppsApps is non-empty or null.
        if (bindAdded!! || !isEmpty!!) {
            // Passing this closure lets the posted runnable check its callbacks and read
            // allAppsApps.
            LauncherModel.postToMainThread(launcherModel, AddedItemsRunnable(this, addedShortcutsFinal, addedWorkspaceScreensAllApps, 0))
        }
    }
}
