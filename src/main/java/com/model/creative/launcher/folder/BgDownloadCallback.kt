/*
 * When the download succeeds, passes the item and image file to the activity's applyBg on the UI
 * thread.
 */
package com.model.creative.launcher.folder

import com.lib.request.Request
import java.io.File

class BgDownloadCallback(
    val activity: FolderSuperConfigActivity,
    val item: FolderSuperConfigActivity.CfgItem,
    val imageFile: File
) : Request.DownloadCallback {

    override fun onSuc() {
        // Throws ClassCastException unless item is a BgItem.
        activity.runOnUiThread { activity.applyBg(item as FolderSuperConfigActivity.BgItem, imageFile) }
    }
}
