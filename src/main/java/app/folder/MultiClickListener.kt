package app.folder

import android.view.View
import model.ThemeItem

/**
 * Merged click listener of the theme lists: kind 1 is a recommended theme of the theme detail,
 * which opens that theme's detail.
 */
class MultiClickListener(val kind: Int, val adapter: Any, val item: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> app.util6.AppUtils.startThemeDetail(view.context, item as ThemeItem)
            else -> throw IllegalStateException("no job for kind $kind")
        }
    }
}
