/*
 * Activity that shows installed shortcuts as a paged grid of checkable icons. start() packs the
 * title, preselected components and a package filter into the intent. onCreate reads those extras,
 * refreshes the static allApps cache from ShortcutInfo2.shortcutList, filters it, marks the
 * selected entries, sorts them by name and calls rebuildLayout. If the cache is empty it hands off
 * to AppLoadTask instead. rebuildLayout builds the section index for the scrubber, creates one
 * empty PageLayout per page and fills only the first page; later pages are filled on demand
 * through loadPage, which this class serves as the PagedViewListener.
 */
package com.welrovan.select.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.R
import app.click.ClickListener
import app.click.TypedClickListener
import app.core.FeatureFlags
import app.pager.PagedViewListener
import app.pager.RowSelector
import app.select.list.ActionClickListener
import app.select.list.AppLoadTask
import app.select.list.AppNameComparator
import app.select.list.PageLayoutUpdater
import app.select.list.SelectToggleListener
import app.shortcut.PinyinProvider
import app.shortcut.ShortcutInfo2
import icons.CustomIconManager
import com.welrovan.select.view.BaseRecyclerViewScrubber
import com.welrovan.select.view.PageLayout
import com.welrovan.select.view.PagedView
import imagegrid.ImageAdapter
import java.util.Collections
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

open class SelectAppsActivity : AppCompatActivity(), PagedViewListener {
    /**
     * Replaced in onCreate by the "extra_selected" list, or by an empty list when that extra is
     * absent; its size is the numerator in the title counter.
     */
    @JvmField
    var selectedItems = ArrayList<ComponentName>()
    @JvmField
    var tempList: ArrayList<ShortcutInfo2>? = null
    lateinit var adapter: ImageAdapter
    private lateinit var contentView: View
    lateinit var recyclerView: RecyclerView
    lateinit var pagedView: PagedView
    lateinit var loadingView: View
    lateinit var titleView: TextView
    lateinit var leftButton: TextView
    lateinit var rightButton: TextView
    lateinit var sectionIndicator: TextView
    lateinit var scrubber: BaseRecyclerViewScrubber
    /**
     * Always true, so onCreate and rebuildLayout always take the paged branch and the RecyclerView
     * stays hidden.
     */
    @JvmField
    val pagedMode = true
    @JvmField
    var loaded = false
    @JvmField
    var overlay: CustomIconManager? = null
    @JvmField
    var darkMode = false
    @JvmField
    var sectionTitles: Array<String>? = null
    /**
     * Read from "extra_max_count" and "extra_min_count"; start() never puts these extras, so a
     * launch through start() keeps Int.MAX_VALUE and 0.
     */
    @JvmField
    var maxCount = Int.MAX_VALUE
    @JvmField
    var minCount = 0
    /**
     * Cells are placed at (index % rows, index / rows), so rows is the count across a page and
     * columns the count down it; both can change in onCreate, and rebuildLayout can lower columns.
     */
    @JvmField
    var columns = 5
    @JvmField
    var rows = 4
    @JvmField
    var title: String? = ""

