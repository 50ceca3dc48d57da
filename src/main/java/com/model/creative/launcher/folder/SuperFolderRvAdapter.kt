/*
 * Fills a fixed grid of spanX times spanY BubbleTextView cells for a FolderSuperLayout from the
 * ShortcutInfo list given to setupItems. Cells past the list end are blank; filled cells show
 * their shortcut icon, except that the last cell stacks up to three icons when the items overflow
 * and the swiper is closed. Cell size comes from the layout, falling back to the device profile.
 */
package com.model.creative.launcher.folder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.store.listener.ActivityClickListener

import app.folder.FolderItemClickListener
import app.folder.FolderLongClickListener

import com.model.creative.launcher.BubbleTextView
import com.model.creative.launcher.FolderExpandLayout
import com.model.creative.launcher.LauncherAppState
import com.model.creative.launcher.ShortcutInfo

class SuperFolderRvAdapter(private val layout: FolderSuperLayout) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * May hold more items than getItemCount reports; only the first spanX*spanY are bound, apart
     * from the stacked icons.
     */
    private val superFolderItems = ArrayList<ShortcutInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bubbleTextView = LayoutInflater.from(layout.context)
            .inflate(2131558493, parent, false) as BubbleTextView
        bubbleTextView.setTextVisibility(false)
        bubbleTextView.mNoSelectedState = true
        return SuperFolderItemHolder(bubbleTextView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SuperFolderItemHolder
        val btv = holder.bubbleTextView
        val lp = btv.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iconCache =
            LauncherAppState.getInstance(layout.context).iconCache
        // A zero width or height from the layout is replaced by the device profile's cell size
        // when a profile is available.
        var cellWidth = layout.cellWidth
        var cellHeight = layout.cellHeight
        LauncherAppState.getInstance(layout.context).dynamicGrid?.deviceProfile?.let {
            if (cellWidth == 0) {
                cellWidth = it.cellWidthPx
            }
            if (cellHeight == 0) {
                cellHeight = it.cellHeightPx
            }
        }
        // Example: cellHeight 200 and iconSizePx 120 give (400 - 40) / 2 = 180 per row.
        if (layout.spanY == 2) {
            cellHeight =
                ((layout.spanY * cellHeight) - ((cellHeight - layout.grid.iconSizePx) / 2)) / (2)
        }
        lp.width = cellWidth
        lp.height = cellHeight
        btv.setOnLongClickListener(FolderLongClickListener(layout))
        // Positions at or past the list end get no drawable and a click that goes to
        // ActivityClickListener.
        if (superFolderItems.size <= position) {
            btv.setOnClickListener(
                ActivityClickListener(
                    layout,
                    6
                )
            )
            btv.setCompoundDrawables(null, null, null, null)
        } else {
            val shortcutInfo = superFolderItems[position]
            // Example: a 4x1 folder with 6 items stacks items 3, 4 and 5 on cell 3.
            if (layout.swiperOpen || position != itemCount - 1 || superFolderItems.size <= layout.spanX * layout.spanY) {
                btv.applyFromShortcutInfo(shortcutInfo, iconCache)
            } else {
                // Last cell shows a stack of the overflowing items
                val icons = arrayOfNulls<Bitmap?>(3)
                icons[0] = shortcutInfo.getIcon(iconCache)
                if (superFolderItems.size > position + 1) {
                    icons[1] = superFolderItems[position + 1].getIcon(iconCache)
                }
                if (superFolderItems.size > position + 2) {
                    icons[2] = superFolderItems[position + 2].getIcon(iconCache)
                }
                val drawable = FolderExpandLayout.getStackDrawable(*icons)
                btv.applyCompoundDrawables(drawable)
                btv.updateIconScale( 1.05f)
            }
            btv.setTextVisibility(false)
            // Example: 180 - 120 leaves 30px above and 30px below the icon.
            val padding = cellHeight - btv.icon.bounds.width()
            btv.setPadding(0, padding / 2, 0, padding / 2)
            // In two rows the top row gets two thirds of the padding above and the bottom row two
            // thirds below, so both rows' icons sit toward the middle.
            if (layout.spanY == 2) {
                if (position < layout.spanX) {
                    btv.setPadding(0, 2 * (padding / 3), 0, padding / 3)
                } else {
                    btv.setPadding(0, padding / 3, 0, 2 * (padding / 3))
                }
            }
            btv.compoundDrawablePadding = 0
            btv.setOnClickListener(FolderItemClickListener(layout, position, this))
        }
    }

    override fun getItemCount(): Int {
        return layout.spanX * layout.spanY
    }

    fun setupItems(newItems: ArrayList<ShortcutInfo>) {
        superFolderItems.clear()
        superFolderItems.addAll(newItems)
        notifyDataSetChanged()
    }
}
