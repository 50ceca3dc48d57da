/*
 * Builds MineFragment's pages on first request and caches them in the owner's pageViews, so each
 * page is created once and reused when the pager scrolls back to it. Page 2 also stores its list
 * view in the owner's wallpaperList.
 */
package app.pager2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.model.creative.launcher.R
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView

internal class TabPagerAdapter(val owner: MineFragment) : PagerAdapter() {
    override fun getCount(): Int {
        return owner.pageViews.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key object, so comparing the two
        // decides the match.
        return view.equals(obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View? = owner.pageViews[position]
        if (view == null) {
            when (position) {
                0 -> {
                    val headerTab =
                        LayoutInflater.from(owner.context).inflate(R.layout.mine_header, container, false) as TabView
                    headerTab.updateThemeName(owner.themeName)
                    headerTab.setupView(null)
                    headerTab.refresh()
                    // built after the fragment's resume (as it first shows): the page takes it now
                    if (owner.isResumed) headerTab.onResume()
                    view = headerTab
                }
                1 -> {
                    val wallpaperView = MineWallpaperView(owner.context, null)
                    wallpaperView.setupView(null)
                    view = wallpaperView
                }
                2 -> {
                    val wallpaperListView = LayoutInflater.from(owner.context)
                        .inflate(R.layout.mine_wallpaper_list, container, false)
                    owner.wallpaperList = wallpaperListView.findViewById<MineWallpaperRecyclerView>(R.id.mine_wallpaper_list)
                    owner.wallpaperList?.let {
                        it.showApplied = true
                        it.showFavorite = true
                        it.showDownloaded = true
                        it.selectedIndex = 0
                        it.loadWallpapers()
                    }
                    view = wallpaperListView
                }
                else -> {
                    val iconView = MineIconPackView(owner.context)
                    iconView.selectedPackage = owner.themeName
                    iconView.setupView(null)
                    view = iconView
                }
            }
            // Writing the view back to the owner is what lets onResume, onStart and
            // onActivityResult reach this page later.
            owner.pageViews[position] = view
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view is only detached; its slot in pageViews stays filled, so the same view and its
        // state come back on the next instantiateItem.
        container.removeView(owner.pageViews[position])
    }
}
