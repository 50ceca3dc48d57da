/*
 * Tells the GridLayoutManager how many spans each config item takes by its type: type 0, section,
 * tab and viewpager rows take 4, grid and background cells 2, any other type 1.
 */
package com.model.creative.launcher.folder

import androidx.recyclerview.widget.GridLayoutManager

class ConfigSpanSizeLookup(private val activity: FolderSuperConfigActivity) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val type = (activity.items[position] as FolderSuperConfigActivity.CfgItem).type
        return when (type) {
            0, activity.TYPE_SECTION, activity.TYPE_TAB, activity.TYPE_VIEWPAGER -> {
                4
            }
            activity.TYPE_GRID, activity.TYPE_BG -> {
                2
            }
            else -> {
                1
            }
        }
    }
}
