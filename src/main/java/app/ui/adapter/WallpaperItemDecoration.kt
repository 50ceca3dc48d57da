/*
 * Computes offsets for a three-column grid. It takes the leftover width after three cells of the
 * adapter's width and uses it to set a left inset that shrinks with each column.
 */
package app.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.toolboxlib.views.ToolboxWallpaperView

class WallpaperItemDecoration(val toolboxView: ToolboxWallpaperView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val halfSpacing = this.toolboxView.spacing / 2

        val remaining = this.toolboxView.binding.recycler.measuredWidth -
                this.toolboxView.binding.recycler.paddingLeft -
                this.toolboxView.binding.recycler.paddingRight -
                this.toolboxView.spacing * 4

        val width = remaining / 3
        // Example: measured width 1080, no padding and spacing 24 give width 328 and overlap (1080
        // - 984) / 3 = 32. The left insets are then 24, 16 and 8 for columns 0, 1 and 2. Column 0
        // gets no bottom offset; the other columns get half spacing.
        val overlap = (this.toolboxView.binding.recycler.measuredWidth - width * 3) / 3

        when (val column = position % 3) {
            0 -> outRect.set(this.toolboxView.spacing, halfSpacing, 0, 0)
            else -> outRect.set(this.toolboxView.spacing - (overlap - this.toolboxView.spacing) * column, halfSpacing, 0, halfSpacing)
        }
    }
}
