package app.videoclip.ui

import androidx.recyclerview.widget.RecyclerView
import com.videoclip.ClipContainer

/**
 * Reports horizontal scrolling of the thumbnail strip to the clip container.
 */
class ClipScrollListener(private val clipContainer: ClipContainer) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only horizontal movement counts; the true flag reports a settled range on every scroll
        // step.
        if (dx != 0) {
            clipContainer.onRangeChanged(true)
        }
    }
}
