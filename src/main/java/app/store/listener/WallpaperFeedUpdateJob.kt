/*
 * Hides the wallpaper feed's loading view, then has its adapter rebind every item.
 */
package app.store.listener

import android.view.View
import com.welrovan.theme.store.view.WallpaperFeedView

class WallpaperFeedUpdateJob(val view: WallpaperFeedView) {
    suspend fun update() {
        view.binding.loadingView.visibility = View.GONE
        view.adapter.notifyDataSetChanged()
    }
}
