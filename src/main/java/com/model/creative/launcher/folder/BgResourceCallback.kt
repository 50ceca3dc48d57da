/*
 * Refills the activity's folderBgItems from the background nodes a Request returns. Both callbacks
 * clear the list, skip nodes without resources, drop items whose version is above
 * SUPER_FOLDER_VERSION, and copy each node's name and preview onto the item they keep; only
 * onUpgrade then calls initData on the UI thread.
 */
package com.model.creative.launcher.folder

import android.view.View

import com.lib.request.NodeBean
import com.lib.request.Request

class BgResourceCallback(
    private val activity: FolderSuperConfigActivity
) : Request.Callback<SuperFolderBgItem> {
    override fun onResult(nodes: ArrayList<NodeBean<SuperFolderBgItem>>) {
        activity.folderBgItems.clear()
        for (node in nodes) {
            val res = node.resources ?: continue
            // An item whose version equals SUPER_FOLDER_VERSION is kept; one above it is left out.
            if (res.version <= FolderSuperConfigActivity.SUPER_FOLDER_VERSION) {
                res.name = node.name
                res.previewUrl = node.preview
                activity.folderBgItems.add(res)
            }
        }
        activity.binding.loading.visibility = View.GONE
    }

    override fun onUpgrade(nodes: ArrayList<NodeBean<SuperFolderBgItem>>) {
        activity.folderBgItems.clear()
        for (node in nodes) {
            val res = node.resources ?: continue
            if (res.version <= FolderSuperConfigActivity.SUPER_FOLDER_VERSION) {
                res.name = node.name
                res.previewUrl = node.preview
                activity.folderBgItems.add(res)
            }
        }
        // Shows the new backgrounds: the loading view goes and the list is rebuilt.
        activity.runOnUiThread {
            activity.binding.loading.visibility = View.GONE
            activity.initData()
        }
    }
}
