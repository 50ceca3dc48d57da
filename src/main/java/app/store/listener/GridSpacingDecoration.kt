/*
 * Sets horizontal margins for items in a single row. The first item gets the edge dimension on its
 * leading side and the last item gets it on its trailing side. Every other side gets the regular
 * spacing, and the sides swap in right-to-left layouts.
 */
package app.store.listener

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helper.LauncherUtils2

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    var edgeSpacing: Int = 0
    var spacing: Int = 0
    val includeEdge: Boolean = true
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        
        val position = parent.getChildAdapterPosition(view)
        // Both dimensions are read from resources on every call, so the fields only hold the
        // latest values.
        this.edgeSpacing = parent.resources.getDimension(2131166987).toInt()
        this.spacing = parent.resources.getDimension(2131166984).toInt()
        // The sides swap only when LauncherUtils2.supportRtl is set and the layout direction is
        // not 0 (left to right).
        val isLeftToRight: Boolean = !(LauncherUtils2.supportRtl && parent.layoutDirection != 0)
        
        // A list with one item only takes this branch, so that item gets first-item margins.
        if (position == 0) {
            outRect.left = if (isLeftToRight) this.edgeSpacing else this.spacing
            outRect.right = if (isLeftToRight) this.spacing else this.edgeSpacing
            return
        }
        
        if (!this.includeEdge || position != adapter.itemCount - 1) {
            outRect.right = this.spacing
            outRect.left = this.spacing
            return
        }
        
        outRect.right = if (isLeftToRight) this.edgeSpacing else this.spacing
        outRect.left = if (isLeftToRight) this.spacing else this.edgeSpacing
    }
}
