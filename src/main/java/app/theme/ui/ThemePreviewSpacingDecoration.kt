/*
 * Adds spacing around the preview list items at layout positions 4 to 7.
 */
package app.theme.ui

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemePreviewActivity

class ThemePreviewSpacingDecoration(val activity : ThemePreviewActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildLayoutPosition(view)

        var bottomOffset = 0


        val metrics : DisplayMetrics =  activity.metrics
        bottomOffset = (metrics.widthPixels * 0.1).toInt()


        // They get 10 px above and a tenth of the screen width below, e.g. 108 px at 1080 px wide;
        // other items keep the base offsets.
        if (position in 4..7) {
            outRect.set(0, 10, 0, bottomOffset)
        }
    }
}
