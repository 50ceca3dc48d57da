/*
 * Shows the wallpaper passed as "extra_bean", followed by up to two random wallpapers from
 * WallpaperUtil2.cachedWallpapers. The same beans list feeds three views, whose positions share
 * indexes: a snapping horizontal preview header, bottomViewPager with one fragment per wallpaper,
 * and wallpaperViewPager, which ignores touch. selectPage and the registered scroll, page-change
 * and touch helpers keep the three views on the same page. Glide requests follow the pause and
 * resume lifecycle, and the memory cache is cleared on destroy.
 */
package com.welrovan.theme.store

import com.model.creative.launcher.R

import app.store.listener.GridSpacingDecoration
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.theme.store.view.WallpaperDetailPositionBehavior
import com.welrovan.theme.store.view.WallpaperDetailScrollBehavior
import com.midelor.ToolbarActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import app.image.ProgressRegistry
import app.binding.WallpaperDetailBinding
import app.theme.ui.MessageHandler
import app.theme.ui.PagerTouchListener
import app.theme.ui.ThemePagerSnapHelper
import app.theme.ui.WallpaperHeaderScrollListener
import app.theme.ui.WallpaperPageChangeCallback
import app.gallery2.BundleFragmentAdapter
import app.gallery2.WallpaperHost
import app.gallery2.WallpaperListAdapter
import app.gallery2.WallpaperPreviewAdapter
import app.gallery2.WallpaperPreviewListener
import model.WallpaperItem2
import app.helper.WallpaperUtil2

class WallpaperDetailPagerActivity : ToolbarActivity(), WallpaperPreviewListener, WallpaperHost {

