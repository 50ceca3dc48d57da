package app.videoclip.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ScrollPosition

/**
 * Returns the first visible item position of [this], the negated left offset of that
 * item and the scroll distance from the start, assuming all items share its width.
 */
internal fun RecyclerView.getFirstVisibleInfo(): ScrollPosition{
        val layoutManager = this.layoutManager as LinearLayoutManager
        val lvPos = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleChild = layoutManager.findViewByPosition(lvPos)
        // If no view is laid out for the position, both offsets are reported as 0.
        if (firstVisibleChild != null) {
                val itemWidth = firstVisibleChild.width
                val position = lvPos
                val offsetFromLeft = -firstVisibleChild.left
                // Example: position 3, width 100, left -40 gives 340.
                val offsetFromStart = position * itemWidth - firstVisibleChild.left
                return ScrollPosition(position, offsetFromLeft, offsetFromStart)
        }
        return ScrollPosition(lvPos, 0, 0)
}