    final override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val intent = intent
        darkMode = intent.getBooleanExtra("extra_dark_mode", false) == true
        // The theme must be set before setContentView so the inflated layout picks up the dark
        // styles.
        if (darkMode) {
            setTheme(R.style.AppThemeDark)
        }
        setContentView(app.R.layout.activity_select_apps)
        val decorView = window.decorView
        FeatureFlags.setupDecorView(decorView)
        title = intent.getStringExtra("extra_title")
        maxCount = intent.getIntExtra("extra_max_count", maxCount)
        minCount = intent.getIntExtra("extra_min_count", minCount)
        titleView = findViewById<TextView>(app.R.id.title)!!
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
            // The icon manager is only created when a title is given; otherwise overlay stays
            // null.
            overlay = CustomIconManager(this, 4)
        }
        loadingView = findViewById<View>(app.R.id.loader)!!
        recyclerView = findViewById<RecyclerView>(app.R.id.recycler_view)!!
        pagedView = findViewById<PagedView>(app.R.id.paged_view)!!
        rightButton = findViewById<TextView>(app.R.id.button_ok)!!
        leftButton = findViewById<TextView>(app.R.id.button_cancel)!!
        contentView = findViewById<View>(app.R.id.content)!!
        scrubber = findViewById<BaseRecyclerViewScrubber>(app.R.id.scrubber_layout)!!
        sectionIndicator = findViewById<TextView>(app.R.id.v2_section_popup)!!
        val icon = VectorDrawableCompat.create(
            resources, app.R.drawable.popup_section_bg,
            theme
        )
        sectionIndicator.setBackgroundDrawable(icon)
        scrubber.sectionIndicator = sectionIndicator
        // start() always adds extras, so extras is non-null for launches made through it.
        selectedItems = intent.extras!!.getParcelableArrayList("extra_selected") ?: ArrayList()
        tempList = ArrayList()
        // The cache is rebuilt only when it is missing or has fewer entries than the live shortcut
        // list. The clone is taken while holding the list's lock. ArrayList.clone is shallow, so
        // the cache shares ShortcutInfo2 objects with the live list.
        if (allApps == null || allApps!!.size < ShortcutInfo2.shortcutList.size) {
            val shortcutList = ShortcutInfo2.shortcutList
            allApps = synchronized(shortcutList) {
                @Suppress("UNCHECKED_CAST")
                shortcutList.clone() as ArrayList<ShortcutInfo2>
            }
        }
        val cachedApps = allApps!!
        // The filter is matched as a substring against "package;", so "a.b;c.d;" removes every app
        // whose package is a.b or c.d.
        val filter = intent.getStringExtra("extra_filter_pkgs")
        if (!TextUtils.isEmpty(filter)) {
            val removed = ArrayList<ShortcutInfo2>()
            for (app in cachedApps) {
                if (app.intent == null) {
                    continue
                }
                val component = app.intent!!.component
                if (filter!!.contains(component!!.packageName + ";")) {
                    removed.add(app)
                }
            }
            // The removal edits the static cache itself. The smaller cache then fails the size
            // check on a later launch, and the list is cloned again.
            cachedApps.removeAll(removed)
        }
        if (pagedMode) {
            recyclerView.visibility = View.GONE
            pagedView.visibility = View.VISIBLE
            var metrics = resources.displayMetrics
            // Tall portrait screens get 6 columns: 1080x2340 qualifies, while 1080x1920 does not.
            if (metrics.heightPixels > 1920 && metrics.heightPixels > metrics.widthPixels) {
                columns = 6
            }
            // Landscape phones switch to 6 rows and 3 columns.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !resources.getBoolean(
                    app.R.bool.is_tablet
                )
            ) {
                rows = 6
                columns = 3
            }
            // Tablets always get 6 rows, whatever the orientation.
            if (resources
                    .getBoolean(app.R.bool.is_tablet)
            ) {
                rows = 6
            }
        } else {
            adapter = ImageAdapter(this, recyclerView, allApps)
            recyclerView.visibility = View.VISIBLE
            pagedView.visibility = View.GONE
            recyclerView.adapter = adapter
            val manager = GridLayoutManager(this, 4)
            recyclerView.layoutManager = manager
            adapter.listener = overlay
        }
        // With nothing cached, AppLoadTask runs on the serial executor and the loading view stays
        // visible. Otherwise the list is prepared and the layout built at once.
        if (cachedApps.size == 0) {
            AppLoadTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
        } else {
            for (i in cachedApps.indices) {
                val info = cachedApps[i]
                // This writes the selected flag on the shared ShortcutInfo2 objects, so it is
                // visible through ShortcutInfo2.shortcutList too.
                info.selected = selectedItems.contains(info.componentName)
            }
            // The sort must come before rebuildLayout, because page slots and section
            // first-indexes are both positions in this sorted list.
            Collections.sort(cachedApps, AppNameComparator())
            loadingView.visibility = View.GONE
            loaded = true
            rebuildLayout()
        }
        leftButton.setOnClickListener(TypedClickListener(this, 5))
        rightButton.setOnClickListener(ClickListener(this, 5))
        if (darkMode) {
            leftButton.setBackgroundDrawable(resources.getDrawable(app.R.drawable.bottombar_button_dark_bg))
            rightButton.setBackgroundDrawable(resources.getDrawable(app.R.drawable.bottombar_button_dark_bg))
            ViewCompat.setBackgroundTintList(
                titleView.parent as View,
                ColorStateList.valueOf(resources.getColor(app.R.color.sender_nav_bg_dark))
            )
            titleView.setTextColor(resources.getColor(app.R.color.sender_bottombar_text_white))
            val textView = findViewById<TextView?>(app.R.id.txt_search)
            if (textView != null) {
                textView.setTextColor(resources.getColor(app.R.color.sender_bottombar_text_white))
            }
            if (sectionIndicator != null) {
                sectionIndicator.setTextColor(resources.getColor(app.R.color.sender_bottombar_text_white))
            }
            if (scrubber != null) {
                val popupHandler = scrubber.popupHandler
                if (popupHandler != null) {
                    popupHandler.textColor = resources.getColor(app.R.color.sender_bottombar_text_white)
                    popupHandler.invalidate()
                }
            }
        }
    }

    // Fills the given page lazily the first time it is shown.
    final override fun loadPage(page: Int) {
        // Pages can be requested after finish() has started; building views then is skipped.
        if (isFinishing) {
            return
        }
        val all = allApps
        // Index of the page's first app: with 5 columns and 4 rows, page 2 starts at 40.
        var i = columns * rows * page
        val metric = resources.displayMetrics
        val screenWidth = metric.widthPixels
        val screenHeight = metric.heightPixels
        val minLen = min(screenWidth, screenHeight)
        if (page >= 0 && page < pagedView.childCount) {
            // A page is filled only while it has no children, so showing it again never adds
            // duplicate items.
            val layout = pagedView.getChildAt(page) as PageLayout?
            if (layout != null && layout.childCount <= 0) {
                var j = 0
                // The loop stops at a full page or at the end of the list, so the last page may
                // hold fewer items.
                while (j < columns * rows && i < all!!.size) {
                    val info = all[i]
                    val inflater = LayoutInflater.from(this)
                    val item = inflater.inflate(R.layout.cl_c_image_item_select_apps, layout, false)
                    val icon2 = item.findViewById<ImageView>(R.id.v2_app_icon)!!
                    val iconCheck = item.findViewById<ImageView>(R.id.v2_app_icon_check)!!
                    val title = item.findViewById<TextView>(R.id.v2_app_title)!!
                    // Each item is a square a quarter of the shorter screen side: 1080 px gives
                    // 270 px.
                    val size = minLen / 4
                    // With rows 4, item 5 lands at (1, 1).
                    val lp = PageLayout.LayoutParams(j % rows, j / rows)
                    lp.height = size
                    lp.width = size
                    item.measure(
                        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                    )
                    item.tag = info
                    iconCheck.setImageResource(
                        if (info.selected) R.drawable.item_selected_icon else R.drawable.item_unselected_icon
                    )
                    icon2.setImageBitmap(info.icon)
                    title.text = info.title
                    if (darkMode) {
                        title.setTextColor(resources.getColor(R.color.sender_bottombar_text_white))
                    }
                    // Taps on items built here toggle through SelectToggleListener, whereas
                    // first-page items get ActionClickListener.
                    item.setOnClickListener(SelectToggleListener(this, info, iconCheck))
                    layout.addView(item, lp)
                    i++
                    j++
                }
            }
        }
    }

    /**
     * Derives section titles and first indexes from allApps, wires the scrubber and paged view,
     * rebuilds all pages and updates the title counter. It returns early if allApps is null.
     */
    fun rebuildLayout() {
        val sections = ArrayList<String>()
        val first = HashMap<String, Int?>()
        val all = allApps
        if (all == null) {
            return
        }
        for (i in all.indices) {
            // Every selected app falls into the "#" section, whatever its title; only the first
            // index is recorded.
            if (all[i].selected) {
                if (!sections.contains("#")) {
                    sections.add("#")
                    first["#"] = i
                }
                continue
            }
            // For other apps the first letter of the uppercased pinyin string is used as the
            // section key, so titles with the same initial share one section.
            val py = PinyinProvider.getInstance().convert(all[i].title).uppercase(Locale.getDefault()).take(1)
            if (!TextUtils.isEmpty(py)) {
                val firstChar = py[0].code
                // Initials outside A–Z and a–z also go to "#". Sections appear in the order their
                // first app occurs in the sorted list.
                if (firstChar !in 65..90 && firstChar !in 97..122) {
                    if (!sections.contains("#")) {
                        sections.add("#")
                        first.put("#", i)
                    }
                    continue
                }
            }
            if (!sections.contains(py)) {
                sections.add(py)
                first.put(py, i)
            }
        }

        // The scrubber gets the page size so it can map a section's first index to the page that
        // holds it.
        sectionTitles = sections.toTypedArray<String>()
        if (pagedMode) {
            scrubber.pagedView = pagedView
            scrubber.itemsPerPage = columns * rows
            pagedView.setPageChangeListener(RowSelector(scrubber, columns * rows))
            pagedView.pagedViewListener = this
        } else {
            scrubber.recyclerView = recyclerView
            adapter.notifyDataSetChanged()
        }
        scrubber.sectionTitles = sectionTitles
        scrubber.sectionIndexer = first
        // loaded is set once the scrubber has its titles and index.
        scrubber.refresh()
        loaded = true
        if (pagedMode) {
            // Old pages are removed, so calling this again rebuilds every page from scratch.
            pagedView.removeAllViews()
            val metric = resources.displayMetrics
            val screenWidth = metric.widthPixels
            val screenHeight = metric.heightPixels
            val minLen = min(screenWidth, screenHeight)
            // Worked example at density 3 with a 1080 px short side: padding is 48 and pageWidth
            // is 984. The gap is 984/27 = 36, which leaves 912. With rows 4 and columns 5,
            // maxPageHeight = 228 * 1.2 * 5 = 1368.
            val pageHPadding = FeatureFlags.dpToPx(16.0f, metric)
            var pageWidth = minLen - 2 * pageHPadding
            val itemHGap = pageWidth / 27
            pagedView.setPadding(itemHGap, 0, itemHGap, 0)
            pageWidth -= itemHGap * 2
            var maxPageHeight =
                (pageWidth / rows * 1.2f * columns).toInt()
            val systemBottomBarHeight =
                (86 * Resources.getSystem().displayMetrics.density).toInt()
            // While the page is taller than the screen minus 86 dp, one column is dropped per pass
            // and the height is recomputed without the 1.2 factor; columns never goes below 1.
            while (maxPageHeight > screenHeight - systemBottomBarHeight) {
                columns = max(1, columns - 1)
                maxPageHeight = (pageWidth / rows * 1.0f * columns).toInt()
            }
            // Per-cell spacing: continuing the example, width is 228 and height is 1368/5 = 273.
            // Non-positive values leave the PageLayout defaults in place.
            val width = pageWidth / rows
            val height = maxPageHeight / columns
            // Page count rounds up: 45 apps at 20 per page gives 2 + 1 = 3 pages. An empty list
            // gives 0 pages, and the first-page fill below is then skipped.
            val appCount = all.size / (columns * rows)
            val extra = if (all.size % (columns * rows) > 0) 1 else 0
            val pageItemCount: Int = appCount + extra
            for (i in 0 until pageItemCount) {
                val pageLayout = PageLayout(this)
                pageLayout.rows = rows
                pageLayout.columns = columns
                if (width > 0) {
                    pageLayout.hSpace = width
                }
                if (height > 0) {
                    pageLayout.vSpace = height
                }
                pageLayout.requestLayout()
                pagedView.addView(pageLayout)
            }
            val metric2 = resources.displayMetrics
            val screenWidth2 = metric2.widthPixels
            val screenHeight2 = metric2.heightPixels
            val minLen2 = min(screenWidth2, screenHeight2)
            // Only the first page is filled here; loadPage fills the others when they are shown.
            val layout = pagedView.getChildAt(0) as PageLayout?
            if (layout != null) {
                var i = 0
                var j = 0
                while (i < columns * rows && j < all.size) {
                    val info = all[j]
                    val inflater = LayoutInflater.from(this)
                    val item = inflater.inflate(R.layout.cl_c_image_item_select_apps, layout, false)
                    val icon2 = item.findViewById<ImageView>(R.id.v2_app_icon)!!
                    val iconCheck = item.findViewById<ImageView>(R.id.v2_app_icon_check)!!
                    val title = item.findViewById<TextView>(R.id.v2_app_title)!!
                    val size = minLen2 / 4
                    val lp = PageLayout.LayoutParams(i % rows, i / rows)
                    lp.height = size
                    lp.width = size
                    item.measure(
                        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                    )
                    item.tag = info
                    iconCheck.setImageResource(
                        if (info.selected) R.drawable.item_selected_icon else R.drawable.item_unselected_icon
                    )
                    icon2.setImageBitmap(info.icon)
                    title.text = info.title
                    if (darkMode) {
                        title.setTextColor(resources.getColor(R.color.sender_bottombar_text_white))
                    }
                    item.setOnClickListener(ActionClickListener(this, 1, info, iconCheck))
                    layout.addView(item, lp)
                    i++
                    j++
                }
            }

            // Posting defers PageLayoutUpdater until after the pending layout pass, with the page
            // count and cell spacing computed above.
            pagedView.post(PageLayoutUpdater(this, pageItemCount, width, height))
            // This local is the paged view's parent and shadows the field; the field is the view
            // made visible at the end of this method.
            val contentView = pagedView.parent as View
            val indicatorId: Int = pagedView.indicatorId
            // When an indicator id is set, the indicator view is looked up in the content view.
            if (indicatorId > -1) {
                pagedView.indicator = contentView.findViewById(indicatorId)!!
            }
        }
        if (!TextUtils.isEmpty(title)) {
            // The counter uses the preselected count and the filtered total, for example "Apps
            // (3/45)".
            titleView.text = title + " (" + selectedItems.size + "/" + all.size + ")"
        }
        loadingView.visibility = View.GONE
        contentView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Static cache shared by every instance. It outlives the activity and is reused while it
         * is at least as large as ShortcutInfo2.shortcutList.
         */
        @JvmField
        var allApps: ArrayList<ShortcutInfo2>? = null

        /**
         * current must not be null. The dark-mode extra is only put when true, and the reader
         * defaults it to false. The result comes back to current under requestCode.
         */
        @JvmStatic
        fun start(
            current: Activity?, title: String?, selected: ArrayList<ComponentName>?,
            filter: String?, requestCode: Int, darkMode: Boolean
        ) {
            val apps = Intent(current, SelectAppsActivity::class.java)
            if (darkMode) {
                apps.putExtra("extra_dark_mode", true)
            }
            apps.putExtra("extra_title", title)
            apps.putExtra("extra_filter_pkgs", filter)
            apps.putExtra("extra_selected", selected)
            current!!.startActivityForResult(apps, requestCode)
        }
    }

}
