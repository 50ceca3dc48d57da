/*
 * Hosts a settings screen for one folder's "super" presentation, with a live preview that changes
 * as the user picks options. The activity takes its folder through the static sFolderInfo field,
 * reads that folder's saved swipe-gesture flag and background, and fills a four-column list whose
 * rows are CfgItem objects. Tapping a grid row resizes the preview, and tapping a background row
 * downloads and unpacks an image set into it. Confirming saves the gesture flag and any chosen
 * background under keys that end in the folder id, then returns the folder id and the preview's
 * spans to the caller.
 */
package com.model.creative.launcher.folder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.Request
import java.io.File
import java.util.zip.ZipFile
import com.model.creative.launcher.FolderInfo
import com.model.creative.launcher.R
import com.model.creative.launcher.databinding.FolderSuperConfigMainLayoutBinding
import com.model.creative.launcher.databinding.FolderSuperConfigSectionBackgroundBinding
import app.core.FeatureFlags
import app.store.listener.ActivityClickListener
import app.prefs.PrefsManager
import app.util3.CommonUtils
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.folder.FolderSwipeListener
import com.google.android.material.tabs.TabLayout
import com.model.creative.launcher.databinding.FolderSuperConfigSectionGridBinding
import com.model.creative.launcher.databinding.FolderSuperConfigSectionSwipeActionBinding
import com.model.creative.launcher.databinding.FolderSuperConfigSectionTitleBinding
import com.model.creative.launcher.databinding.FolderSuperConfigTabLayoutBinding
import com.model.creative.launcher.databinding.FolderSuperConfigViewPagerBinding

/**
 * Only works when sFolderInfo was set before launch; onCreate finishes at once without it, and
 * onDestroy clears it.
 */
class FolderSuperConfigActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; every view lookup goes through it, so nothing may touch it earlier.
     */
    lateinit var binding: FolderSuperConfigMainLayoutBinding
    lateinit var adapter: CfgAdapter
    lateinit var viewPagerAdapter: ViewPager2Adapter

    /**
     * The one list instance that CfgAdapter renders, so initData refills it in place rather than
     * replacing it.
     */
    val items = ArrayList<CfgItem>()
    /**
     * Background choices shown as rows, both by initData and by every ViewPager2Adapter page; the
     * decoration also uses an item's index here to pick its left offset.
     */
    val folderBgItems = ArrayList<SuperFolderBgItem>()

    /**
     * Row types double as RecyclerView view types and as keys for span sizes; type 0 is a plain
     * title row.
     */
    val TYPE_GRID = 1
    val TYPE_BG = 2
    val TYPE_SECTION = 3
    val TYPE_TAB = 4
    val TYPE_VIEWPAGER = 5
    /**
     * Loaded from preferences in onCreate and saved by finishWithResult.
     */
    var swipeOpenGesture = false
    /**
     * The preview view, inflated into binding.preview; grid taps, background changes and the
     * returned spans all go through it.
     */
    lateinit var folderSuperLayout: FolderSuperLayout

    /**
     * Stays null unless a saved background exists or one is applied; finishWithResult writes a
     * background only when it is non-null.
     */
    var folderBgItem: SuperFolderBgItem? = null

    /**
     * Rebuilds the rows in screen order: recent-task title, gesture section, "Grid" title, the 4x1
     * and 4x2 grid choices, the background title, then one row per background. It needs adapter to
     * exist, so onCreate calls it only after creating the adapter.
     */
    fun initData() {
        val datas = mutableListOf<CfgItem>()

        // Type 0 rows are bound by SectionTitleHolder and show only their title.
        val recenTask = CfgItem();
        recenTask.title = resources.getString(R.string.cfg_item_recen_task);
        recenTask.type = 0;
        datas.add(recenTask);
        // A TYPE_SECTION row is drawn by SwipeActionHolder as the gesture choice, not as a
        // heading.
        SectionItem().apply {
            this.title = "上滑手势";
            this.type = TYPE_SECTION;
        }.let {
            datas.add(it);
        }
        CfgItem().apply {
            this.title = "Grid";
            this.type = 0;
        }.let {
            datas.add(it);
        }
        // spanX is always 4 after setSpanX, so the two grid rows differ only in spanY, title and
        // image.
        GridItem(0).apply {
            this.title = "4x1"
            this.type = TYPE_GRID
            this.setSpanX();
            this.spanY = 1;
            this.resourceId = R.drawable.bg_grid_4x1;
        }.let {
            datas.add(it)
        }
        GridItem(0).apply {
            this.title = "4x2";
            this.type = TYPE_GRID
            this.setSpanX();
            this.spanY = 2;
            this.resourceId = R.drawable.bg_grid_4x2;
        }.let {
            datas.add(it)
        }

        CfgItem().apply {
            this.title =
                resources.getString(R.string.lock_model_preferences_folder_super_bg_title);
            this.type = 0
        }.let {
            datas.add(it)
        }
        // Only backgrounds already in folderBgItems when this runs appear, so backgrounds added
        // later need another call to show up.
        folderBgItems.forEach {
            BgItem(it).apply {
                this.type = TYPE_BG
            }.let {
                datas.add(it)
            }
        }

        // Clearing and refilling the shared list keeps the adapter's reference valid before it is
        // told to redraw.
        items.clear()
        items.addAll(datas)

        adapter.notifyDataSetChanged()

    }

    /** Fetches the chosen background set (a zip of images) once, then shows it in the preview. */
    fun selectBg(item: BgItem) {
        val bg = item.superFolderBgItem
        // The zip is named after the background, so each background has its own file under the
        // app's external files directory, for example super_folder/<name>.zip.
        val zip = File(getExternalFilesDir(null), "super_folder/" + bg.name + ".zip")
        // Creates the super_folder directory so the download has a place to write.
        zip.parentFile?.mkdirs()
        Request.downloadResource(this, bg.download_url ?: "", zip,
            BgDownloadCallback(this, item, zip))
    }

    /** Unpacks the downloaded set beside its zip and makes it the chosen background. */
    fun applyBg(item: BgItem, zip: File) {
        val bg = item.superFolderBgItem
        // The images go in a sibling directory named after the zip without its extension, for
        // example super_folder/<name>/.
        val dir = File(zip.parentFile, zip.nameWithoutExtension)
        if (zip.exists()) {
            // Any earlier unpacked copy is wiped first, so stale files from a previous download do
            // not remain.
            dir.deleteRecursively()
            dir.mkdirs()
            ZipFile(zip).use { z ->
                for (e in z.entries()) {
                    // Only each entry's base name is kept, so every file lands directly in dir;
                    // two entries with the same base name leave only the one read last.
                    val out = File(dir, File(e.name).name)
                    // Directory entries are skipped because the layout is flattened.
                    if (!e.isDirectory) z.getInputStream(e).use { i -> out.outputStream().use { i.copyTo(it) } }
                }
            }
        }
        // The path is set even when the zip is missing, in which case no files are unpacked into
        // it.
        bg.filePath = dir.absolutePath
        folderBgItem = bg
        folderSuperLayout.updateBgFilePath(bg)
    }

    /**
     * Wraps one downloadable background so it can sit in the same row list as the other CfgItem
     * types.
     */
    class BgItem(val superFolderBgItem: SuperFolderBgItem) : CfgItem() {

    }

    class BgHolder(val bgBind: FolderSuperConfigSectionBackgroundBinding) :
        ConfigHolder(bgBind.root) {

    }

    /**
     * Preference keys below get "_" plus the folder id appended, for example
     * super_folder_swipe_gesture_12 for folder id 12.
     */
    companion object {
        const val SUPER_FOLDER_SWIPE_GESTURE = "super_folder_swipe_gesture"
        /**
         * Also passed as the request name when onCreate fetches the background list.
         */
        const val SUPER_FOLDER_BG = "super_folder_bg"
        internal const val SUPER_FOLDER_VERSION = 2

        val SUPER_FOLDER_PREF_NAME = "super_folder_pref_name"
        val DEFAULT_INT = 0
        @JvmField
        var sFolderInfo: FolderInfo? = null

        /**
         * Saves this folder's settings and returns them to the caller, then closes the screen.
         * Throws if sFolderInfo is null.
         */
        @JvmStatic
        fun finishWithResult(activity: FolderSuperConfigActivity) {
            val folderInfo = sFolderInfo!!
            // The gesture flag is written every time, even when unchanged.
            PrefsManager.getInstance(activity)
                .setBooleanTracked(
                    SUPER_FOLDER_PREF_NAME,
                    SUPER_FOLDER_SWIPE_GESTURE + "_" + folderInfo.id.toInt(),
                    activity.swipeOpenGesture
                );

            // The background is written as JSON only when one is chosen, so a folder without one
            // keeps whatever it had stored.
            activity.folderBgItem?.let {
                val json = Gson().toJson(it, SuperFolderBgItem::class.java)
                PrefsManager.getInstance(activity).setStringTracked(
                    SUPER_FOLDER_PREF_NAME, SUPER_FOLDER_BG + "_" + folderInfo.id.toInt(),
                    json)
            }

            // The caller receives the folder id and the preview's current spans, which reflect the
            // last grid row tapped.
            val data = Intent()
            data.putExtra("folder_id", sFolderInfo!!.id.toInt())
            data.putExtra("spanX", activity.folderSuperLayout.spanX);
            data.putExtra("spanY", activity.folderSuperLayout.spanY);
            // The preferences are written before the result is set and the activity finishes.
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }

    }

    /**
     * Setup order matters: saved settings are read before the rows that show them are built, the
     * adapter exists before initData, and viewPagerAdapter exists before any pager row can bind.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Leaving at once when no folder was handed over keeps the later code from working on a
        // null folder.
        val folderInfo = sFolderInfo ?: run { finish(); return }
        swipeOpenGesture = CommonUtils.isSuperFolderSwipeOpenGesture(this, folderInfo.id.toInt());
        folderBgItem = CommonUtils.getSuperFolderBgItem(this, folderInfo.id.toInt())
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.folder_super_config_main_layout
        )
        adapter = CfgAdapter(this, items)

        // The preview is inflated with the preview container as parent for layout params but
        // attached only by the next addView.
        folderSuperLayout = layoutInflater.inflate(
            R.layout.super_folder_layout,
            binding.preview,
            false
        ) as FolderSuperLayout;
        binding.preview.addView(folderSuperLayout);
        binding.preview.apply {
            // Sized to two preview cells plus vertical padding; with a 200px cell height and 16px
            // padding on each side it is 432px.
            this.layoutParams.height =
                folderSuperLayout.cellHeight * 2 + this.paddingTop + this.paddingBottom;
        }

        // Fills the preview with this folder's shortcuts.
        folderSuperLayout.setupShortcutItems(sFolderInfo!!)
        viewPagerAdapter = ViewPager2Adapter(this, this)
        binding.configRv.adapter = adapter;
        val manager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.configRv.layoutManager = manager
        // Four columns; ConfigSpanSizeLookup decides how many each row uses.
        manager.spanSizeLookup = ConfigSpanSizeLookup(this)
        binding.configRv.addItemDecoration(ConfigItemDecoration(this));


        FeatureFlags.applyWindowStyle(window)

        FeatureFlags.applyWindowLayout(window)

        // The background list is requested by name, and the response goes to BgResourceCallback;
        // initData below runs without waiting for it.
        Request.newRetrofitReqData(
            this,
            "https://resources.example/launcher/",
            "super_folder_bg_cfg",
            SUPER_FOLDER_BG,
            BgResourceCallback(this),
            TypeToken.get(SuperFolderBgItem::class.java).type
        )
        initData()

        // Cancel leaves without saving, while OK goes through finishWithResult.
        binding.cancel.setOnClickListener(ActivityClickListener(this, 5))
        binding.ok.setOnClickListener { finishWithResult(this) }
    }

    override fun onDestroy() {
        super.onDestroy();
        // Clearing the static folder reference means any later launch must set sFolderInfo again.
        sFolderInfo = null;
    }



    class ViewPagerHolder(val viewPagerBinding: FolderSuperConfigViewPagerBinding) :
        ConfigHolder(viewPagerBinding.viewPager)

    class TabLayoutHolder(val tabBinding: FolderSuperConfigTabLayoutBinding) :
        ConfigHolder(tabBinding.tabLayout)

    class SwipeActionHolder(val bind: FolderSuperConfigSectionSwipeActionBinding) :
        ConfigHolder(bind.root)

    class GridHolder(val gridBind: FolderSuperConfigSectionGridBinding) :
        ConfigHolder(gridBind.root)

    class SectionTitleHolder(val titleBinding: FolderSuperConfigSectionTitleBinding) :
        ConfigHolder(titleBinding.root)

    /**
     * Common base so CfgAdapter can cast every holder before it checks the concrete type.
     */
    open class ConfigHolder(private val view: View) : RecyclerView.ViewHolder(view)


    class SectionItem : CfgItem()

    /**
     * Base row data; type chooses the holder and span, and a resourceId of 0 means a grid row
     * shows no image.
     */
    open class CfgItem {
        var title: String? = null
        var resourceId: Int = 0
        var type = 0
    }


    /**
     * The index argument is not stored.
     */
    class GridItem(index: Int) : CfgItem(){
        var spanX = 4
            /**
             * Only setSpanX changes spanX, and only to 4.
             */
            private set
        var spanY = 1

        fun setSpanX() {
            spanX = 4
        }
    }

    /**
     * Supplies three pages, each a RecyclerView of background rows built from
     * activity.folderBgItems.
     */
    class ViewPager2Adapter(private val activity: FolderSuperConfigActivity, private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return 3
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PagerHolder(activity.layoutInflater.inflate(2131559039, parent, false) as RecyclerView)
        }

        /**
         * Each bind builds a fresh item list and CfgAdapter for the page, so a page reflects
         * folderBgItems as of its latest bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as PagerHolder
            val cfgItems = ArrayList<CfgItem>()
            val adapter = CfgAdapter(activity, cfgItems)
            // Positions 0, 1 and 2 all produce the same background rows.
            when (position) {
                0 -> {
                    for (item in activity.folderBgItems) {
                        val bgItem: CfgItem = BgItem(item)
                        bgItem.type = activity.TYPE_BG
                        cfgItems.add(bgItem)
                    }
                }
                1 -> {
                    for (item in activity.folderBgItems) {
                        val bgItem: CfgItem = BgItem(item)
                        bgItem.type = activity.TYPE_BG
                        cfgItems.add(bgItem)
                    }
                }
                2 -> {
                    for (item in activity.folderBgItems) {
                        val bgItem: CfgItem = BgItem(item)
                        bgItem.type = activity.TYPE_BG
                        cfgItems.add(bgItem)
                    }
                }
            }
            holder.rv.adapter = adapter
            val gridLayoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            holder.rv.layoutManager = gridLayoutManager
            // Against 4 columns, background and grid rows take half a row, so two backgrounds sit
            // side by side.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Reads the type from this page's own cfgItems, which is the same list the
                    // page adapter shows.
                    return when (cfgItems[position].type) {
                        0, activity.TYPE_SECTION, activity.TYPE_TAB, activity.TYPE_VIEWPAGER -> 4 // 跨整行
                        activity.TYPE_GRID, activity.TYPE_BG -> 2
                        else -> 1 // 普通项占一列
                    }
                }
            }
            // Each bind replaces the decoration on the RecyclerView, so a rebound page keeps only
            // one.
            while (holder.rv.itemDecorationCount > 0) holder.rv.removeItemDecorationAt(0)
            // Adds space above and below background rows and sets a left offset by the
            // background's index.
            holder.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Offsets are looked up through the adapter position, so the view and the item
                    // match.
                    val position = parent.getChildAdapterPosition(view)
                    val type = adapter.getItemViewType(position)
                    if (type == activity.TYPE_BG) {
                        outRect.top = FeatureFlags.dpToPx(8f, activity.resources.displayMetrics)
                        outRect.bottom = FeatureFlags.dpToPx(8f, activity.resources.displayMetrics)

                        // For example, a 1080px-wide screen at density 2.75 gives (1080 - 770) / 3
                        // = 103px.
                        val itemWidth = (activity.resources.displayMetrics.widthPixels - FeatureFlags.dpToPx(280f, activity.resources.displayMetrics)) / 3
                        val cfgItem = cfgItems.getOrNull(position) as BgItem?
                        if (cfgItem != null) {
                            // indexOf finds the first background in folderBgItems equal to this
                            // row's item.
                            val index = activity.folderBgItems.indexOf(cfgItem.superFolderBgItem)
                            // With itemWidth 103, backgrounds at odd indexes get a left offset of
                            // 51px and those at even indexes get 103px.
                            if (index % 2 != 0) {
                                outRect.left = itemWidth / 2
                            } else {
                                outRect.left = itemWidth
                            }
                        }

                    }
                }
            })
        }
    }

    class PagerHolder(val rv: RecyclerView) : RecyclerView.ViewHolder(rv)



    /**
     * Renders a list of CfgItem rows by type and links a tab row with a pager row when both are
     * present.
     */
    class CfgAdapter(private val activity: FolderSuperConfigActivity, private val cfgItems: ArrayList<CfgItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The row's type is used directly as its view type.
         */
        override fun getItemViewType(position: Int): Int {
            return cfgItems[position].type
        }
        /**
         * Set when a tab row binds, so a pager row can link to it only if the tab row bound first;
         * otherwise the tab listener is not added.
         */
        var tabLayout: TabLayout? = null
            private set
        /**
         * These track the last pager and tab row wired up, so the next bind can remove the old
         * callbacks.
         */
        private var pagedView: ViewPager2? = null
        private var pageCallback: ViewPager2.OnPageChangeCallback? = null
        private var listenedTabs: TabLayout? = null
        private var tabListener: TabLayout.OnTabSelectedListener? = null
        /**
         * Type 0 and any unknown type both inflate the title layout, but unknown types get a plain
         * ConfigHolder, so binding leaves them blank.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var holder: RecyclerView.ViewHolder? = null
            when (viewType) {
                0-> holder = SectionTitleHolder(DataBindingUtil.inflate<FolderSuperConfigSectionTitleBinding>(
                    activity.layoutInflater, R.layout.folder_super_config_section_title, parent, false, DataBindingUtil.getDefaultComponent()))

                activity.TYPE_VIEWPAGER -> holder = ViewPagerHolder(
                    DataBindingUtil.inflate<FolderSuperConfigViewPagerBinding>(
                        activity.layoutInflater, R.layout.folder_super_config_view_pager, parent, false, DataBindingUtil.getDefaultComponent()))

                activity.TYPE_TAB -> holder = TabLayoutHolder(
                    DataBindingUtil.inflate<FolderSuperConfigTabLayoutBinding>(
                        activity.layoutInflater, R.layout.folder_super_config_tab_layout, parent, false, DataBindingUtil.getDefaultComponent()))
                activity.TYPE_SECTION -> holder = SwipeActionHolder(
                    DataBindingUtil.inflate<FolderSuperConfigSectionSwipeActionBinding>(
                        activity.layoutInflater, R.layout.folder_super_config_section_swipe_action, parent, false, DataBindingUtil.getDefaultComponent()))
                activity.TYPE_GRID -> holder = GridHolder(
                    DataBindingUtil.inflate<FolderSuperConfigSectionGridBinding>(
                        activity.layoutInflater, R.layout.folder_super_config_section_grid, parent, false, DataBindingUtil.getDefaultComponent()))

                activity.TYPE_BG -> holder = BgHolder(
                    DataBindingUtil.inflate<FolderSuperConfigSectionBackgroundBinding>(
                        activity.layoutInflater, R.layout.folder_super_config_section_background, parent, false, DataBindingUtil.getDefaultComponent()))

                else -> holder = ConfigHolder(DataBindingUtil.inflate<FolderSuperConfigSectionTitleBinding>(
                    activity.layoutInflater, R.layout.folder_super_config_section_title, parent, false, DataBindingUtil.getDefaultComponent()).root)
            }
            // Every branch assigns holder, so the assertion holds.
            return holder!!
        }

        override fun getItemCount(): Int {
            return cfgItems.size
        }

        /**
         * Binding is chosen by holder class; a plain ConfigHolder matches no branch and is left as
         * inflated.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ConfigHolder
            val item = cfgItems[position]
            if(holder is SectionTitleHolder) {
                holder.titleBinding.title.text = item.title
            }else if(holder is GridHolder) {
                holder.gridBind.gridTv.text = item.title
                // A resourceId of 0 leaves the image view as it is.
                if (item.resourceId>0){
                    holder.gridBind.gridIv.setImageResource(item.resourceId)
                }
                // Assumes every GridHolder row is a GridItem; the tap resizes the preview, and
                // finishWithResult later reports those spans.
                holder.gridBind.root.setOnClickListener { activity.folderSuperLayout.updateGridLayout((item as GridItem).spanX, item.spanY) }
            }else if(holder is TabLayoutHolder){
                tabLayout = holder.tabBinding.tabLayout

                tabLayout?.let {
                    // Removing the tabs first keeps a rebound row from showing duplicates.
                    it.removeAllTabs()
                    it.addTab(it.newTab().setText("4x1"))
                    it.addTab(it.newTab().setText("4x2"))
                    it.addTab(it.newTab().setText("2x2"))
                }
            }else if(holder is ViewPagerHolder){
                // All pager rows share the activity's one ViewPager2Adapter.
                val viewPager = holder.viewPagerBinding.viewPager
                viewPager.adapter = activity.viewPagerAdapter
                // The previous page callback and tab listener are removed before new ones are
                // registered on each bind.
                pageCallback?.let { pagedView?.unregisterOnPageChangeCallback(it) }
                tabListener?.let { listenedTabs?.removeOnTabSelectedListener(it) }
                pagedView = viewPager
                // Whatever tab row was bound last becomes the one kept in sync with this pager.
                listenedTabs = tabLayout
                // Pages and tabs are linked in both directions: a page change updates the tabs,
                // and a tab selection moves the pager.
                pageCallback = TabSyncPageCallback(this).also { viewPager.registerOnPageChangeCallback(it) }
                tabListener = PageSyncTabListener(viewPager).also { tabLayout?.addOnTabSelectedListener(it) }
            }else if( holder is BgHolder){
                // Assumes a BgHolder row always holds a BgItem.
                val bgItem = item as BgItem
                // Both name and previewUrl must be non-null, or the bind throws.
                Request.setPreview(activity, holder.bgBind.bgIv, bgItem.superFolderBgItem.name!!, bgItem.superFolderBgItem.previewUrl!!, 0)
                holder.bgBind.root.setOnClickListener { activity.selectBg(bgItem) }
            }
            else if(holder is SwipeActionHolder){
                // The checked option reflects swipeOpenGesture, the value that finishWithResult
                // saves.
                holder.bind.actionGroup.check(if (activity.swipeOpenGesture) 2131363978 else 2131362174)
                holder.bind.actionGroup.setOnCheckedChangeListener(FolderSwipeListener(activity))
            }
        }
    }
}
