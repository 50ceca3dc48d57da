/*
 * Spaces the theme cards: full itemSpacing on the outer left and right edges, half between
 * columns, half below every card, and half above cards past the first row. The trailing more item
 * at position themes.size gets no offsets. With itemSpacing 16 and spanCount 2, position 0 gets
 * (16, 0, 8, 8) and position 3 gets (8, 8, 16, 8).
 */
package app.store.listener

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.view.ThemeFeedView

class ThemeFeedItemDecoration(val feedView: ThemeFeedView) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        if (position != feedView.themes.size) {
            val itemSpacing = feedView.itemSpacing
            val halfSpacing = itemSpacing / 2
            var top = 0

            // Even positions are treated as the left column, which matches a two-column grid.
            if (position % 2 == 0) {
                val right = halfSpacing
                val bottom = halfSpacing
                // Cards in the first row get no top offset.
                if(position >= feedView.spanCount) {
                    top = halfSpacing
                }
                outRect.set(itemSpacing, top, right, bottom)
            } else {
                val bottom = halfSpacing
                if(position >= feedView.spanCount) {
                    top = halfSpacing
                }
                outRect.set(halfSpacing, top, itemSpacing, bottom)
            }
        }
    }
}
