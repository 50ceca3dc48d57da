/*
 * Forwards RecyclerView scroll callbacks, after the superclass has handled them, to the scroll
 * listener of a CustomRecyclerView captured at construction.
 */
package app.store.listener

import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.view.CustomRecyclerView
import com.welrovan.theme.store.view.WallpaperDetailHeadBehavior

class ScrollListenerDelegate : WallpaperDetailScrollListener {
    val behavior: WallpaperDetailHeadBehavior
    val recyclerView: RecyclerView
    var listener: RecyclerView.OnScrollListener? = null
    
    constructor(behavior: WallpaperDetailHeadBehavior, rv: RecyclerView) : super() {
        this.behavior = behavior
        this.recyclerView = rv
        // The listener is read once here, so a later change to rv.scrollListener is not forwarded;
        // for any other RecyclerView it stays null and only the superclass runs.
        if (rv is CustomRecyclerView) {
            this.listener = rv.scrollListener
        }
    }
    
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val delegateListener = listener ?: return
        delegateListener.onScrollStateChanged(recyclerView, newState)
    }
    
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val delegateListener = listener ?: return
        delegateListener.onScrolled(recyclerView, dx, dy)
    }
}
