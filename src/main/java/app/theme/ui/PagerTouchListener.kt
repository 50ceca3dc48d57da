/*
 * Watches touches on a view: while the pager screen's header list has nothing to scroll, moves
 * with a vertical component post a delayed message to the activity's main handler. Each event
 * first starts a fake drag on the wallpaper pager if none is running, and false is always returned
 * so the view still handles the event itself.
 */
package app.theme.ui

import android.os.Message
import android.view.MotionEvent
import android.view.View
import com.welrovan.theme.store.WallpaperDetailPagerActivity

internal class PagerTouchListener(val pagerActivity: WallpaperDetailPagerActivity) : View.OnTouchListener {
    var startX = 0f
    var startY = 0f

    override fun onTouch(view: View, event : MotionEvent) : Boolean {
        val b = pagerActivity.binding
        if (!b.wallpaperViewPager.isFakeDragging) {
            b.wallpaperViewPager.beginFakeDrag()
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {

                val deltaX = event.x - startX
                val deltaY = event.y - startY

                val touchSlop = 0

                if (Math.sqrt((deltaY * deltaY + deltaX * deltaX).toDouble()) >= touchSlop) {

                    // True only when the header list fits and cannot scroll left or right.
                    val b1 = !b.headerRecyclerView.canScrollHorizontally(-1) && !b.headerRecyclerView.canScrollHorizontally(1)

                    if (deltaY != 0.0f && b1) {

                        val canScrollHorizontally = b.headerRecyclerView.canScrollHorizontally(deltaX.toInt())
                        if (!canScrollHorizontally) {

                            val msg = Message.obtain(pagerActivity.mainHandler)
                            msg.what = 1000
                            msg.obj = 1
                            // Removing the pending message first means a burst of moves yields one
                            // delivery, 100 ms after the last move.
                            pagerActivity.mainHandler.removeMessages(1000)
                            pagerActivity.mainHandler.sendMessageDelayed(msg, 100)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                startX = 0f
                startY = 0f
            }
        }

        return false
    }
}
