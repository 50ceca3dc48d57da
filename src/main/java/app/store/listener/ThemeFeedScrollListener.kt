package app.store.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.view.ThemeFeedView

class ThemeFeedScrollListener(
    val feedView: ThemeFeedView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Reads the current vertical scroll offset, which is zero only when the list is
        // back at its starting offset.
        val offset = recyclerView.computeVerticalScrollOffset()

        // The button is hidden only at offset zero and shown once scrolled.
        feedView.scrollTopButton.visibility =
            if (offset == 0) View.GONE else View.VISIBLE
    }
}
