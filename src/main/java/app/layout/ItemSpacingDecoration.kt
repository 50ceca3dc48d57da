package app.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even gaps in the wallpaper detail's two-column grid of recommended wallpapers: outer sides get
 * the full spacing, inner sides half, so two halves make one gap.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = (parent.resources.displayMetrics.density * 8).toInt()
        val params = view.layoutParams
        val column = if (params is StaggeredGridLayoutManager.LayoutParams) params.spanIndex else 0
        if (column == 0) {
            outRect.set(spacing, spacing / 2, spacing / 2, spacing / 2)
        } else {
            outRect.set(spacing / 2, spacing / 2, spacing, spacing / 2)
        }
    }
}
