package app.store.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.view.ThemeFeedView

class ThemeFeedScrollListener(
    val feedView: ThemeFeedView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Accumulates vertical scroll distance, so the value returns to zero only when the list is
        // back at its starting offset.
        feedView.page += dy

        // The button is shown only at offset zero and hidden once scrolled.
        feedView.scrollTopButton.visibility =
            if (feedView.page == 0) View.VISIBLE else View.GONE
    }
}
