/*
 * Spaces a two-column live wallpaper grid: outer edges get the full spacing and inner sides get
 * half, so every gap comes out equal.
 */
package app.store.listener

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.view.LiveWallpaperFeedView

class FeedItemDecoration(val feedView: LiveWallpaperFeedView) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The position equal to items.size lies past every item and gets no offsets.
        if (position != feedView.items.size) {
            val spacing = feedView.itemSpacing
            val halfSpacing = spacing / 2
            val column = position % 2
            val top = if (position >= feedView.spanCount) halfSpacing else 0
            if (column == 0) {
                // With spacing 20, position 0 gets left 20, top 0, right 10 and bottom 10;
                // position 3 with spanCount 2 gets left 10, top 10, right 20 and bottom 10.
                outRect.set(spacing, top, halfSpacing, halfSpacing)
            } else {
                outRect.set(halfSpacing, top, spacing, halfSpacing)
            }
        }
    }
}
