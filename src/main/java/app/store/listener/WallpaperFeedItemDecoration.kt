/*
 * Spaces the cells of a two-column grid, leaving the trailing cell at position items.size with no
 * offsets. Even positions get full spacing on their left, odd positions on their right, half
 * spacing on the inner side and bottom. Cells get top spacing only from the second row on.
 */
package app.store.listener

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.view.WallpaperFeedView

/**
 * Adds gap between items in a 2-column wallpaper grid
 */
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
class WallpaperFeedItemDecoration(val feedView: WallpaperFeedView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val totalCount = feedView.items.size

        if (position != totalCount) {
            val spacing = feedView.itemSpacing
            val halfSpacing = spacing / 2
            // With spacing 16 and spanCount 2, position 0 gets left 16, top 0, right 8, bottom 8,
            // and position 3 gets 8, 8, 16, 8.
            if (position % 2 == 0) {
                outRect.set(spacing, if (position >= feedView.spanCount) halfSpacing else 0, halfSpacing, halfSpacing)
            } else {
                outRect.set(halfSpacing, if (position >= feedView.spanCount) halfSpacing else 0, spacing, halfSpacing)
            }
        }
    }
}
