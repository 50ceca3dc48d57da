package com.welrovan.theme.store.view

import com.model.creative.launcher.R

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.binding.RecyclerFrameBase
import com.welrovan.theme.store.TabView
import app.helper.WallpaperUtil2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.store.listener.MultiFunction
import app.store.listener.SortComparator
import app.store.listener.WallpaperFeedAdapter
import model.WallpaperItem2
import kotlin.math.max
import kotlin.math.min

/**
 * Tab page showing a two-column wallpaper feed; coroutines run on the main scope and are never
 * cancelled by this class.
 */
class WallpaperFeedView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    TabView(context, attrs, defStyleAttr), CoroutineScope by MainScope() {

    /**
     * Built on an IO thread, then swapped in and the adapter told in one step on the UI thread.
     */
    val items = ArrayList<WallpaperItem2>()
    val adapter = WallpaperFeedAdapter(this)

    val spanCount = 2
    val itemSpacing = context.resources.getDimension(R.dimen.store_wallpaper_item_spacing).toInt()

    val binding: RecyclerFrameBase = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_feed_view, this, true)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = adapter.layoutManager
        binding.recyclerView.addItemDecoration(adapter.mItemDecoration)
    }

    override fun refresh() {
        // The config is read and parsed off the main thread; the new items and the adapter
        // notification are posted back.
        launch(Dispatchers.IO) {
            refreshItems(this@WallpaperFeedView)
        }.invokeOnCompletion {
            // Runs even if loading failed or was cancelled, so the list redraws with whatever
            // items holds.
            post { adapter.notifyDataSetChanged() }
        }
    }

    override fun loadData(arguments: Bundle?) {
        launch(Dispatchers.IO) {
            refreshItems(this@WallpaperFeedView)
        }.invokeOnCompletion {
            post { adapter.notifyDataSetChanged() }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    companion object {
        const val VIEW_TYPE = 0

        /**
         * Rebuilds items from the wallpaper config; an unreadable config leaves the feed empty.
         */
        @JvmStatic
        fun refreshItems(view: WallpaperFeedView) {
            val context = view.context
            val source = WallpaperUtil2.readConfig()

            val wallpapers = ArrayList<WallpaperItem2>()
            if (source != null) {
                val wallpaperList = WallpaperUtil2.parseWallpapers(source)
                val main = ArrayList<WallpaperItem2>()
                val full = ArrayList<WallpaperItem2>()
                val normal = ArrayList<WallpaperItem2>()

                // main holds at most six sorted items; the overflow goes to full until it has six, then to normal
                wallpaperList.forEach {
                    main.add(it)
                    if (main.size > 6) {
                        main.sortWith(SortComparator(MultiFunction(0)))
                        val toAdd = main.removeAt(main.size - 1)
                        if (full.size < 6) {
                            full.add(toAdd)
                        } else {
                            normal.add(toAdd)
                        }
                    }
                }

                wallpapers.addAll(main)
                wallpapers.addAll(full)
                // Caps the total near 20 but always takes at least one normal item when any exist:
                // with 6 main and 6 full, 8 normal are added; with 25 already present, still 1.
                wallpapers.addAll(normal.subList(
                    0,
                    min(max(1, 20 - wallpapers.size), normal.size)
                ))
                // Shuffling discards the main/full/normal order, so the ranking only decides which
                // items make the cut.
                wallpapers.shuffle()
            }

            // The list is swapped on the UI thread and the adapter is told in the same step, so the
            // list never sees a count it has not been notified of.
            view.post {
                synchronized(view.items) {
                    view.items.clear()
                    view.items.addAll(wallpapers)
                }
                view.adapter.notifyDataSetChanged()
            }
        }
    }
}
