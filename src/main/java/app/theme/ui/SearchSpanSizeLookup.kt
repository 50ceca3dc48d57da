package app.theme.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.welrovan.theme.store.ThemeSearchMainActivity

/**
 * The search results have one kind of item, one column wide each.
 */
class SearchSpanSizeLookup(val activity: ThemeSearchMainActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
