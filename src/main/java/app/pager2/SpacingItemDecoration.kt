/*
 * Adds vertical spacing only to grid positions 4 to 7, the second group of four. Those items get
 * 10 pixels above and a tenth of the screen width below.
 */
package app.pager2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val fragment: ShapePickerFragment) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildLayoutPosition(view)
        val displayMetrics = fragment.displayMetrics
        // On a 1080-pixel-wide screen the bottom gap is 108 pixels. Other positions keep the
        // offsets set by super.
        val spany = (displayMetrics.widthPixels * 0.1).toInt()
        if (itemPosition >= 4 && itemPosition < 8) {
            outRect.set(0, 10, 0, spany)
        }
    }
}
