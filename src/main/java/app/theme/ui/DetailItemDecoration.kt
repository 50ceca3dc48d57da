package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helper.LauncherUtils2
import com.welrovan.theme.store.ThemeDetailActivity

class DetailItemDecoration(private val activity: ThemeDetailActivity, private val adapter: ThemeDetailAdapter):
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // The positions in the final row of the two-column grid get a 100dp bottom margin. With an
        // odd item count that row holds only the last item. Other rows get half of the
        // spacing at the bottom.
        val bottom: Int =
            if (itemPosition >= (activity.items.size - 1) / 2 * 2) {
                LauncherUtils2.dpToPx(adapter.context, 100.0f)
            } else {
                activity.itemSpacing / 2
            }
        // Even positions sit in the left column and odd positions in the right. The outer edge
        // gets the full spacing and the inner edge half, so two neighbours together make one full
        // gap. The first row gets no top offset.
        if (itemPosition % 2 == 0) {
            outRect[activity.itemSpacing, if (itemPosition < 2) 0 else activity.itemSpacing / 2, activity.itemSpacing / 2] =
                bottom
        } else {
            outRect[activity.itemSpacing / 2, if (itemPosition < 2) 0 else activity.itemSpacing / 2, activity.itemSpacing] =
                bottom
        }
    }
}
