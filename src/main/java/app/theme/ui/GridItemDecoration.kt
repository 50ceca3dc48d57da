/*
 * Spaces the preview adapter's items: previewPadding on top, bottom and between neighbours, with
 * previewSpacing on the outer left of the first item and the outer right of the last.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(private val spacing: ThemePreviewAdapter3):
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)

        val padding: Int
        // With one item, position 0 takes the first branch, so its right side gets previewPadding
        // rather than previewSpacing.
        padding = if (itemPosition == 0) {
            outRect.left = spacing.previewSpacing
            spacing.previewPadding
        } else if (itemPosition == spacing.itemCount - 1) {
            outRect.left = spacing.previewPadding
            spacing.previewSpacing
        } else {
            val tmp = spacing.previewPadding
            outRect.left = tmp
            tmp
        }
        outRect.right = padding
        outRect.bottom = spacing.previewPadding
        outRect.top = spacing.previewPadding
    }
}
