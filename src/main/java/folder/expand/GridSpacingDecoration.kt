/*
 * Sets item offsets for a two-column grid whose items are 120 dp wide. One third of the width left
 * over beyond two items is used as the gap. Top and bottom offsets are larger at the first row and
 * the last item.
 */
package folder.expand

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val items: ArrayList<*>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val margin = (120 * Resources.getSystem().displayMetrics.density).toInt()
        val parentWidth = parent.measuredWidth
        val position = parent.getChildAdapterPosition(view)
        // For example, at density 1 with width 600: margin is 120 and spacing is (600 − 240) / 3 =
        // 120. An even position gets left 120, and an odd one gets 120 − (300 − 120 − 120) = 60.
        val spacing = (parentWidth - margin * 2) / 3

        // Tính lề trái theo chỉ số cột (position % 2)
        outRect.left = spacing - (parentWidth / 2 - margin - spacing) * (position % 2)

        // Positions 0 and 1 form the first row and get the full gap above them.
        if (position < 2) {
            outRect.top = spacing
        } else {
            outRect.top = spacing / 2
        }
        // Only the final index gets the full gap below it. Every other item, including the first
        // item of the last row, gets half.
        if (position <= (items.size - 2)) {
            outRect.bottom = spacing / 2
        } else {
            outRect.bottom = spacing
        }
    }
}
