package com.model.creative.launcher.folder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.Request
import com.model.creative.launcher.FolderInfo
import com.model.creative.launcher.R
import com.model.creative.launcher.databinding.FolderSuperConfigMainLayoutBinding
import com.model.creative.launcher.databinding.FolderSuperConfigSectionBackgroundBinding
import com.weather.widget.WidgetClickListener2
import app.core.FeatureFlags
import app.store.listener.ActivityClickListener
import app.prefs.PrefsManager
import app.util3.CommonUtils

class FolderSuperConfigActivity : AppCompatActivity() {
    lateinit var binding: FolderSuperConfigMainLayoutBinding
    lateinit var adapter: CfgAdapter
    lateinit var viewPagerAdapter: ViewPager2Adapter

    val items = ArrayList<CfgItem>()
    val folderBgItems = ArrayList<SuperFolderBgItem>()

    val TYPE_GRID = 1
    val TYPE_BG = 2
    val TYPE_SECTION = 3
    val TYPE_TAB = 4
    val TYPE_VIEWPAGER = 5
    var swipeOpenGesture = false
    lateinit var folderSuperLayout: FolderSuperLayout

    var folderBgItem: SuperFolderBgItem? = null

    fun initData() {
        val datas = mutableListOf<CfgItem>()

        val recenTask = CfgItem();
        recenTask.title = resources.getString(R.string.cfg_item_recen_task);
        recenTask.type = 0;
        datas.add(recenTask);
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
        // Runs once per background already in folderBgItems; on first call that list is still
        // empty, so the section is only a title until the request callback fills it.
        folderBgItems.forEach {
            BgItem(it).apply {
                this.type = TYPE_BG
            }.let {
                datas.add(it)
            }
        }

        // The adapter was built on this same list, so it is refilled in place instead of being
        // replaced.
        items.clear()
        items.addAll(datas)

        adapter.notifyDataSetChanged()

    }

    class BgItem(val superFolderBgItem: SuperFolderBgItem) : CfgItem() {

    }

    class BgHolder(val bgBind: FolderSuperConfigSectionBackgroundBinding) :
        ConfigHolder(bgBind.root) {

    }

    companion object {
        const val SUPER_FOLDER_SWIPE_GESTURE = "super_folder_swipe_gesture"
        const val SUPER_FOLDER_BG = "super_folder_bg"
        internal const val SUPER_FOLDER_VERSION = 2

        val SUPER_FOLDER_PREF_NAME = "super_folder_pref_name"
        val DEFAULT_INT = 0
        @JvmField
        var sFolderInfo: FolderInfo? = null

        @JvmStatic
        fun finishWithResult(activity: FolderSuperConfigActivity) {
            // Throws if the activity was already destroyed, because onDestroy clears sFolderInfo.
            val folderInfo = sFolderInfo!!
            // Keys are per folder: "super_folder_swipe_gesture_" plus the folder id truncated to
            // Int, e.g. id 12 gives "super_folder_swipe_gesture_12".
            PrefsManager.getInstance(activity)
                .setBooleanTracked(
                    SUPER_FOLDER_PREF_NAME,
                    SUPER_FOLDER_SWIPE_GESTURE + "_" + folderInfo.id.toInt(),
                    activity.swipeOpenGesture
                );

            // With no background chosen, nothing is written, so any previously stored background
            // for this folder is left as it was.
            activity.folderBgItem?.let {
                val json = Gson().toJson(it, SuperFolderBgItem::class.java)
                PrefsManager.getInstance(activity).setStringTracked(
                    SUPER_FOLDER_PREF_NAME, SUPER_FOLDER_BG + "_" + folderInfo.id.toInt(),
                    json)
            }

            val data = Intent()
            data.putExtra("folder_id", sFolderInfo!!.id.toInt())
            // Returns the preview layout's current span so the caller can resize the folder to
            // match what was previewed.
            data.putExtra("spanX", activity.folderSuperLayout.spanX);
            data.putExtra("spanY", activity.folderSuperLayout.spanY);
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The folder is handed over through the static sFolderInfo rather than the intent, so a
        // recreated or directly launched activity with no folder closes at once instead of failing
        // later.
        val folderInfo = sFolderInfo ?: run { finish(); return }
        swipeOpenGesture = CommonUtils.isSuperFolderSwipeOpenGesture(this, folderInfo.id.toInt());
        folderBgItem = CommonUtils.getSuperFolderBgItem(this, folderInfo.id.toInt())
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.folder_super_config_main_layout
        )
        adapter = CfgAdapter(this, items)

        folderSuperLayout = layoutInflater.inflate(
            R.layout.folder_super_layout,
            binding.preview,
            false
        ) as FolderSuperLayout;
        binding.preview.addView(folderSuperLayout);
        binding.preview.apply {
            // Sizes the preview to two cell rows plus padding, the tallest grid option offered
            // (4x2).
            this.layoutParams.height =
                folderSuperLayout.cellHeight * 2 + this.paddingTop + this.paddingBottom;
        }

        folderSuperLayout.setupShortcutItems(sFolderInfo!!)
        viewPagerAdapter = ViewPager2Adapter(this, this)
        binding.configRv.adapter = adapter;
        val manager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.configRv.layoutManager = manager
        // Span lookup is set on a four-column grid, letting header and grid rows take a different
        // width than background tiles.
        manager.spanSizeLookup = FolderSuperConfigActivityOnCreateClosure2(this)
        binding.configRv.addItemDecoration(FolderSuperConfigActivityOnCreateClosure3(this));


        FeatureFlags.applyWindowStyle(window)

        FeatureFlags.applyWindowLayout(window)

        Request.newRetrofitReqData(
            this,
            "https://resources.example/launcher/",
            "super_folder_bg_cfg",
            SUPER_FOLDER_BG,
            FolderSuperConfigActivityRequestBgResourceClosure(this),
            TypeToken.get(SuperFolderBgItem::class.java).type
        )
        // Runs after the adapter exists, since initData notifies it and would fail on an
        // uninitialised lateinit.
        initData()

        binding.cancel.setOnClickListener(ActivityClickListener(this, 5))
        binding.ok.setOnClickListener(WidgetClickListener2(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep the folder, and no later instance reuses it.
        sFolderInfo = null;
    }

}