    /**
     * Index 0 is always the wallpaper from the intent. Any random picks follow it, and every
     * adapter below indexes into this same list.
     */
    lateinit var beans: ArrayList<WallpaperItem2>
    val wallpapers = ArrayList<WallpaperItem2>()
    lateinit var displayMetrics: DisplayMetrics
    val isPendingScroll = true
    var currentPosition = 0
    lateinit var binding: WallpaperDetailBinding
    lateinit var wpHeaderPreviewAdapter: WallpaperPreviewAdapter
    lateinit var bottomDetailAdapter:BundleFragmentAdapter
    lateinit var wpHeaderLayoutManager:LinearLayoutManager
    lateinit var headerOrientationHelper: OrientationHelper
    lateinit var wallpaperDetailScrollBehavior: WallpaperDetailScrollBehavior
    val mainHandler = MessageHandler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_POSITION = 0
    }

    // moves both pagers to the given page, ending any fake drag first
    fun selectPage(position: Int) {
        // Each pager is set only when its position differs. A ViewPager2 refuses to change its
        // current item while fake dragging, so an active fake drag is ended first.
        if (position != binding.bottomViewPager.currentItem) {
            if (binding.bottomViewPager.isFakeDragging) {
                binding.bottomViewPager.endFakeDrag()
            }
            binding.bottomViewPager.currentItem = position
        }
        if (position != binding.wallpaperViewPager.currentItem) {
            if (binding.wallpaperViewPager.isFakeDragging) {
                binding.wallpaperViewPager.endFakeDrag()
            }
            binding.wallpaperViewPager.currentItem = position
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_wallpaper_new_detail_activity)
        // Without the extra, the activity finishes right after inflating the layout, and none of
        // the setup below runs. A bean of another type fails the cast and throws.
        val bean = intent.extras?.get("extra_bean") ?: return finish()
        displayMetrics = resources.displayMetrics
        beans = arrayListOf(bean as WallpaperItem2)
        val cachedWallpapers = WallpaperUtil2.cachedWallpapers

		if (cachedWallpapers.isNotEmpty()) {
            wallpapers.addAll(cachedWallpapers)
        }

        // The shuffle works on a copy, so the cached list keeps its order. With five cached
        // wallpapers two are added (beans size 3); with one cached, one is added (size 2); with
        // none, beans holds only the intent's wallpaper.
        if (wallpapers.isNotEmpty()) {
            val clone = ArrayList(wallpapers)
            Collections.shuffle(clone)
            beans.addAll(clone.subList(0, Math.min(2, wallpapers.size)))
        }

        wpHeaderPreviewAdapter = WallpaperPreviewAdapter(this,beans)
        wpHeaderPreviewAdapter.listener = this
        binding.headerRecyclerView.adapter = wpHeaderPreviewAdapter
        wpHeaderLayoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        binding.headerRecyclerView.layoutManager = wpHeaderLayoutManager
        headerOrientationHelper = OrientationHelper.createOrientationHelper(binding.headerRecyclerView.layoutManager, OrientationHelper.HORIZONTAL)

        val pagerSnapHelper = ThemePagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.headerRecyclerView)
        // Adds the spacing decoration only when none is attached, so the header never stacks two.
        if (binding.headerRecyclerView.itemDecorationCount == 0) binding.headerRecyclerView.addItemDecoration(GridSpacingDecoration())
        binding.headerRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.bottomViewPager.overScrollMode = View.OVER_SCROLL_NEVER
        // The wallpaper pager moves only through code such as selectPage, never through its own
        // swipes.
        binding.wallpaperViewPager.isUserInputEnabled = false
        // ViewPager2 hosts its pages in an inner RecyclerView. Overscroll is turned off there as
        // well, because setting it on the pager alone does not reach that child.
        val vp2Child = binding.bottomViewPager.getChildAt(0)
        if (vp2Child is RecyclerView) {
            vp2Child.overScrollMode = View.OVER_SCROLL_NEVER // 滑动到头的反馈动画
        }

        // The three dimensions are added on top of one another. The header's top padding grows by
        // px48 + px56 + top_drag_line, and its other paddings are unchanged.
        val topInsetLeft = resources.getDimensionPixelOffset(R.dimen.px48)
        val topInsetTop = resources.getDimensionPixelOffset(R.dimen.px56) + topInsetLeft
        val topInsetRight = resources.getDimensionPixelOffset(R.dimen.top_drag_line) + topInsetTop
        val paddingLeft = binding.headerRecyclerView.paddingLeft
        val paddingTop = binding.headerRecyclerView.paddingTop + topInsetRight
        val paddingRight = binding.headerRecyclerView.paddingRight
        val paddingBottom = binding.headerRecyclerView.paddingBottom
        binding.headerRecyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // The behavior holds the bottom pager only through a weak reference, so it does not keep
        // the pager alive on its own.
        wallpaperDetailScrollBehavior = WallpaperDetailScrollBehavior(this, null)
        wallpaperDetailScrollBehavior.viewPagerWeak = WeakReference(binding.bottomViewPager)
        // The copy keeps the header's existing size and margins while adding the scroll behavior,
        // which CoordinatorLayout reads from the layout params.
        var layoutParams = CoordinatorLayout.LayoutParams(binding.headerRecyclerView.layoutParams)
        layoutParams.behavior = wallpaperDetailScrollBehavior
        binding.headerRecyclerView.layoutParams = layoutParams

        layoutParams = CoordinatorLayout.LayoutParams(binding.bottomViewPager.layoutParams)
        val size = Point()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
        // The bottom pager is made the display height minus px48, so it can extend far beyond the
        // space below the header.
        layoutParams.height = size.y - resources.getDimensionPixelOffset(R.dimen.px48)
        layoutParams.behavior = WallpaperDetailPositionBehavior()
        binding.bottomViewPager.layoutParams = layoutParams

        // Bundles are built in beans order, so fragment i in the bottom pager shows the same
        // wallpaper as header item i.
        val bundleList = ArrayList<Bundle>()
        for (i in beans.indices) {
            val b = Bundle()
            b.putSerializable("wallpaper_data", beans[i])
            bundleList.add(b)
        }

        bottomDetailAdapter = BundleFragmentAdapter(this, bundleList)
        binding.bottomViewPager.adapter = bottomDetailAdapter

        val headerScrollListener = WallpaperHeaderScrollListener(this)
        binding.headerRecyclerView.addOnScrollListener(headerScrollListener)

        // Each pager keeps one page on each side of the current one laid out.
        binding.bottomViewPager.offscreenPageLimit = 1
        binding.wallpaperViewPager.offscreenPageLimit = 1
        val vpp2ChangeCallback = WallpaperPageChangeCallback(this)
        binding.bottomViewPager.registerOnPageChangeCallback(vpp2ChangeCallback)

        val vp2TouchListener = PagerTouchListener(this)
        binding.headerRecyclerView.setOnTouchListener(vp2TouchListener)

        val mWallpaperListAdapter = WallpaperListAdapter(this, beans)
        binding.wallpaperViewPager.adapter = mWallpaperListAdapter
        mWallpaperListAdapter.host =
                this
    }

    override fun onDestroy() {
        super.onDestroy()
        Glide.get(this).clearMemory()
        // This clears every listener in the shared registry, not just the ones added by this
        // activity.
        ProgressRegistry.listeners.clear()
    }

    override fun onPause() {
        super.onPause()
        // Image loads stop while the activity is paused and restart in onResume.
        Glide.with(this).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }
}
