package app.coloricon

import android.os.Handler
import android.os.Looper
import app.pager2.WallpaperDetailFragment
import app.theme.ui.ThemeDetailAdapter

/**
 * Runs when a recommendation load ends: the list it filled is shown on the main thread. Kind 1 is
 * the theme detail's recommended themes, kind 2 the wallpaper detail's recommended wallpapers.
 */
class RecommendListener(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Handler(Looper.getMainLooper()).post {
            when (kind) {
                1 -> (target as ThemeDetailAdapter).notifyDataSetChanged()
                else -> (target as WallpaperDetailFragment).adapter.notifyDataSetChanged()
            }
        }
    }
}
