/*
 * Keeps activity.currentPosition as the pager's absolute scroll position in pixels, counting each
 * page as one screen width. For example, page 2 scrolled 100 pixels on a 1080-pixel screen gives
 * 2260.
 */
package app.theme.ui

import androidx.viewpager2.widget.ViewPager2
import com.welrovan.theme.store.WallpaperDetailPagerActivity

class WallpaperPageChangeCallback(val activity: WallpaperDetailPagerActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        activity.currentPosition = activity.displayMetrics.widthPixels * position + positionOffsetPixels
    }
}
