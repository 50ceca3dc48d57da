/*
 * Rearranges home-screen rows in the launcher database, then ends its own process. Workspace items
 * are split into folders and loose items, and items to move onto the pages are collected in
 * moveToWp2. Depending on mTidy, the folder whose id is stored as folderKey is either emptied onto
 * the pages or filled with the leftovers. Folders are placed first, and moveToWp2 continues from
 * the same slot counter home2CellX and screen page2Id. Apart from container fields on folder
 * contents, the in-memory model is not updated here.
 */
package com.model.creative.launcher

import android.content.ContentValues
import android.database.Cursor
import android.os.Process
import com.model.creative.launcher.data.DrawerSortByFavoriteManager
import com.model.creative.launcher.setting.data.SettingData
import com.umeng.analytics.MobclickAgent
import java.util.ArrayList
import java.util.Collections

/**
 * mTidy picks the mode. True moves favorite-matching items onto the pages and packs the rest into
 * the keyed folder. False dissolves the keyed folder and moves every loose item onto the pages.
 */
internal class LauncherClosure29(internal val mLauncher: Launcher, internal val mTidy: Boolean) : Runnable {
    override fun run() {
        val uri = LauncherSettings.Favorites.CONTENT_URI
        val contentResolver = mLauncher.contentResolver
        // Despite its name, this is the screen id of page index 0; items on it are dropped from
        // the working list below.
        val secondPageId = mLauncher.mWorkspace.getScreenIdForPageIndex(0)
        val cellX: Int
        val cellY: Int
        // cellX and cellY give the workspace grid and set the page capacity used by the placement
        // loops; fNumColumns sets the folder grid width.
        cellX = LauncherAppState.getInstance(mLauncher).dynamicGrid.deviceProfile.numColumns.toInt()
        cellY = LauncherAppState.getInstance(mLauncher).dynamicGrid.deviceProfile.numRows.toInt()
        val fNumColumns = LauncherAppState.getInstance(mLauncher).dynamicGrid.deviceProfile.folderNumColumns
        // A copy, so the removals below do not change sBgDataModel's own list.
        val bgWorkspaceItems: ArrayList<ItemInfo> = ArrayList<ItemInfo>(LauncherModel.sBgDataModel.workspaceItems)
        val firstPageFolders = ArrayList<ItemInfo>()
        val moveToWp2 = ArrayList<ItemInfo>()
        // An empty string means no keyed folder exists; otherwise it must be a numeric id, since
        // Integer.parseInt and Long.parseLong are applied to it below.
        val folderKey = SettingData.getFolderRarelyKey(mLauncher)
        var isMoveRarelyApps = false
        // 保留首页和底栏以外的非文件夹项，文件夹另存
        for (i in bgWorkspaceItems.indices.reversed()) {
            val info = bgWorkspaceItems[i]
            // Walking backwards keeps unvisited indices valid while entries are removed.
            // Non-folder items off screen secondPageId and outside container -101 stay; folders
            // there go to firstPageFolders; everything else is dropped.
            if (info.screenId != secondPageId && info.container != -101L) {
                if (info !is FolderInfo) {
                    continue
                }
                firstPageFolders.add(info)
            }
            bgWorkspaceItems.remove(info)
        }
        if (mTidy) {
            //优先处理常用应用文件夹item
            val favoriteList = DrawerSortByFavoriteManager.getInstance(mLauncher).sortFavoriteList as ArrayList<DrawerSortByFavoriteManager.SortFavorite>
            for (i in bgWorkspaceItems.indices.reversed()) {
                val info = bgWorkspaceItems[i]
                // Reads each loose item's stored intent by id. A substring match on any favorite's
                // package moves the item from bgWorkspaceItems to moveToWp2, and the break stops
                // at the first match so the item is added once.
                val cursor = contentResolver.query(
                    uri, arrayOf(
                        LauncherSettings.Favorites.INTENT
                    ), LauncherSettings.Favorites._ID + "= ?", arrayOf(
                        info.id.toString() + ""
                    ), null
                )
                if (cursor!!.moveToNext()) {
                    val c = cursor
                    val intentColumnIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.INTENT)
                    val intent = c.getString(intentColumnIndex)
                    for (j in favoriteList.indices) {
                        val sortFavorite = favoriteList[j]
                        if (intent.contains(sortFavorite.mPackage)) {
                            if (bgWorkspaceItems.remove(info)) {
                                moveToWp2.add(info)
                            }
                            break
                        }
                    }
                }
                cursor.close()
            }
            // Uses non-short-circuit and, so both tests are evaluated; the block runs only with a
            // keyed folder and at least one favorite.
            if (!("" == folderKey)
                and (favoriteList.size > 0)
            ) {
                for (i in favoriteList.indices) {
                    //常用文件夹key, 文件夹遍历
                    val sortFavorite = favoriteList[i]
                    // Finds rows inside the keyed folder whose intent contains the package. Each
                    // becomes a fresh ItemInfo with container -100, which the placement loop below
                    // writes back, lifting the row out of the folder.
                    val cursor = contentResolver.query(
                        uri, arrayOf(
                            LauncherSettings.Favorites._ID,
                            LauncherSettings.Favorites.TITLE,
                            LauncherSettings.Favorites.CELLX,
                            LauncherSettings.Favorites.CELLY,
                            LauncherSettings.Favorites.SPANX,
                            LauncherSettings.Favorites.SPANY,
                            LauncherSettings.Favorites.SCREEN,
                            LauncherSettings.Favorites.ITEM_TYPE
                        ),
                        LauncherSettings.Favorites.CONTAINER + " = ? and " + LauncherSettings.Favorites.INTENT + " LIKE ? ",
                        arrayOf(
                            folderKey,
                            "%" + sortFavorite.mPackage + "%"
                        ),
                        null
                    )
                    while (cursor!!.moveToNext()) {
                        // 遍历存入新集合
                        val c = cursor
                        val info = ItemInfo()
                        val intentColumnIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites._ID)
                        info.id = c.getLong(intentColumnIndex)
                        val titleColumnIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE)
                        info.title = c.getString(titleColumnIndex)
                        val cellXIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX)
                        info.cellX = c.getInt(cellXIndex)
                        val cellYIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY)
                        info.cellY = c.getInt(cellYIndex)
                        val spanX = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX)
                        info.spanX = c.getInt(spanX)
                        val spanY = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY)
                        info.spanY = c.getInt(spanY)
                        val screenId = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN)
                        info.screenId = c.getLong(screenId)
                        val itemType = c.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE)
                        info.itemType = c.getInt(itemType)
                        info.container = -100L
                        moveToWp2.add(info)
                    }
                    cursor.close()
                }
                // Records that rows left the keyed folder, so its remaining contents are
                // renumbered at the end.
                isMoveRarelyApps = true
            }
        }

        //取出最少使用文件夹，放第二页
        if (mTidy.not() && "" != folderKey) {
            for (i in firstPageFolders.indices) {
                val baseItem = firstPageFolders[i]
                if (baseItem.id == (Integer.parseInt(folderKey)).toLong()) {
                    val folderItem = baseItem as FolderInfo
                    val folderAppList = folderItem.contents
                    for (j in folderAppList.indices) {
                        val app = folderAppList[j]
                        app.container = -100L
                        moveToWp2.add(app)
                    }
                    // Breaking right after the removal keeps the index loop from reading past the
                    // shrunk list.
                    firstPageFolders.remove(baseItem)
                    break
                }
            }
            contentResolver.delete(uri, LauncherSettings.Favorites._ID + " = ?", arrayOf(folderKey))
            //清空常用文件夹key
            SettingData.setFolderRarelyKey(mLauncher, "")
        }
        val iconComparator = LauncherModel.getAppNameComparator()
        Collections.sort(firstPageFolders, iconComparator)
        var home2CellX = 0
        // Placement starts at slot 0 of page index 1; home2CellX is a linear slot, turned into a
        // cell as slot % cellX and slot / cellX.
        var page2Id = mLauncher.mWorkspace.getScreenIdForPageIndex(1)
        for (i in firstPageFolders.indices) {
            val baseItem = firstPageFolders[i]
            var posX: Int
            var posY: Int
            var screenId: Long
            var cursor: Cursor
            while (true) {
                // Capacity is cellX*cellY, minus one row under IS_IOS_LAUNCHER; a 4x5 grid gives
                // 20 slots, or 16. When full, a WorkspaceScreens row is inserted with id page2Id +
                // 1 and screenRank page2Id, and counting restarts at 0.
                if (home2CellX >= if (Utilities.IS_IOS_LAUNCHER) ((cellX * cellY) - 1 * cellX) else cellX * cellY) {
                    // 当前页已满，新建一页
                    val screenValues = ContentValues()
                    screenId = page2Id + 1L
                    screenValues.put("_id", screenId)
                    screenValues.put("screenRank", page2Id)
                    contentResolver.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, screenValues)
                    home2CellX = 0
                } else {
                    screenId = page2Id
                }
                // Example with cellX 4: slot 6 gives column 2, row 1.
                posX = home2CellX % cellX
                posY = home2CellX / cellX
                cursor = contentResolver.query(
                    uri,
                    null,
                    LauncherSettings.Favorites.SCREEN + "= ? and " + LauncherSettings.Favorites.CELLX + " = ? and " + LauncherSettings.Favorites.CELLY + " = ?",
                    arrayOf(
                        screenId.toString(),
                        posX.toString(),
                        posY.toString()
                    ),
                    null
                )!!
                // Only an occupant of item type 5 moves the slot forward, by that row's SPANX, and
                // the probe repeats. An empty cell, or any other occupant, ends the probe and the
                // folder takes this cell.
                if ((cursor.moveToNext() && cursor.getInt(cursor.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE)) == 5)) {
                    home2CellX += cursor.getInt(cursor.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX))
                    cursor.close()
                    page2Id = screenId
                    continue
                }
                break
            }
            val values = ContentValues()
            values.put(LauncherSettings.Favorites.SCREEN, screenId)
            values.put(LauncherSettings.Favorites.CELLX, posX)
            values.put(LauncherSettings.Favorites.CELLY, posY)
            // Moves the folder row to the chosen screen and cell. The last probe's cursor is
            // closed afterwards, and the slot advances by one.
            contentResolver.update(uri, values, LauncherSettings.Favorites._ID + "= ?",
                arrayOf(baseItem.id.toString() + ""))
            cursor.close()
            home2CellX++
            page2Id = screenId
        }

        //非整理时，其他快捷方式也移动到第二页
        if (mTidy.not() && bgWorkspaceItems.size > 0) {
            for (i in bgWorkspaceItems.indices) {
                moveToWp2.add(bgWorkspaceItems[i])
            }
        }
        if ((moveToWp2.size
                    > 0)
        ) {
            // Sorted by name, these continue from the slot and screen where the last folder ended,
            // so they land after the folders.
            Collections.sort(moveToWp2, iconComparator)
            for (i in moveToWp2.indices) {
                var screenId: Long
                var posX: Int
                var posY: Int
                var cursor: Cursor
                val baseItem = moveToWp2[i]
                while (true) {
                    if (home2CellX >=
                        if (Utilities.IS_IOS_LAUNCHER) ((cellX * cellY) - 1 * cellX) else cellX * cellY
                    ) {
                        // 当前页已满，新建一页
                        val screenValues = ContentValues()
                        screenId = page2Id + 1L
                        screenValues.put("_id", screenId)
                        screenValues.put("screenRank", page2Id)
                        contentResolver.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, screenValues)
                        home2CellX = 0
                    } else {
                        screenId = page2Id
                    }
                    posX = home2CellX % cellX
                    posY = home2CellX / cellX
                    cursor = contentResolver.query(
                        uri,
                        null,
                        LauncherSettings.Favorites.SCREEN + "= ? and " + LauncherSettings.Favorites.CELLX + " = ? and " + LauncherSettings.Favorites.CELLY + " = ?",
                        arrayOf(
                            screenId.toString(),
                            posX.toString(),
                            posY.toString()
                        ),
                        null
                    )!!
                    // Same probe as for folders, but occupants of item type 5, 2, -4 or -2 are all
                    // skipped by their SPANX.
                    if ((cursor.moveToNext() && (cursor.getInt(
                            cursor.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE)
                        ) == 5 || cursor.getInt(
                            cursor.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE)
                        ) == 2 || cursor.getInt(
                            cursor.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE)
                        ) == -4 || cursor.getInt(
                            cursor.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE)
                        ) == -2)
                    )) {
                        home2CellX += cursor.getInt(cursor.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX))
                        cursor.close()
                        page2Id = screenId
                        continue
                    }
                    break
                }
                val values = ContentValues()
                values.put(LauncherSettings.Favorites.SCREEN, screenId)
                values.put(LauncherSettings.Favorites.CELLX, posX)
                values.put(LauncherSettings.Favorites.CELLY, posY)
                // A container of 0 is not written. Any other value is written, such as the -100 on
                // rows lifted from the keyed folder, so those rows leave it.
                if (baseItem.container != 0L) {
                    values.put(LauncherSettings.Favorites.CONTAINER, baseItem.container)
                }
                contentResolver.update(uri, values, LauncherSettings.Favorites._ID + "= ?",
                    arrayOf(baseItem.id.toString() + ""))
                cursor.close()
                home2CellX++
                page2Id = screenId
            }
        }
        val autoFavoriteId: Long
        //剩余的快捷方式移入最少使用文件夹
        if (mTidy && bgWorkspaceItems.size > 0) {
            Collections.sort(bgWorkspaceItems, iconComparator)
            val provider = LauncherAppState.getLauncherProvider()
            // If the current page is full, the new folder goes onto the next page index. Like
            // the loops above, this check applies the IOS_LAUNCHER row reduction.
            if (home2CellX >=
                if (Utilities.IS_IOS_LAUNCHER) ((cellX * cellY) - 1 * cellX) else cellX * cellY
            ) {
                // The next page comes from page2Id's page index plus one; no screen row is
                // inserted here, unlike in the loops above.
                page2Id =
                    mLauncher.mWorkspace.getScreenIdForPageIndex(mLauncher.mWorkspace.getPageIndexForScreenId(page2Id) + 1)
                        .toInt().toLong()
                home2CellX = 0
            }
            // This cell from the current slot is used only when a new folder row is inserted
            // below.
            val folderCellX = home2CellX % cellX
            val folderCellY = home2CellX / cellX
            autoFavoriteId = if ("" == folderKey) {
                // A fresh provider id is saved as the key. The folder row is inserted on page2Id
                // at the current cell: span 1x1, container -100, title care_rarely_apps.
                val id = provider.generateNewItemId()
                SettingData.setFolderRarelyKey(mLauncher, id.toString())
                val values = ContentValues()
                values.put(LauncherSettings.Favorites._ID, id)
                values.put(LauncherSettings.Favorites.CELLX, folderCellX)
                values.put(LauncherSettings.Favorites.CELLY, folderCellY)
                values.put(LauncherSettings.Favorites.SPANX, 1)
                values.put(LauncherSettings.Favorites.SPANY, 1)
                values.put(LauncherSettings.Favorites.SCREEN, page2Id)
                values.put(
                    LauncherSettings.Favorites.ITEM_TYPE,
                    2
                )
                values.put(
                    LauncherSettings.Favorites.CONTAINER,
                    -100
                )
                values.put(
                    LauncherSettings.Favorites.TITLE,
                    mLauncher.resources.getString(R.string.care_rarely_apps)
                )
                contentResolver.insert(uri, values)
                id
            } else {
                // An existing key reuses that folder row as is; Long.parseLong throws on a
                // non-numeric key.
                java.lang.Long.parseLong(folderKey)
            }
            // fi indexes the item being placed and slot is a linear position in the folder grid.
            // Because slot only grows, each item probes from the cell after the last one filled.
            var fi = 0
            var slot = 0
            while (fi < bgWorkspaceItems.size) {
                val item = bgWorkspaceItems[fi]
                while (true) {
                    val posX = slot % fNumColumns
                    val posY = slot / fNumColumns
                    val cursor = contentResolver.query(
                        uri,
                        null,
                        LauncherSettings.Favorites.CONTAINER + "= ? and " + LauncherSettings.Favorites.CELLX + " = ? and " + LauncherSettings.Favorites.CELLY + " = ?",
                        arrayOf(
                            autoFavoriteId.toString(),
                            posX.toString(),
                            posY.toString()
                        ),
                        null
                    )
                    // A cell with no row in this container is free. The item gets the folder as
                    // container, screen 0 and that cell, and both counters advance. An occupied
                    // cell advances only slot.
                    if (!cursor!!.moveToNext()) {
                        val values = ContentValues()
                        values.put(
                            LauncherSettings.Favorites.CONTAINER,
                            autoFavoriteId
                        )
                        values.put(LauncherSettings.Favorites.SCREEN, 0)
                        values.put(LauncherSettings.Favorites.CELLX, posX)
                        values.put(LauncherSettings.Favorites.CELLY, posY)
                        contentResolver.update(uri, values, LauncherSettings.Favorites._ID + "= ?",
                            arrayOf(item.id.toString() + ""))
                        cursor.close()
                        slot++
                        fi++
                        break
                    }
                    slot++
                    cursor.close()
                }
            }
        }
        // 重新排列最少使用文件夹内的位置
        if ("" != folderKey && isMoveRarelyApps) {
            val cursor = contentResolver.query(
                uri,
                null,
                LauncherSettings.Favorites.CONTAINER + " = ?",
                arrayOf(folderKey),
                null
            )
            var i = 0
            while (cursor!!.moveToNext()) {
                val id = cursor.getInt(cursor.getColumnIndexOrThrow(LauncherSettings.Favorites._ID))
                val posX = i % fNumColumns
                val posY = i / fNumColumns
                val values = ContentValues()
                values.put(LauncherSettings.Favorites.CELLX, posX)
                values.put(LauncherSettings.Favorites.CELLY, posY)
                contentResolver.update(uri, values, LauncherSettings.Favorites._ID + "= ?",
                    arrayOf(id.toString() + ""))
                i++
            }
            cursor.close()
        }
        // Reports the kill to the analytics library, then ends this process; nothing runs after
        // these calls.
        MobclickAgent.onKillProcess(mLauncher)
        Process.killProcess(Process.myPid())
    }
}
