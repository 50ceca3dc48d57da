/*
 * Adds spacing to a two-column grid: full spacing at the outer edges, half spacing on each side of
 * the gap between columns, and no top offset on the first row.
 */
package app.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.toolboxlib.views.ToolboxThemeView

class ThemeItemDecoration(val toolboxView: ToolboxThemeView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // Example with spacing 20 and spanCount 2: item 0 gets (20, 0, 10, 10) and item 3 gets
        // (10, 10, 20, 10), so the column gap is 10 + 10. An odd spacing rounds the half down, so
        // 15 gives 7. A view with no adapter position (-1) falls into the odd branch.
        if (position != this.toolboxView.items.size) {
            val halfSpacing = this.toolboxView.spacing / 2
            if (position % 2 == 0) {
                outRect.set(
                    this.toolboxView.spacing,
                    if (position < this.toolboxView.spanCount) 0 else halfSpacing,
                    halfSpacing,
                    halfSpacing
                )
            } else {
                outRect.set(
                    halfSpacing,
                    if (position < this.toolboxView.spanCount) 0 else halfSpacing,
                    this.toolboxView.spacing,
                    halfSpacing
                )
            }
        }
    }
}
