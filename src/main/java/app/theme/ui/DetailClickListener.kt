package app.theme.ui

import android.view.View
import model.ThemeItem

/**
 * A theme of the search results: opens its detail screen.
 */
class DetailClickListener(val adapter: SearchResultAdapter, val item: ThemeItem) : View.OnClickListener {
    override fun onClick(view: View) {
        app.util6.AppUtils.startThemeDetail(view.context, item)
    }
}
