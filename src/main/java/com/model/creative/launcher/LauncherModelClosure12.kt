/*
 * Deletes a folder and everything in it. It deletes the folder's own row, clears its gesture save
 * and folder key, and drops it from the in-memory maps. It then deletes every row whose container
 * is the folder id and drops each content item from the maps. The two in-memory updates take
 * sBgLock separately, and the database deletes run outside the lock.
 */
package com.model.creative.launcher

import android.content.ContentResolver
import android.content.Context

class LauncherModelClosure12(val cr: ContentResolver, val folderInfo: FolderInfo, val context: Context, launcherModel: LauncherModel) : Runnable {
    override fun run() {
        cr.delete(LauncherSettings.Favorites.getContentUri(folderInfo.id), null, null)
        LauncherModel.checkRemoveSmallGuestureSave(context, folderInfo.id)
        LauncherModel.removeFolderKey(context, folderInfo)
        synchronized(LauncherModel.sBgLock) {
            LauncherModel.sBgDataModel.itemsIdMap.remove(folderInfo.id)
            LauncherModel.sBgDataModel.folders.remove(folderInfo.id)
            LauncherModel.sBgDbIconCache.remove(folderInfo)
            LauncherModel.sBgDataModel.workspaceItems.remove(folderInfo)
        }
        cr.delete(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, LauncherSettings.Favorites.CONTAINER + "=" + folderInfo.id, null)
        synchronized(LauncherModel.sBgLock) {
            for (info in folderInfo.contents) {
                LauncherModel.sBgDataModel.itemsIdMap.remove(info.id)
                LauncherModel.sBgDbIconCache.remove(info)
            }
        }
    }
}
