/*
 * Sets up a tabbed pager of live-wallpaper pages inside the store. In the full mode a
 * WallpaperLoadTask fetches the wallpapers once. Its callback fills the wallpapers list and passes
 * the same data to the all-wallpapers and category views. The companion's applySort later reorders
 * only the all-wallpapers view. Tab clicks move the pager, and attachPager links the tab strip to
 * it.
 */
package app.pager2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ThemeTabPagerBaseBinding
import app.store.listener.NavClickListener
import app.wallpaper.PageAdapter
import app.wallpaper.WallpaperLoadTask
import category.ItemComparator
import com.model.creative.launcher.R
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.category.CategoryRecycleView
import com.liveeffectlib.wallpaper.WallpaperRecyclerView
import java.util.Collections

/**
 * Builds either a single feed page or an all-wallpapers list plus a category list, depending on
 * simpleStore.
 */
class LiveWallpaperTabsFragment : StoreFragment() {
    private lateinit var binding: ThemeTabPagerBaseBinding
    private lateinit var mViewPageAdapter: PageAdapter
    /**
     * wallpaperList and categoryList are set only in the full mode and feedView only in the simple
     * mode; the others stay null, which is why every use goes through a safe call.
     */
    private var wallpaperList: WallpaperRecyclerView? = null
    private var categoryList: CategoryRecycleView? = null
    private var feedView: LiveWallpaperFeedView? = null
    /** The loaded wallpapers in their given order; the sort dialog re-sorts a copy of them. */
    val wallpapers = ArrayList<Any>()
    val pageViews = ArrayList<View>()
    val titles = ArrayList<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_wallpaper_tab_activity, container, false)
        mViewPageAdapter = PageAdapter()
        binding.pager.adapter = mViewPageAdapter
        binding.tabs.attachPager(binding.pager)
        if (simpleStore) {
            feedView = LiveWallpaperFeedView(requireContext(), null).also {
                mViewPageAdapter.addView(it)
            }
            binding.tabs.addTab(2, getString(R.string.latest)) {
                binding.pager.currentItem = 2
            }
            binding.pager.currentItem = 2
            binding.tabs.updateSelection(2)
        } else {
            // Inflated without a parent, so the list is looked up inside this root while the root
            // itself becomes the page.
            val wallpaperView = LayoutInflater.from(requireContext()).inflate(R.layout.wallpaper_list, null)
            wallpaperList = (wallpaperView.findViewById<WallpaperRecyclerView>(R.id.wallpaper_list)!!).apply {
                showHeader = false
                showFooter = false
            }
            val categoryView = LayoutInflater.from(requireContext()).inflate(R.layout.category_list, null)
            // A safe cast: if the inflated root is not a CategoryRecycleView, categoryList stays
            // null.
            categoryList = categoryView as? CategoryRecycleView

            mViewPageAdapter.addView(wallpaperView)
            mViewPageAdapter.addView(categoryList)

            val loadTask = WallpaperLoadTask(requireContext())
            // Runs with the loaded list; clearing first makes a repeated callback replace the held
            // wallpapers rather than append to them.
            loadTask.callback = {
                wallpapers.clear()
                wallpapers.addAll(it)
                wallpaperList?.setWallpapers(it)
                categoryList?.setWallpapers(it)
            }
            loadTask.execute()

            binding.pager.currentItem = 0

            binding.tabs.addTab(0, getString(R.string.all_wallpapers)) {
                binding.pager.currentItem = 0
            }
            binding.tabs.addTab(1, getString(R.string.category_name)) {
                binding.pager.currentItem = 1
            }
            binding.tabs.updateSelection(0)
        }
        // Called after the pages are added so the pager picks up the new page count.
        mViewPageAdapter.notifyDataSetChanged()

        binding.image.setOnClickListener(NavClickListener(this, 8))

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reloads the feed on every start; in the full mode feedView is null and nothing happens.
        feedView?.loadData(null)
    }

    companion object {
        // Shows a copy of the list: shuffled for 1, sorted for 2, unchanged otherwise
        @JvmStatic
        fun applySort(fragment: LiveWallpaperTabsFragment, items: ArrayList<Any>, sortId: Int) {
            // The copy leaves items and the fragment's wallpapers untouched, so each sort starts
            // again from the loaded order; for example, sortId 1 shows a new random order on every
            // call.
            val sortedCopy = ArrayList(items)
            when (sortId) {
                1 -> {
                    Collections.shuffle(sortedCopy)
                }
                2 -> {
                    sortedCopy.sortWith(ItemComparator(5))
                }
            }
            fragment.wallpaperList?.setWallpapers(sortedCopy)
        }
    }

}
