/*
 * Runs one of three launcher jobs, chosen by the mode that the called constructor fixes. Mode 0
 * starts a pending state animation. Mode 1 deletes one item's row, erases its per-widget stored
 * data and drops it from the in-memory model. Any other mode applies a batch of row updates. The
 * four untyped fields hold the constructor arguments and are cast back in run, so each mode works
 * only with the constructor that sets it. Mode 1 changes the shared model structures only while
 * holding LauncherModel.sBgLock.
 */
package com.model.creative.launcher

import android.animation.AnimatorSet
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.util.AppUtils
import app.util3.CommonUtils
import app.freestyle.adapter.FreeStyleHelper
import com.model.creative.launcher.util.FileUtil
import com.model.creative.launcher.util.UIUtil
import com.model.creative.launcher.widget.ComposeWidgetView
import com.model.creative.widget.flip.FlipWidgetView

/**
 * 按 mode 执行：
 * 0 启动过渡动画，1 删除条目及其相关数据，2 批量更新条目
 */
internal class LauncherClosure65 : Runnable {
    /**
     * first, second, third and owner hold different argument types in each mode. Which constructor
     * ran decides what every cast in run will find, and a mismatch surfaces there as a
     * ClassCastException.
     */
    internal val first: Any?
    internal val second: Any?
    internal val third: Any?
    internal val owner: Any?

    val mode: Int

    /**
     * Mode 0 constructor: first is the animation to start, second and third are the outgoing and
     * incoming views to notify, and owner is the launcher.
     */
    constructor(launcher: Launcher,
                startAnimation: AnimatorSet,   //传递设置为全局的里面animation
                from: View?,         //后续当前显示的view
                to: View?) {          //准备进入的tabView
        first = startAnimation
        second = from
        third = to
        owner = launcher
        mode = 0
    }

    /**
     * Mode 2 constructor: index i of mForeverLoadedItems must hold the ContentValues for item i of
     * workspaceItemsToRemove. It therefore needs at least as many entries, and it must be non-null
     * by the time run casts it to a non-null list.
     */
    constructor(
            workspaceItemsToRemove: ArrayList<*>,
            mForeverLoadedItems: ArrayList<*>?,
            appAddItems: Array<StackTraceElement>,
            resolver: ContentResolver?
    ) {
        first = workspaceItemsToRemove
        second = mForeverLoadedItems
        third = appAddItems
        owner = resolver
        mode = 2
    }

    /**
     * Mode 1 constructor: oldUri is the row to delete, c is used for every preference and file
     * cleanup, and item supplies the id, item type and, for widgets, the appWidgetId that pick the
     * cleanup path.
     */
    constructor(
            resolver: ContentResolver,
            oldUri: Uri,
            c: Context,
            item: ItemInfo,
            model: LauncherModel
    ) {
        first = resolver
        second = oldUri
        third = c
        owner = item
        mode = 1
    }

