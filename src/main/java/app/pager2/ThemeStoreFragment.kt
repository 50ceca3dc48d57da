/*
 * Hosts the theme store as tabbed pager pages. In simpleStore mode it builds a single feed page;
 * otherwise it builds latest and category pages, each with a matching tab. Pages are refreshed in
 * onStart, which also registers a receiver for theme install and uninstall actions. onStop
 * unregisters that receiver, and onDestroy clears the latest view's data and cancels the feed
 * view's scope.
 */
package app.pager2

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.model.creative.launcher.R
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.ThemeCategoryView
import com.welrovan.theme.store.ThemeLatestView
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.fragment.ThemeFragmentRegisterReceiverClosure
import com.welrovan.theme.store.view.ThemeFeedView
import app.binding.ThemeTabHeaderBaseBinding
import app.theme.ui.ViewPagerAdapter
import app.util.AppUtils

class ThemeStoreFragment : StoreFragment(), ViewPager.OnPageChangeListener {
    /**
     * Only the views for the active store mode are created, so the others stay null and the
     * lifecycle calls made on them through ?. do nothing.
     */
    var latestView: ThemeLatestView? = null
    var categoryView: ThemeCategoryView? = null
    val pages = ArrayList<View>()
    var currentPage = 0
    lateinit var binding: ThemeTabHeaderBaseBinding
    lateinit var receiver: BroadcastReceiver
    var feedView : ThemeFeedView? = null

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Keeps the tab highlight on whichever page the user swipes to.
     */
    override fun onPageSelected(position: Int) {
        currentPage = position
        binding.tabs.updateSelection(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme config is requested once, when the fragment is created, before any view is built.
        ThemeConfigService.requestThemeConfig(context)
        activity?.window?.setBackgroundDrawable(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.theme_tab_activity,
            parent,
            false
        )
        ThemeHelper.getThemePackageName(context)
        // The fragment can outlive its view, so pages are cleared to avoid adding views from an
        // earlier onCreateView again.
        pages.clear()

            if (simpleStore) {
                feedView = ThemeFeedView(requireContext(), null)
            } else {
                latestView = ThemeLatestView(requireContext(), null).also { it.setupView(null) }
                categoryView = ThemeCategoryView(requireContext()).also { it.setupView(null)}
            }
            if (simpleStore) {
                feedView?.let {
                    pages.add(it)
                    // The feed tab uses id 2, while the latest and category tabs use 0 and 1.
                    binding.tabs.addTab(2, getString(R.string.newest)) {}
                }
                currentPage = 2
                // The badge is hidden only in simple mode.
                binding.badge.visibility = View.GONE
            }
            else {
                latestView?.let {
                    pages.add(it)
                    binding.tabs.addTab(0, getString(R.string.newest)) {}
                }
                categoryView?.let {
                    pages.add(it)
                    binding.tabs.addTab(1, getString(R.string.them_nav_class)) {}
                }
                currentPage = 0
            }

        // The adapter is built after pages is filled, so it sees this call's views.
        binding.pager.adapter = ViewPagerAdapter(pages)
        binding.pager.currentItem = currentPage
        binding.tabs.updateSelection(currentPage)
        binding.pager.addOnPageChangeListener(this)
        // The search icon opens the theme search with the "theme" key.
        binding.icon.setOnClickListener { view: View -> AppUtils.openThemeSearch(view.context, "theme") }
        // 将pager和indicator绑定起来
        binding.tabs.attachPager(binding.pager)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        latestView?.clearData()
        feedView?.cancelScope()
    }

    override fun onStart() {
        super.onStart()
        latestView?.refresh()
        feedView?.refresh()

        // A new receiver is made on each onStart, paired with the unregister in onStop.
        receiver = ThemeFragmentRegisterReceiverClosure(this)
        val filter = IntentFilter()
        filter.addAction("com.welrovan.themeaction_uninstalled_theme")
        filter.addAction("com.welrovan.themeaction_installed_theme")
        try {
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. A failed registration is
            // only logged.
            ContextCompat.registerReceiver(requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // If onStart never assigned receiver, the lateinit access throws, and that exception
            // is caught here and printed like any other failure.
            requireContext().unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
