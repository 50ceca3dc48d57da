/*
 * Shows the wallpaper section of the store as a tabbed pager built from ready-made views handed to
 * ViewPagerAdapter. The fragment is its own page-change listener, so swipes update currentPage and
 * the tab highlight, while tab clicks go through selectPage to move the pager. Between onStart and
 * onStop a receiver listens for theme install and uninstall broadcasts. Each view creation also
 * asks WpaperConfigService for a config update.
 */
package app.pager2

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.binding.ThemeTabPagerBaseBinding2
import app.helper.WallpaperUtil2
import app.theme.ui.ViewPagerAdapter
import com.model.creative.launcher.R
import com.welrovan.theme.store.WallpaperCategoryView
import com.welrovan.theme.store.WallpaperLatestView
import com.welrovan.theme.store.config.WpaperConfigService
import com.welrovan.theme.store.fragment.WallpaperFragmentRegisterReceiverClosure
import com.welrovan.theme.store.view.WallpaperFeedView

/**
 * Hosts either one feed page or the latest and category pages, chosen by simpleStore, and keeps the
 * pager and tab strip on the same index.
 */
class WallpaperFragment : StoreFragment(), ViewPager.OnPageChangeListener {
    private lateinit var binding: ThemeTabPagerBaseBinding2
    var latestView: WallpaperLatestView? = null
    var categoryView: WallpaperCategoryView? = null
    var feedView: WallpaperFeedView? = null
    private val pageViews = ArrayList<View>()
    /**
     * The index last selected; selectPage compares against it so that clicking the tab already
     * shown does not reset the pager.
     */
    private var currentPage: Int = 0
    /**
     * Replaced by a new instance on each onStart and unregistered in the matching onStop.
     */
    private lateinit var receiver: WallpaperFragmentRegisterReceiverClosure

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WallpaperUtil2.ensureDirs()
        // Clears the hosting activity's window background; if there is no activity yet, nothing
        // happens.
        activity?.window?.setBackgroundDrawable(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.play_wallpaper_activity, container, false)

        if (simpleStore) {
            feedView = WallpaperFeedView(requireContext(), null)
            // The feed loads when the view is built, while the latest page refreshes in onStart
            // instead.
            feedView?.loadData(null)
        } else {
            latestView = WallpaperLatestView(requireContext(), null)
            categoryView = WallpaperCategoryView(requireContext())
            categoryView?.setupView(null)
        }

        // Cleared so that a rebuilt view does not keep pages from the previous one.
        pageViews.clear()
        if (simpleStore) {
            feedView?.let {
                pageViews.add(it)
                binding.tabs.addTab(2, getString(R.string.latest)) {
                    selectPage(2)
                }
            }
            currentPage = 2
        } else {
            currentPage = 0
            latestView?.let {
                pageViews.add(it)
                binding.tabs.addTab(0, getString(R.string.latest)) {
                    selectPage(0)
                }
            }
            categoryView?.let {
                pageViews.add(it)
                binding.tabs.addTab(1, getString(R.string.category_name)) {
                    selectPage(1)
                }
            }
        }
        val adapter = ViewPagerAdapter(pageViews)
        binding.pager.adapter = adapter
        // Pager and tab strip are set to the same starting index before the listener attaches, so
        // this first selection is not reported to onPageSelected.
        binding.pager.currentItem = currentPage
        binding.tabs.updateSelection(currentPage)
        binding.pager.addOnPageChangeListener(this)
        binding.tabs.attachPager(binding.pager)
        WpaperConfigService.requestConfigUpdate(requireContext())

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        latestView?.clearData()
    }
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Keeping currentPage in step here is what lets selectPage skip a click on the tab already
        // shown; for example, after swiping to page 1, clicking tab 1 does nothing.
        currentPage = position
        binding.tabs.updateSelection(position)
    }

    fun selectPage(page: Int) {
        if (currentPage != page) {
            binding.pager.setCurrentItem(page)
        }
    }

    override fun onStart() {
        super.onStart()
        latestView?.refresh()
        receiver = WallpaperFragmentRegisterReceiverClosure(this)
        val filter = IntentFilter().apply {
            addAction("com.welrovan.themeaction_uninstalled_theme")
            addAction("com.welrovan.themeaction_installed_theme")
        }
        try {
            // Not exported, so broadcasts from other apps do not reach it; a failure here is
            // printed, and the unregister in onStop then fails and is printed too.
            ContextCompat.registerReceiver(requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            requireContext().unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
