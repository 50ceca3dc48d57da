/*
 * Shows a toolbox screen with two four-column grids of tool entries, one for app tools and one for
 * phone tools, plus theme and wallpaper views in the footer. The theme and wallpaper entries come
 * from companion lists that other code fills. onCreate builds both grids and fills the footer from
 * those lists. It then registers a receiver so that a "theme_wallpaper_items_change" broadcast
 * refills the footer. onDestroy clears the shared lists and unregisters the receiver, and
 * subclasses may override the two open init methods.
 */
package com.welrovan.toolboxlib

import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.welrovan.toolboxlib.views.ToolboxThemeView
import com.welrovan.toolboxlib.views.ToolboxWallpaperView
import com.midelor.ToolbarActivity
import com.umeng.analytics.MobclickAgent
import app.databinding.ListsBinding
import app.ui.adapter.ThemeEntry
import app.ui.adapter.WallpaperEntry
import app.toolbox.picker.ToolboxAdapter
import app.toolbox.picker.ToolboxEntry
import app.toolbox.picker.ToolboxWrapCallback
import ui.setDecorFitsSystemWindows

open class ToolboxActivity : ToolbarActivity() {
    /**
     * Each list is filled by its init method, which onCreate calls before building that list's
     * adapter, so the adapter gets the full list from the start.
     */
    val appManagerItems = ArrayList<ToolboxEntry>()
    val phoneManagerItems = ArrayList<ToolboxEntry>()
    lateinit var binding: ListsBinding
    /**
     * Created and registered at the end of onCreate; unregistered in onDestroy.
     */
    private var receiver: ToolboxReceiver?= null
    /**
     * Footer views are created on the first non-empty list and reused after that, so repeated
     * broadcasts add no duplicate views.
     */
    private var themeView: ToolboxThemeView? = null
    private var wallpaperView: ToolboxWallpaperView? = null

    /**
     * Appends six entries, each with an icon, a key string and a localized title. It appends
     * rather than replaces, so a second call would duplicate the entries.
     */
    open fun initAppManagerItems() {
        appManagerItems.add(
            ToolboxEntry(
                R.drawable.apps_manager,
                "apps_manager",
                resources.getString(R.string.title_apps_manager)
            )
        )
        appManagerItems.add(
            ToolboxEntry(
                R.drawable.launcher_edit_mode,
                "launcher_edit_mode",
                resources.getString(R.string.title_edit_mode)
            )
        )
        appManagerItems.add(
            ToolboxEntry(
                R.drawable.tidy_icons,
                "tidy_icons",
                resources.getString(R.string.title_tidy_icons)
            )
        )
        appManagerItems.add(
            ToolboxEntry(
                R.drawable.toolbox_t9,
                "t9_search",
                resources.getString(R.string.title_t9_search)
            )
        )
        appManagerItems.add(
            ToolboxEntry(
                R.drawable.hide_app,
                "hide_app",
                resources.getString(R.string.title_hide_app)
            )
        )
        appManagerItems.add(
            ToolboxEntry(
                R.drawable.usage_data,
                "usage_data",
                resources.getString(R.string.title_usage_data)
            )
        )
    }

    /**
     * Appends three phone-tool entries in the same icon, key and title form.
     */
    open fun initPhoneManagerItems() {
        phoneManagerItems.add(
            ToolboxEntry(
                R.drawable.eye_protection,
                "eye_protection",
                resources.getString(R.string.title_eye_protection)
            )
        )
        phoneManagerItems.add(
            ToolboxEntry(
                R.drawable.control_center,
                "control_center",
                resources.getString(R.string.smart_assistance)
            )
        )
        phoneManagerItems.add(
            ToolboxEntry(
                R.drawable.desktop_lock_switch,
                "desktop_lock_switch",
                resources.getString(R.string.title_desktop_lock)
            )
        )
    }

    /**
     * Works from copies of the shared lists. If a list is empty, an existing view keeps its old
     * items rather than being cleared.
     */
    fun initThemeWallpaperData() {
        val themeCopyItems = ArrayList(themeItems)
        if (themeCopyItems.isNotEmpty()) {
            if (themeView == null) {
                // Example: a first call with three theme entries creates the view, adds it to the
                // footer and shows three items; a later broadcast with five entries clears those
                // and shows five.
                themeView = ToolboxThemeView(this, null)
                binding.footer.addView(themeView)
            }
            themeView!!.items.clear()
            themeView!!.items.addAll(themeCopyItems)
            themeView!!.adapter.notifyDataSetChanged()
        }
        val wallpaperCopyItems = ArrayList(wallpaperItems)
        if (wallpaperCopyItems.isNotEmpty()) {
            if (wallpaperView == null) {
                wallpaperView = ToolboxWallpaperView(this, null)
                binding.footer.addView(wallpaperView)
            }
            wallpaperView!!.items.clear()
            wallpaperView!!.items.addAll(wallpaperCopyItems)
            wallpaperView!!.adapter.notifyDataSetChanged()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setDecorFitsSystemWindows(window)
        // The analytics event is best-effort; any exception or error it throws is swallowed so the
        // screen still opens.
        try {
            MobclickAgent.onEvent(this, "202302_toolbox_click_ad_popup")
        } catch (e: Exception) {
        } catch (e: Error) {
        }
        // Must come before the init and view code below, since all of it reaches into the
        // binding's lists and footer.
        binding = DataBindingUtil.setContentView(this, R.layout.lists)
        initAppManagerItems()
        if (application is ToolboxWrapCallback) {
            val callback = application as ToolboxWrapCallback
        }
        // Each grid gets its own layout manager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        val layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.list.layoutManager = layoutManager
        val toolboxAdapter = ToolboxAdapter(this, appManagerItems)
        binding.list.adapter = toolboxAdapter
        initPhoneManagerItems()
        val secondLayoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.secondList.layoutManager = secondLayoutManager
        val phoneToolboxAdapter = ToolboxAdapter(this, phoneManagerItems)
        binding.secondList.adapter = phoneToolboxAdapter

        // The footer is filled before the receiver is registered, so this first fill always comes
        // from onCreate.
        initThemeWallpaperData()
        receiver = ToolboxReceiver(this)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the action string
        // must match the one senders use.
        ContextCompat.registerReceiver(this, receiver, IntentFilter("theme_wallpaper_items_change"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    final override fun onBackPressed() {
        if (application is ToolboxWrapCallback) {
            for (entry in appManagerItems) {
            }
        }
        super.onBackPressed()
    }

    /**
     * Ignores the requested color and always passes black to the parent.
     */
    final override fun setTitleIconColor(color: Int){
        super.setTitleIconColor(Color.BLACK)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The lists are shared, so once cleared, a later toolbox screen shows no theme or
        // wallpaper view until something refills them.
        themeItems.clear()
        wallpaperItems.clear()
        // runCatching absorbs the exception that unregisterReceiver throws if the receiver was
        // never registered.
        runCatching {
            unregisterReceiver(receiver)
        }
        for (item in appManagerItems) {
        }
        for (item in phoneManagerItems) {
        }
    }

    companion object {

        @JvmField
        val themeItems = ArrayList<ThemeEntry>()

        @JvmField
        val wallpaperItems = ArrayList<WallpaperEntry>()

    }
}
