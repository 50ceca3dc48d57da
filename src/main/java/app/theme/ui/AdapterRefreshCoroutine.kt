/*
 * Rebinds every item of the preview activity's adapter via notifyDataSetChanged.
 */
package app.theme.ui

import com.welrovan.theme.store.ThemePreviewActivity

class AdapterRefreshCoroutine(private val activity: ThemePreviewActivity) {

    fun refresh() {
        activity.adapter.notifyDataSetChanged()
    }
}
