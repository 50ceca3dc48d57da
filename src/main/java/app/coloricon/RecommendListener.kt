package app.coloricon

import app.pager2.RefreshCoroutine
import app.pager2.WallpaperDetailFragment
import app.theme.ui.RefreshContinuation
import app.theme.ui.ThemeDetailAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs when a recommendation load ends: the list it filled is shown on the main thread. Kind 1 is
 * the theme detail's recommended themes (refreshed by the compiled coroutine body
 * RefreshContinuation), kind 2 the wallpaper detail's recommended wallpapers (RefreshCoroutine).
 */
class RecommendListener(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                GlobalScope.launch(Dispatchers.Main, block = RefreshContinuation(target as ThemeDetailAdapter, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                GlobalScope.launch(Dispatchers.Main, block = RefreshCoroutine(target as WallpaperDetailFragment, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
