package app.store.listener

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener for wallpaper detail.
 * Tracks item heights/offsets and drives the header shrink animation.
 */
@Suppress(
    "CanBeParameter", "EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER"
)
/**
 * Subclasses must be ScrollListenerDelegate; onScrolled casts this to reach the header behavior.
 */
abstract class WallpaperDetailScrollListener : RecyclerView.OnScrollListener(), View.OnScrollChangeListener {

    var itemOffsets: IntArray? = null

    final override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lm = recyclerView.getLayoutManager()!!
        // Two slots per item: height at even indices, offset at odd ones.
        val needed = lm.itemCount * 2
        if (needed > 0) {
            // Allocate offset array
            if (itemOffsets == null) {
                itemOffsets = IntArray(needed)
            } else if (itemOffsets!!.size < needed) {
                val old = itemOffsets!!
                // Grows the array, keeping old values and zero-filling new slots.
                itemOffsets = IntArray(needed) { i -> if (i < old.size) old[i] else 0 }
            }

            // Measure first child; positions below 0 end the pass
            val firstChild = recyclerView.getChildAt(0)
            if (firstChild != null) {
                val pos = when (lm) {
                    is StaggeredGridLayoutManager -> {
                        val spanCount = lm.spanCount
                        if (spanCount > 0) {
                            val spans = IntArray(spanCount)
                            lm.findFirstVisibleItemPositions(spans)
                            // With two spans the lower first-visible position is used; with more
                            // than two only the first span counts.
                            if (spanCount == 1) spans[0] else if (spanCount == 2) Math.min(spans[0], spans[1]) else spans[0]
                        } else {
                            0
                        }
                    }
                    is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
                    else -> 0
                }
                // A position below zero returns here, so the header is not updated while no
                // position is visible.
                if (pos < 0) {
                    return
                }
                // Store measured height at even indices, offset at odd indices.
                itemOffsets!![pos * 2] = firstChild.height
                itemOffsets!![pos * 2 + 1] = firstChild.top - recyclerView.paddingTop
            }

            // Get first visible position
            val pos = when (lm) {
                is StaggeredGridLayoutManager -> {
                    val spanCount = lm.spanCount
                    if (spanCount > 0) {
                        val spans = IntArray(spanCount)
                        lm.findFirstVisibleItemPositions(spans)
                        if (spanCount == 1) spans[0] else if (spanCount == 2) Math.min(spans[0], spans[1]) else spans[0]
                    } else {
                        0
                    }
                }
                is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
                else -> 0
            }

            // Sum the heights of the items before it, minus the offset at it
            var totalHeight = 0
            // Adds stored even-index heights before pos and subtracts the odd-index offset at pos;
            // slots never measured count as zero.
            if (itemOffsets != null && pos >= 0) {
                for (i in 0 until pos) {
                    if (i * 2 < itemOffsets!!.size) {
                        totalHeight += itemOffsets!![i * 2]
                    }
                }
                if (pos * 2 + 1 < itemOffsets!!.size) {
                    totalHeight -= itemOffsets!![pos * 2 + 1]
                }
            }

            // Drive header shrink animation using Math.abs(totalHeight) as the scroll offset.
            val behavior = (this as ScrollListenerDelegate).behavior
            val contentView = behavior.contentView ?: return
            val scrollOffset = Math.abs(totalHeight).toFloat()

            val halfMaxHeight = behavior.maxHeight / 2f
            // Width shrinks by up to 2 * minHeight as the offset grows; e.g. maxHeight 200, offset
            // 0 gives headerWidth - 2 * minHeight, and offset 100 gives headerWidth.
            val w = (behavior.headerWidth - ((1.0f - Math.min(1.0f, scrollOffset / (behavior.maxHeight - halfMaxHeight))) * (behavior.minHeight * 2f))).toInt()
            behavior.contentLayoutParams!!.width = w
            contentView.layoutParams = behavior.contentLayoutParams
            // Alpha reaches 1 at an offset of half maxHeight and is not capped above that.
            contentView.alpha = scrollOffset / halfMaxHeight
        }
    }
}