    override fun run() {
        when (mode) {
            0 -> {
                val mThis = owner as Launcher
                // The animation starts only if it is still the launcher's current state animation.
                // If a newer transition has replaced it, nothing is notified or started.
                if (Launcher.getStateAnimation(mThis) == first) {
                    // Both views hear the transition start before the animator runs, and then the
                    // incoming view takes focus.
                    mThis.dispatchOnLauncherTransitionStart(second as View, true, false)
                    mThis.dispatchOnLauncherTransitionStart(third as View, true, false)
                    (third as View).requestFocus()
                    (first as AnimatorSet).start()
                }
            }
            1 -> {
                (first as ContentResolver).delete(second as Uri, null, null)
                // Runs with the item id after the row delete and before any in-memory change.
                LauncherModel.checkRemoveSmallGuestureSave(third as Context, (owner as ItemInfo).id)
                // Every change to sBgDataModel and sBgDbIconCache happens inside sBgLock, so code
                // that takes the same lock never sees the item half removed.
                synchronized(LauncherModel.sBgLock) {
                    // The item type picks which collection held the item. Types not listed here go
                    // straight to the itemsIdMap and icon-cache removal after this when.
                    when ((owner as ItemInfo).itemType) {
                        0, 1 -> {
                            // Types 0 and 1 are removed from workspaceItems, together with the
                            // multi-user record stored under the same id.
                            LauncherModel.sBgDataModel.workspaceItems.remove(owner as ItemInfo)
                            UIUtil.removeMultiUser(third as Context, (owner as ItemInfo).id)
                        }
                        -4, 2 -> {
                            // Types -4 and 2 are cast to FolderInfo, so the item must be one. Its
                            // folder key is cleared before the folder leaves the folders map.
                            LauncherModel.removeFolderKey(third as Context, owner as FolderInfo)
                            val folderInfo = owner as FolderInfo
                            LauncherModel.sBgDataModel.folders.remove(folderInfo.id)
                            // Scans every known item for one whose container is this folder. Such
                            // children are only reported here and are not deleted.
                            for (info in LauncherModel.sBgDataModel.itemsIdMap) {
                                if (info.container == folderInfo.id) {
                                    Log.e("Launcher.Model",
                                            ("deleting a folder (" + folderInfo
                                                    + ") which still contains items ("
                                                    + info + ")"))
                                    // The break stops at the first child found, so at most one
                                    // warning is logged for each deleted folder.
                                    break
                                }
                            }
                            LauncherModel.sBgDataModel.workspaceItems.remove(owner as ItemInfo)
                        }
                        4 -> {
                            LauncherModel.sBgDataModel.appWidgets.remove(owner as ItemInfo)
                        }
                        5 -> {
                            // Type 5 items are cast to LauncherAppWidgetInfo, and their
                            // appWidgetId picks which stored state to erase. Ids that match no
                            // branch skip to the appWidgets removal alone.
                            if ((owner as LauncherAppWidgetInfo).appWidgetId == 8087) {
                                com.android.billingclient.api.u_2(third as Context).n(third as Context, (owner as ItemInfo).id.toInt())
                            } else if ((owner as LauncherAppWidgetInfo).appWidgetId == 8030) {
                                // Keys are built from the item id; for example, id 42 gives
                                // frame_widget_42_photo_path. Each stored path is deleted only
                                // when non-empty, so a missing key deletes nothing. After the
                                // files, all six keys are removed in one commit.
                                val sp = (third as Context).getSharedPreferences("widget_box_pref", Context.MODE_PRIVATE)
                                val path = sp.getString("frame_widget_" + (owner as ItemInfo).id + "_photo_path", "")
                                if (!TextUtils.isEmpty(path)) {
                                    AppUtils.deleteAppFile(third as Context, path)
                                }
                                val path0 = sp.getString("frame_widget_" + (owner as ItemInfo).id + "_photo_source_paths_0", "")
                                if (!TextUtils.isEmpty(path0)) {
                                    AppUtils.deleteAppFile(third as Context, path0)
                                }
                                val path1 = sp.getString("frame_widget_" + (owner as ItemInfo).id + "_photo_source_paths_1", "")
                                if (!TextUtils.isEmpty(path1)) {
                                    AppUtils.deleteAppFile(third as Context, path1)
                                }
                                val path2 = sp.getString("frame_widget_" + (owner as ItemInfo).id + "_photo_source_paths_2", "")
                                if (!TextUtils.isEmpty(path2)) {
                                    AppUtils.deleteAppFile(third as Context, path2)
                                }
                                val path3 = sp.getString("frame_widget_" + (owner as ItemInfo).id + "_photo_source_paths_3", "")
                                if (!TextUtils.isEmpty(path3)) {
                                    AppUtils.deleteAppFile(third as Context, path3)
                                }
                                //clear cache
                                sp.edit()
                                        .remove("frame_widget_" + (owner as ItemInfo).id + "_photo_path")
                                        .remove("frame_widget_" + (owner as ItemInfo).id + "_frame_name")
                                        .remove("frame_widget_" + (owner as ItemInfo).id + "_photo_source_paths_0")
                                        .remove("frame_widget_" + (owner as ItemInfo).id + "_photo_source_paths_1")
                                        .remove("frame_widget_" + (owner as ItemInfo).id + "_photo_source_paths_2")
                                        .remove("frame_widget_" + (owner as ItemInfo).id + "_photo_source_paths_3")
                                        .commit()
                            } else if ((owner as LauncherAppWidgetInfo).appWidgetId == 8091) {
                                // Widget id 8091 hands cleanup to FreeStyleHelper, keyed by the
                                // item id narrowed to Int.
                                FreeStyleHelper.clearPreferences(third as Context, (owner as ItemInfo).id.toInt())
                            } else if ((owner as LauncherAppWidgetInfo).appWidgetId == 8102) {
                                try {
                                    // For 8102 the key holds a set of file paths, and each
                                    // non-empty entry is deleted. An exception is printed and
                                    // skips the remaining deletions and the key removal, but the
                                    // model removal after the chain still runs.
                                    val stringSet = (third as Context).getSharedPreferences("com.model.creative.launcher.prefs", Context.MODE_PRIVATE)
                                            .getStringSet("pref_gallery_content_uri_" + (owner as ItemInfo).id, HashSet<String>())
                                    if (CommonUtils.isNotEmpty(stringSet)) {
                                        for (s in stringSet!!) {
                                            if (!TextUtils.isEmpty(s)) {
                                                FileUtil.deleteFile(s)
                                            }
                                        }
                                    }
                                    (third as Context).getSharedPreferences("com.model.creative.launcher.prefs", Context.MODE_PRIVATE)
                                            .edit()
                                            .remove("pref_gallery_content_uri_"
                                                    + (owner as ItemInfo).id)
                                            .commit()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if ((owner as LauncherAppWidgetInfo).appWidgetId == 8023
                                    || (owner as LauncherAppWidgetInfo).appWidgetId == 8024
                                    || (owner as LauncherAppWidgetInfo).appWidgetId == 8025) {
                                try {
                                    // Ids 8023 to 8025 use the same key as the 8102 branch, but
                                    // read it as one string path instead of a set. Failures are
                                    // handled the same way.
                                    val filePath = (third as Context).getSharedPreferences("com.model.creative.launcher.prefs", Context.MODE_PRIVATE)
                                            .getString("pref_gallery_content_uri_" + (owner as ItemInfo).id, "")
                                    if (!TextUtils.isEmpty(filePath)) {
                                        FileUtil.deleteFile(filePath)
                                    }
                                    (third as Context).getSharedPreferences("com.model.creative.launcher.prefs", Context.MODE_PRIVATE)
                                            .edit()
                                            .remove("pref_gallery_content_uri_"
                                                    + (owner as ItemInfo).id)
                                            .commit()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if ((owner as LauncherAppWidgetInfo).appWidgetId == 8089) {
                                (third as Context).getSharedPreferences(
                                        "switch_order",
                                        Context.MODE_MULTI_PROCESS)
                                        .edit().remove("" + (owner as ItemInfo).id.toInt())
                                        .commit()
                            } else if ((owner as LauncherAppWidgetInfo).appWidgetId == 8081) {
                                (third as Context).getSharedPreferences(
                                        "search_widget_pref", Context.MODE_MULTI_PROCESS)
                                        .edit()
                                        .remove("" + (owner as ItemInfo).id.toInt())
                                        .commit()
                            } else if ((owner as LauncherAppWidgetInfo).appWidgetId == 8026
                                    || (owner as LauncherAppWidgetInfo).appWidgetId == 8027
                                    || (owner as LauncherAppWidgetInfo).appWidgetId == 8028) {
                                // Ids 8026 to 8028 share one config store in FlipWidgetView, keyed
                                // by the Int item id.
                                FlipWidgetView.deleteWidgetConfig(third as Context, (owner as ItemInfo).id.toInt())
                            } else if ((owner as LauncherAppWidgetInfo).appWidgetId == 8032) {
                                // ComposeWidgetView cleanup runs only when
                                // Utilities.ATLEAST_JB_MR1 holds; otherwise its config is left in
                                // place.
                                if (Utilities.ATLEAST_JB_MR1) {
                                    ComposeWidgetView.deleteWidgetConfig(third as Context, (owner as ItemInfo).id.toInt())
                                }
                            }
                            LauncherModel.sBgDataModel.appWidgets.remove(owner as ItemInfo)
                        }
                    }
                    // Every type, listed or not, ends here: the id leaves itemsIdMap and the item
                    // leaves the icon cache.
                    LauncherModel.sBgDataModel.itemsIdMap.remove((owner as ItemInfo).id)
                    LauncherModel.sBgDbIconCache.remove(owner as ItemInfo)
                }
            }
            else -> {
                // All updates are collected first so they reach the provider in a single
                // applyBatch call after the loop.
                val ops = ArrayList<ContentProviderOperation>()

                // These casts are unchecked, so a wrong element type fails only when that element
                // is read inside the loop.
                val workspaceItemsToRemove = first as ArrayList<ItemInfo>
                val mForeverLoadedItems = second as ArrayList<*>
                val appAddItems = third as Array<StackTraceElement>
                val mContext = owner as ContentResolver
                val itemA = workspaceItemsToRemove.size
                for (i in 0 until itemA) {
                    val item = workspaceItemsToRemove[i]
                    val id = item.id
                    // Each update targets the row URI derived from the item id and uses the
                    // ContentValues at the same index. For example, item 3 is paired with the
                    // fourth ContentValues.
                    val uri = LauncherSettings.Favorites.getContentUri(id)
                    val updateValues = mForeverLoadedItems[i] as ContentValues
                    val op = ContentProviderOperation.newUpdate(uri).withValues(updateValues).build()
                    ops.add(op)
                    // The in-memory arrays are updated for each item while the batch is still
                    // being built, so they change before any row is written.
                    LauncherModel.updateItemArrays(id, item, appAddItems)
                }
                try {
                    // A failure is printed and not rethrown, and the in-memory updates made in the
                    // loop are not undone.
                    mContext.applyBatch("com.model.creative.launcher.settings", ops)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
