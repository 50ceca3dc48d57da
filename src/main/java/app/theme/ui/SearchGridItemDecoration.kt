/*
 * Adds spacing around search result cells arranged in two alternating columns, with full spacing
 * on the outer edges and half spacing between cells.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeSearchMainActivity

class SearchGridItemDecoration(val activity: ThemeSearchMainActivity, gridInfo: ThemeSearchAdapter) : RecyclerView.ItemDecoration() {
    val gridInfo: ThemeSearchAdapter = gridInfo

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        // The position equal to filteredWallpapers.size, one past the last result (for example
        // position 6 with 6 results), gets no offsets.
        if (position != activity.filteredWallpapers.size) {
            val spacing: Int = activity.tagPadding
            val halfSpace: Int = spacing / 2

            // Even positions are the left column, so two neighbouring halves add up to one full
            // gap. The top row, with positions below spanCount, gets no top spacing.
            if (position % 2 == 0) {
                outRect.set(spacing, if (position >= gridInfo.spanCount) halfSpace else 0, halfSpace, halfSpace)
            } else {
                outRect.set(halfSpace, if (position >= gridInfo.spanCount) halfSpace else 0, spacing, halfSpace)
            }
        }
    }
}
