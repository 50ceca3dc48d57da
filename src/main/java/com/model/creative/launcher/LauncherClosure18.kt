/*
 * Runs the launcher action picked by mode: 0 and 2 report the process kill to analytics and kill
 * the app's own process, 1 hides the notification bar, 3 raises the loading layout, and other
 * values focus the widgets view. Mode 4 rearranges the workspace in the favorites database: it
 * collects existing items and apps not yet placed, sorts them by app name and gives each a free
 * cell from the second page's screen onward, adding screens as they fill.
 */
package com.model.creative.launcher

import android.content.ContentValues
import android.database.Cursor
import android.os.Process

import com.umeng.analytics.MobclickAgent

import java.util.Collections

internal class LauncherClosure18(private val launcher: Launcher,
                                 val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Modes 0 and 2 differ only in the context passed to analytics; killProcess ends
                // the process, so nothing after it runs.
                MobclickAgent.onKillProcess(launcher.applicationContext)
                Process.killProcess(Process.myPid())
            }

            1 -> {
                launcher.hideNotificationBar()
            }

            2 -> {
                MobclickAgent.onKillProcess(launcher)
                Process.killProcess(Process.myPid())
            }

            3 -> {
                launcher.mChayeLoadingLayout!!.bringToFront()
            }

            4 -> {
                val contentUri = LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION
                val cr = launcher.contentResolver

                // maxX and maxY are the grid's column and row counts, used below to turn a cell
                // index into coordinates.
                val firstScreenId = launcher.mWorkspace.getScreenIdForPageIndex(0)
                val maxX = LauncherAppState.getInstance(launcher).dynamicGrid.deviceProfile.numColumns.toInt()
                val maxY = LauncherAppState.getInstance(launcher).dynamicGrid.deviceProfile.numRows.toInt()

                launcher.model
                val now = LauncherModel.sBgDataModel.workspaceItems
                val folders = ArrayList<ItemInfo>()
                val arrangeList = ArrayList<ItemInfo>()
                val shortcuts = ArrayList<ItemInfo>()
                // Walking from the end lets now.remove(info) drop the current element without
                // shifting those still to visit; every shortcut and every folder's contents, on
                // any screen, goes into shortcuts for the duplicate check.
                for (i in now.indices.reversed()) {
                    val info = now[i]
                    if (info is ShortcutInfo) {
                        shortcuts.add(info)
                    } else if (info is FolderInfo) {
                        shortcuts.addAll(info.contents)
                    }

                    // 首屏和 Dock 栏之外只移走文件夹
                    if (info.screenId != firstScreenId && info.container != -101L) {
                        if (info !is FolderInfo) {
                            continue
                        }
                        folders.add(info)
                    }
                    // Afterwards now holds only non-folder items that are off page 0 and outside
                    // container -101; folders elsewhere go to folders.
                    now.remove(info)
                }
                val need = ArrayList<ItemInfo>()
                val needRemove = ArrayList<ItemInfo>()

                // need gets one entry per launcher app, minus any whose component matches an
                // existing shortcut's intent, so apps already placed are not added again.
                for (app in launcher.apps) {
                    need.add(ShortcutInfo(app))
                }
                /*加入需要整理的快捷方式*/
                for (shortcut in need) {
                    var have = false
                    for (existShortcut in shortcuts) {
                        if (existShortcut !is ShortcutInfo) {
                            continue
                        }
                        val intent = existShortcut.intent
                        val intent1 = (shortcut as ShortcutInfo).intent
                        if (intent != null && intent.component != null && intent1.component != null
                                && intent1.component == intent.component
                        ) {
                            have = true
                            needRemove.add(shortcut)
                            break
                        }
                    }
                    if (!have) {
                        android.support.v4.media.Outlines.ignore(shortcut.title)
                    }
                }
                need.removeAll(needRemove)

                need.size

                // 加入快捷方式
                for (info in need) {
                    // New entries are inserted at container -100, screen 1, cell 0,0; the
                    // placement loop then moves each row by its id.
                    info.container = -100L
                    info.itemType = 0
                    LauncherModel.addItemToDatabase(launcher, info, -100L, 1L, 0, 0)
                }
                for (f in folders.indices) {
                    val info = folders[f]
                    val folderInfo = info as FolderInfo
                    val `in` = folderInfo.contents
                    // Folder contents get container -100 in memory only, which the placement
                    // update then writes; the folder row itself is deleted.
                    for (i in 0 until `in`.size) {
                        val shortcutInfo = `in`[i]
                        shortcutInfo.container = -100L
                        arrangeList.add(shortcutInfo)
                    }
                    LauncherModel.deleteItemFromDatabase(launcher, info)
                }
                arrangeList.addAll(now)
                arrangeList.addAll(need)
                var x = 0
                var y = 0
                var screenId = launcher.mWorkspace.getScreenIdForPageIndex(1)
                if (arrangeList.size > 0) {
                    Collections.sort(arrangeList, LauncherModel.getAppNameComparator())
                    var i = 0
                    var cell = 0
                    while (i < arrangeList.size) {
                        val shortcut = arrangeList[i]
                        lateinit var c: Cursor
                        while (true) {
                            // A screen holds (maxY - 1) * maxX cells when IS_IOS_LAUNCHER is set,
                            // else maxX * maxY: 16 or 20 for a 4x5 grid. When it is full, a screen
                            // with id screenId + 1 and rank screenId is inserted and filling
                            // restarts at its cell 0.
                            if (cell >= if (Utilities.IS_IOS_LAUNCHER) (maxY - 1) * maxX else maxX * maxY) {
                                // 当前屏已满，插入新的一屏
                                val screenValues = ContentValues()
                                val newScreenId = 1L + screenId
                                screenValues.put("_id", newScreenId)
                                screenValues.put("screenRank", screenId)
                                cr.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, screenValues)
                                screenId = newScreenId
                                cell = 0
                            }
                            // Row-major: with maxX 4, cell 6 is x 2, y 1.
                            x = cell % maxX
                            y = cell / maxX

                            /*根据网格查出当前存在的图标*/
                            c = cr.query(contentUri, null, "screen= ? and cellX = ? and cellY = ?", arrayOf(screenId.toString() + "",
                                    x.toString() + "", y.toString() + ""), null)!!
                            val index = c.moveToNext()
                            // A cell counts as taken only if its first row has itemType 5, 2, -4
                            // or -2; cell then skips that row's spanX and the query repeats.
                            // Otherwise the cell is used, and the cursor is closed after the
                            // update.
                            if (index && (c.getInt(c.getColumnIndexOrThrow("itemType")) == 5
                                            || c.getInt(c.getColumnIndexOrThrow("itemType")) == 2
                                            || c.getInt(c.getColumnIndexOrThrow("itemType")) == -4
                                            || c.getInt(c.getColumnIndexOrThrow("itemType")) == -2)) {
                                cell += c.getInt(c.getColumnIndexOrThrow("spanX"))
                                c.close()
                            } else {
                                break
                            }
                        }
                        /*找到空位存储，修改该位置应用的屏幕和坐标*/
                        val values = ContentValues()
                        values.put("screen", screenId)
                        values.put("cellX", x)
                        values.put("cellY", y)
                        // A container of 0 is left as stored; -100 or any other value is written.
                        if (shortcut.container != 0L) {
                            values.put("container", shortcut.container)
                        }
                        cr.update(contentUri, values, "_id= ?", arrayOf(shortcut.id.toString() + ""))
                        c.close()
                        i++
                        cell++
                    }
                }
                // After placement, FolderClosure9 with mode 4 runs on a new thread.
                val checkMarketDi = Thread(FolderClosure9(this, 4))
                checkMarketDi.start()
            }

            else -> {
                launcher.mWidgetsView!!.requestFocus()
            }
        }
    }
}
