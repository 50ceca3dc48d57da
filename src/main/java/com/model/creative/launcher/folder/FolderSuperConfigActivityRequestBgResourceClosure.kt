package com.model.creative.launcher.folder

import android.view.View

import androidx.activity.a_2

import com.lib.request.NodeBean
import com.lib.request.Request

class FolderSuperConfigActivityRequestBgResourceClosure(
    private val activity: FolderSuperConfigActivity
) : Request.Callback<SuperFolderBgItem> {
    /**
     * Rebuilds folderBgItems from the response, keeping only entries whose version is at most
     * SUPER_FOLDER_VERSION.
     */
    override fun onResult(nodes: ArrayList<NodeBean<SuperFolderBgItem>>) {
        activity.folderBgItems.clear()
        for (node in nodes) {
            if (node.resources.version <= FolderSuperConfigActivity.SUPER_FOLDER_VERSION) {
                // Name and preview come from the node, not from the resource payload.
                node.resources.name = node.name
                node.resources.previewUrl = node.preview
                activity.folderBgItems.add(node.resources)
            }
        }
        activity.binding.loading.visibility = View.GONE
    }

    /**
     * Same filtering as onResult, but the follow-up runs through runOnUiThread.
     */
    override fun onUpgrade(nodes: ArrayList<NodeBean<SuperFolderBgItem>>) {
        activity.folderBgItems.clear()
        for (node in nodes) {
            if (node.resources.version <= FolderSuperConfigActivity.SUPER_FOLDER_VERSION) {
                node.resources.name = node.name
                node.resources.previewUrl = node.preview
                activity.folderBgItems.add(node.resources)
            }
        }
        activity.runOnUiThread(a_2(activity, 12))
    }
}
