/*
 * Spaces search results in two columns: even positions get full tagPadding on the left, odd ones
 * on the right, and half elsewhere, so tagPadding 20 gives 20 at both edges and 10 + 10 between
 * columns.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeSearchMainActivity

class SearchItemDecoration(private val activity: ThemeSearchMainActivity):
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // set spaces
        if (itemPosition != activity.filteredThemes.size) {
            if (itemPosition % 2 == 0) { // set space
                outRect.set(activity.tagPadding,activity.tagPadding/2,activity.tagPadding/2, activity.tagPadding/2)
            } else {
                outRect.set(activity.tagPadding/2,activity.tagPadding/2, activity.tagPadding,activity.tagPadding/2)
            }
        }
    }
}
