/*
 * Runs the user's own-content screen in the store as four tabbed pages, whose views
 * TabPagerAdapter builds on demand into pageViews. From onCreate to onDestroy the fragment listens
 * for mine and favorite data-change broadcasts. It forwards activity results to the wallpapers
 * page, and on resume and start it passes lifecycle calls to whichever pages exist. It also tracks
 * the applied theme package name and pushes a change into the themes and icon-pack pages once they
 * are built.
 */
package app.pager2

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.ThemeTabHeaderBaseBinding
import app.store.listener.DelegatingCallback
import com.model.creative.launcher.R
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.fragment.MineFragmentRegisterRevClosure
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView

/**
 * Four lazily built tabs: themes, saved wallpapers, live wallpapers and icon packs, held in
 * pageViews by index.
 */
class MineFragment : StoreFragment() {
    lateinit var binding: ThemeTabHeaderBaseBinding
    var receiver: MineFragmentRegisterRevClosure? = null
    /**
     * Package name of the current theme, read in onCreate and refreshed in onResume; pages built
     * later read it from here.
     */
    lateinit var themeName: String
    val pageViews = ArrayList<View?>()
    var wallpaperList: MineWallpaperRecyclerView? = null

    fun selectTab(tab: Int) {
        binding.pager.setCurrentItem(tab, true)
        binding.tabs.updateSelection(tab)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Page 1 is null until it is first shown, so the size and type check keeps results from
        // reaching a page that does not exist yet.
        if (pageViews.size > 1 && pageViews[1] is MineWallpaperView) {
            (pageViews[1] as MineWallpaperView).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeName = ThemeHelper.getThemePackageName(context)
        receiver = MineFragmentRegisterRevClosure(this).also {
            val filter = IntentFilter().apply {
                addAction("action_mine_data_change")
                addAction("action_favorite_data_change")
            }
            try {
                // Registered as not exported, so other apps' broadcasts do not reach it; a failed
                // registration is only printed, and the receiver is still kept.
                ContextCompat.registerReceiver(requireContext(), it, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val currentPage = arguments?.getInt("EXTRA_CURRENT_THEME", 0) ?: 0
        // Only the value 3 picks the icon-pack tab; any other value, such as 1, falls back to tab
        // 0.
        val tabIndex = if (currentPage == 3) {
            3
        } else {
            0
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_tab_activity, container, false)
        binding.tabs.addTab(0, getString(R.string.transform_hint_label)) {
            binding.pager.setCurrentItem(0, true)
        }
        binding.tabs.addTab(
            1,
            getString(R.string.tab_wallpapers),
            DelegatingCallback(this, 9)
        )
        binding.tabs.addTab(2, getString(R.string.live_wallpaper_label)) {
            binding.pager.setCurrentItem(2, true)
        }
        binding.tabs.addTab(3, getString(R.string.apps_hint_label)) {
            binding.pager.setCurrentItem(3, true)
        }
        binding.badge.setVisibility(View.GONE)
        binding.icon.setVisibility(View.GONE)
        // Pages are created lazily by TabPagerAdapter
        pageViews.clear()
        pageViews.add(null)
        pageViews.add(null)
        pageViews.add(null)
        pageViews.add(null)
        binding.tabs.updateSelection(tabIndex)
        binding.tabs.attachPager(binding.pager)
        binding.pager.setAdapter(TabPagerAdapter(this))
        binding.pager.addOnPageChangeListener(PagerChangeListener(this))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching swallows the error that unregisterReceiver throws when the earlier
        // registration failed.
        runCatching {
            receiver?.let {
                requireContext().unregisterReceiver(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The pages built so far take the resume (the themes page builds its list on its first).
        for (view in pageViews) {
            (view as? TabView)?.onResume()
        }
        ThemeHelper.getThemePackageName(context).let { currentTheme ->
            if (themeName != currentTheme) {
                this.themeName = currentTheme
                if (pageViews.size > 0 && pageViews[0] != null) {
                    (pageViews[0] as TabView).updateThemeName(themeName)
                }
                if (pageViews.size > 3 && pageViews[3] != null) {
                    (pageViews[3] as MineIconPackView).selectedPackage = themeName
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes every built page on each start; null slots fail the safe cast and are skipped.
        for (view in pageViews) {
            (view as? TabView)?.refresh()
        }
    }
}
