/*
 * Sets item offsets for the config screen's RecyclerView from the activity's adapter and item
 * list. Grid cells and background cells get a left margin taken from the width left over after
 * 280dp, and background cells also get 8dp above and below.
 */
package com.model.creative.launcher.folder

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.core.FeatureFlags.dpToPx

class ConfigItemDecoration(
    private val activity: FolderSuperConfigActivity
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val adapter = activity.adapter
        // Left offset spreads the 280dp of cells over the remaining screen width
        when (adapter.getItemViewType(pos)) {
            activity.TYPE_GRID -> {
                // Example: on a 1080px screen where 280dp is 840px, the leftover 240px gives 80px,
                // halved to 40px for any grid cell not titled 4x1.
                var left = ((activity.resources.displayMetrics.widthPixels) - dpToPx(
                    280f,
                    activity.resources.displayMetrics
                )) / (3)
                val item = activity.items.getOrNull(pos) as? FolderSuperConfigActivity.CfgItem ?: return
                val gridItem = item as FolderSuperConfigActivity.GridItem
                if (gridItem.title != "4x1") {
                    left /= 2
                }
                outRect.left = left
            }
            activity.TYPE_BG -> {
                outRect.top = dpToPx(8f, activity.resources.displayMetrics)
                outRect.bottom = dpToPx(8f, activity.resources.displayMetrics)
                val dp = (activity.resources.displayMetrics.widthPixels) - dpToPx(280f, activity.resources.displayMetrics)
                var left = dp / (3)
                val item = activity.items.getOrNull(pos) as? FolderSuperConfigActivity.CfgItem ?: return
                val bgItem = item as FolderSuperConfigActivity.BgItem
                // Index 0 keeps the full offset, index 1 gets half, index 2 the full offset again;
                // an item not in folderBgItems gives -1, whose remainder is -1, so it also gets
                // half.
                if (activity.folderBgItems.indexOf(bgItem.superFolderBgItem) % 2 != 0) {
                    left /= 2
                }
                outRect.left = left
            }
        }
    }
}
