/*
 * Finishes a drop of a pending item by dispatching on its itemType: 4 adds an app widget, 1
 * processes a shortcut, and 5 adds a widget in the launcher's own format. Type 5 either adds it
 * directly or, by the widget's appWidgetId, opens a picker or settings screen. Some of those
 * screens store the item in mPendingAddKKWidgetInfo and finish later, when the broadcast receiver
 * in WorkspaceClosure20 consumes it. Any other type throws IllegalStateException.
 */
package com.model.creative.launcher

import android.content.Intent
import android.content.Intent.ShortcutIconResource
import android.os.Bundle
import com.midelor.freestyle.FreeStyleSelectStyleActivity
import com.model.creative.launcher.util.UIUtil
import com.model.creative.launcher.widget.PendingAddWidgetInfo
import com.model.creative.widget.clock.ClockSettingActivity
import com.model.creative.widget.rahmen.SelectRahmenActivity
import searchwidget.SearchWidgetView
import java.util.ArrayList

internal class WorkspaceClosure19(private val workspace: Workspace,
                                  private val pendingInfo: PendingAddItemInfo,
                                  private val item: ItemInfo,
                                  private val container: Long,
                                  private val screenId: Long) : Runnable {
    override fun run() {
        // Types 4, 1 and the direct type-5 path all place the item at workspace.mTargetCell. The
        // two widget paths also take the span from item rather than from pendingInfo.
        when (pendingInfo.itemType) {
            4 -> workspace.mLauncher.addAppWidgetFromDrop(pendingInfo as PendingAddWidgetInfo,
                    container, screenId, workspace.mTargetCell, intArrayOf(item.spanX, item.spanY))
            1 -> workspace.mLauncher
                    .processShortcutFromDrop(pendingInfo.componentName, container, screenId, workspace.mTargetCell)
            5 -> if (pendingInfo is PendingAddKKWidgetInfo) {
                workspace.mLauncher.addKKWidgetFromDrop(pendingInfo, container, screenId,
                        workspace.mTargetCell, intArrayOf(item.spanX, item.spanY))
            } else {
                // The cast sits outside the try below, so a type-5 item that is neither kind of
                // pending info fails here with ClassCastException. The copy takes its spans and
                // minimum spans from item.
                val temp = PendingAddKKWidgetInfo((pendingInfo as PendingAddWidgetInfo).widgetInfo)
                temp.itemType = 5
                temp.spanX = item.spanX
                temp.spanY = item.spanY
                temp.minSpanX = item.minSpanX
                temp.minSpanY = item.minSpanY
                // Any exception in the appWidgetId dispatch is printed and swallowed, so a failed
                // launch leaves the drop without an added widget and without an error reaching the
                // caller.
                try {
                    val widgetInfo = pendingInfo.widgetInfo
                    val widgetId = widgetInfo.appWidgetId
                    if (widgetId == -1000) {
                        workspace.mLauncher.showWidgetsView(true)
                    } else if (widgetId == -1001) {
                        // Records the pending add for the screen of the current page. It then
                        // starts a chooser for ACTION_CREATE_SHORTCUT activities with one extra
                        // name and icon entry, and request code 7 lets the launcher match the
                        // result.
                        val launcher = workspace.mLauncher
                        launcher.preparePendingAddInfo(launcher.mWorkspace
                                .getScreenIdForPageIndex(launcher.mWorkspace.mCurrentPage))
                        val extras = Bundle()
                        val shortcutNames = ArrayList<String>()
                        shortcutNames.add(launcher.getString(2131952257))
                        extras.putStringArrayList(Intent.EXTRA_SHORTCUT_NAME, shortcutNames)
                        val shortcutIcons = ArrayList<ShortcutIconResource>()
                        shortcutIcons.add(ShortcutIconResource.fromContext(launcher, 2131755009))
                        extras.putParcelableArrayList(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIcons)
                        val shortcutIntent = Intent(Intent.ACTION_PICK_ACTIVITY)
                        shortcutIntent.putExtra(Intent.EXTRA_INTENT,
                                Intent(Intent.ACTION_CREATE_SHORTCUT))
                        shortcutIntent.putExtra(Intent.EXTRA_TITLE, launcher.getString(
                                2131951680))
                        shortcutIntent.putExtras(extras)
                        Utilities.startActivityForResultSafely(launcher, shortcutIntent,
                                7)
                    } else if (widgetId == -1002) {
                        val mLauncher = workspace.mLauncher
                        UIUtil.showKKAction(mLauncher, mLauncher.mWorkspace)
                    } else if (widgetId == 8087) {
                        // The ids 8087, 8091, 8090 and 8081 share one pattern: they store the copy
                        // as the pending widget, and only if a fitting space exists do they start
                        // a screen that reports back later. The copy stays stored even when no
                        // space is found.
                        workspace.mPendingAddKKWidgetInfo = temp
                        if (Workspace.hasSpaceForWidget(workspace, item.spanX, item.spanY, item.minSpanX, item.minSpanY)) {
                            // The id sent to the picker is the provider's nextNewItemId. The
                            // receiver accepts a reply only when its id equals nextNewItemId again
                            // at that time.
                            val widgetId1 = LauncherAppState.getLauncherProvider().nextNewItemId.toInt()
                            SelectRahmenActivity.launch(workspace.mLauncher, widgetId1, true, true)
                        }
                    } else if (widgetId == 8089) {
                        Workspace.addPendingKKWidget(workspace, widgetInfo, temp, workspace.mTargetCell)
                    } else if (widgetId == 8091) {
                        workspace.mPendingAddKKWidgetInfo = temp
                        if (Workspace.hasSpaceForWidget(workspace, item.spanX, item.spanY, item.minSpanX, item.minSpanY)) {
                            // The 48 dp size is converted to pixels with the current display
                            // metrics; on a density of 3.0 that is 144 px.
                            val size = app.core.FeatureFlags.dpToPx(48.0f, workspace.resources.displayMetrics)
                            val widgetId = LauncherAppState.getLauncherProvider().nextNewItemId
                                    .toInt()
                            FreeStyleSelectStyleActivity.start(workspace.mLauncher, widgetId, size)
                        }
                    } else if (widgetId == 8090) {
                        workspace.mPendingAddKKWidgetInfo = temp
                        if (Workspace.hasSpaceForWidget(workspace, item.spanX, item.spanY, item.minSpanX, item.minSpanY)) {
                            // Unlike the other configuration screens, this one receives the fixed
                            // value 101 instead of a newly read item id.
                            ClockSettingActivity.start(workspace.mLauncher, 101, true, true)
                        }
                    } else if (widgetId == 8081) {
                        workspace.mPendingAddKKWidgetInfo = temp
                        if (Workspace.hasSpaceForWidget(workspace, item.spanX, item.spanY, item.minSpanX, item.minSpanY)) {
                            // This broadcast goes only to this app's package and is handled by the
                            // "action_create_search_widget_view" branch of WorkspaceClosure20.
                            // That branch checks appWidgetId against nextNewItemId and reads
                            // is_drop_widget to decide whether to use the drop's target cell.
                            val intent = Intent("action_create_search_widget_view")
                            val widgetId1 = LauncherAppState.getLauncherProvider().nextNewItemId
                                    .toInt()
                            intent.putExtra("appWidgetId",
                                    widgetId1)
                            val position = SearchWidgetView.DEFAULT_INDEX
                            intent.putExtra("is_drop_widget", true)
                            intent.setPackage("com.model.creative.launcher")
                            workspace.mLauncher.sendBroadcast(intent)
                        }
                    } else {
                        // 8089 and every unlisted id add the widget at once at the target cell,
                        // without storing it as pending.
                        Workspace.addPendingKKWidget(workspace, widgetInfo, temp, workspace.mTargetCell)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            else -> throw IllegalStateException("Unknown item type: " + pendingInfo.itemType)
        }
    }
}
