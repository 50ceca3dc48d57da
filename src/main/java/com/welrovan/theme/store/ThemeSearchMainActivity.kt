/*
 * Runs a tag search over themes or wallpapers, picked by the "extra_tab" extra. onCreate reads
 * that tab and starts ThemeListLoader on an IO coroutine. It fills the filter label containers
 * from a JSON label config and attaches the matching result adapter to resultRecycler. Each edit
 * of inputEdit then reaches afterTextChanged. That method rebuilds filteredThemes or
 * filteredWallpapers from themeItems or wallpaperItems and switches between the filter labels and
 * the result list. The coroutine scope is cancelled in onDestroy.
 */
package com.welrovan.theme.store

import com.model.creative.launcher.R

import app.store.listener.ActionClickListener2
import app.store.listener.NavClickListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.config.WpaperConfigService
import com.welrovan.theme.store.util.FlowLayout
import com.midelor.ToolbarActivity
import com.weather.widget.WidgetClickListener2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.binding.ThemeSearchBinding
import app.theme.ui.SearchResultAdapter
import app.theme.ui.ThemeListLoader
import app.theme.ui.ThemeSearchAdapter
import model.ThemeItem
import model.WallpaperItem2

class ThemeSearchMainActivity : ToolbarActivity(), TextWatcher, CoroutineScope  {
    lateinit var binding: ThemeSearchBinding

    /**
     * Because coroutineContext delegates to coroutineScope, the launch in onCreate runs in that
     * MainScope and is cancelled together with it in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        @JvmStatic
        fun parseStringArray(array: JSONArray):ArrayList<String> {
            val result = ArrayList<String>()
            val arrayLength = array.length()
            for (j in 0 until arrayLength) {
                result.add(array.getString(j))
            }
            return result
        }
    }

    val coroutineScope = MainScope()
    /**
     * The filtered lists are cleared and rebuilt on every text change. themeItems and
     * wallpaperItems are the source lists they are built from, and this class only reads them.
     */
    val filteredThemes = ArrayList<ThemeItem>()
    val themeItems = ArrayList<ThemeItem>()
    val wallpaperItems = ArrayList<WallpaperItem2>()
    val themeAdapter = SearchResultAdapter(this)
    val wallpaperAdapter = ThemeSearchAdapter(this)
    val filteredWallpapers = ArrayList<WallpaperItem2>()
    /**
     * These four are set only when the theme label config parses; the code below checks that they
     * are set before reading them.
     */
    lateinit var mLabelStyle:ArrayList<String>
    lateinit var mLabelShape:ArrayList<String>
    lateinit var mLabelColor:ArrayList<String>
    lateinit var mLabelLife:ArrayList<String>

    var tagPadding = 0

    /**
     * "theme" selects the theme search; any other value selects the wallpaper search. It is
     * assigned in onCreate before the text listener is attached, so afterTextChanged never reads
     * it uninitialized.
     */
    lateinit var tab:String

    /**
     * Both filtered lists are cleared first, so results from the previous query never remain,
     * whichever tab is active.
     */
    override fun afterTextChanged(s: Editable) {
        filteredThemes.clear()
        filteredWallpapers.clear()
        // Empty input brings back the filter labels and hides the cancel button and results. The
        // filtered lists stay empty in that state.
        if (s.isEmpty()) {
            binding.filterContainer.visibility = View.VISIBLE
            binding.cancelButton.visibility = View.GONE
            binding.resultRecycler.visibility = View.GONE
        } else {
            if (tab == "theme") {
                val themes = ArrayList<ThemeItem>()
                // An item matches if any of its tags contains the input, ignoring case. The break
                // adds an item at most once. For example, input "blu" against tags ["Blue", "Navy
                // blue"] matches on "Blue" and skips the second tag.
                themeItems.forEach { theme ->
                    for (tag in theme.tagCategories) {
                        if (tag.contains(s, ignoreCase = true)) {
                            themes.add(theme)
                            break
                        }
                    }
                }

                filteredThemes.addAll(themes)
                binding.resultRecycler.visibility = View.VISIBLE
                binding.filterContainer.visibility = View.GONE
            } else {
                val wallpapers = ArrayList<WallpaperItem2>()
                wallpaperItems.forEach { wallpaper ->
                    for (tag in wallpaper.tags) {
                        if (tag.contains(s, ignoreCase = true)) {
                            wallpapers.add(wallpaper)
                            break
                        }
                    }
                }

                filteredWallpapers.addAll(wallpapers)
                binding.filterContainer.visibility = View.GONE
                binding.resultRecycler.visibility = View.VISIBLE
            }
            binding.cancelButton.visibility = View.VISIBLE
        }
        // Runs on every edit, including the empty case. The safe call skips the notify while no
        // adapter is set.
        binding.resultRecycler.adapter?.notifyDataSetChanged()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Null labels hide the container and add nothing. Otherwise the container's children are
     * replaced by one animated, clickable TextView per label, in list order.
     */
    fun addLabelViews(labels: ArrayList<String>?, fl: FlowLayout) {
        if (labels == null) {
            fl.visibility = View.GONE
            return
        }

        val px12 = resources.getDimension(R.dimen.px12).toInt()
        val px18 = resources.getDimension(R.dimen.px18).toInt()
        val px17 = resources.getDimension(R.dimen.px17).toInt()
        // The right and bottom margins space the
        // labels in the flow.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // This single LayoutParams instance is shared by every label in the call, so all labels
        // get the same wrap-content size and the same px17 right and bottom spacing.
        params.setMargins(0, 0, px17, px17)

        // Clearing first keeps a second call on the same container from appending duplicate
        // labels.
        fl.removeAllViews()

        for (i in labels.indices) {
            val label = TextView(this)
            label.textSize = 14f
            label.text = labels[i]
            label.maxEms = 10
            label.setSingleLine()
            label.setTextColor(Color.rgb(0x42, 0x42, 0x42))
            label.setPadding(px12, px18, px12, px18)
            label.layoutParams = params

            // The background is chosen by which container is passed, not by the data. In the
            // wallpaper tab, category labels get the style background. popFilterOtherFl matches no
            // branch, so its labels get no background.
            when (fl) {
                binding.popFilterStyleFl -> label.setBackgroundResource(R.drawable.shape_label_bg_style)
                binding.popFilterShapeFl -> label.setBackgroundResource(R.drawable.shape_label_bg_shape)
                binding.popFilterColorFl -> label.setBackgroundResource(R.drawable.shape_label_bg_color)
                binding.popFilterLifeFl -> label.setBackgroundResource(R.drawable.shape_label_bg_life)
            }

            // Each label scales from 0 to full size and then holds at full size for the remainder
            // of the animation.
            val animX = ObjectAnimator.ofFloat(label, "scaleX", 0f, 1f, 1f)
            val animY = ObjectAnimator.ofFloat(label, "scaleY", 0f, 1f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.play(animX).with(animY)
            // Durations step up by 80 ms per index. Index 0 takes 600 ms and index 3 takes 840 ms,
            // so later labels finish growing later.
            animatorSet.duration = 600L + 80 * i
            animatorSet.start()

            label.setOnClickListener(ActionClickListener2(5, this@ThemeSearchMainActivity, label))
            fl.addView(label)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_lib_search_layout)
        tab = intent.getStringExtra("extra_tab") ?: "theme"
        tagPadding = resources.getDimension(R.dimen.pl_search_item_padding).toInt()

        binding.backButton.setOnClickListener(WidgetClickListener2(this, 8))
        binding.cancelButton.setOnClickListener(NavClickListener(this, 7))

        // Runs the loader off the main thread. Cancelling coroutineScope in onDestroy cancels this
        // job too.
        launch(Dispatchers.IO) { ThemeListLoader(this@ThemeSearchMainActivity).run() }

        // Attached after tab and binding are set, because afterTextChanged reads both.
        binding.inputEdit.addTextChangedListener(this)

        if (tab == "theme") {
            var labelConfig: String? = null
            // If reading throws, labelConfig stays null. The whole let block is then skipped, so
            // no container is filled or hidden, and popFilterOtherFl keeps its layout visibility.
            try {
                labelConfig = ThemeConfigService.readThemeLabelConfig()
            } catch (e: Exception) {
                // without a label config the filter labels are not shown
            }
            labelConfig?.let { it ->
                try {
                    // All four arrays are fetched before any field is assigned. A missing key
                    // therefore leaves all four fields uninitialized, and every container gets
                    // hidden below.
                    JSONObject(it).getJSONObject("data").run {
                        val style = getJSONArray("Style")
                        val shape = getJSONArray("Shape")
                        val color = getJSONArray("Color")
                        val life = getJSONArray("Life")

                        mLabelStyle = parseStringArray(style)
                        mLabelShape = parseStringArray(shape)
                        mLabelColor = parseStringArray(color)
                        mLabelLife = parseStringArray(life)
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                }

                // If the parse above threw before these were assigned, null is passed and the
                // container is hidden.
                addLabelViews(if (::mLabelStyle.isInitialized) mLabelStyle else null, binding.popFilterStyleFl) // 风格
                addLabelViews(if (::mLabelShape.isInitialized) mLabelShape else null, binding.popFilterShapeFl) // 图标形状
                addLabelViews(if (::mLabelColor.isInitialized) mLabelColor else null, binding.popFilterColorFl) // 主题色
                addLabelViews(if (::mLabelLife.isInitialized) mLabelLife else null, binding.popFilterLifeFl) // ThemeLife
                // The theme tab has only four label groups, so the fifth container is hidden
                // whenever the config text was read.
                binding.popFilterOtherFl.visibility = View.GONE
            }

            // The layout manager and decoration are taken from the same adapter, so the result
            // grid matches that adapter's item layout.
            binding.resultRecycler.adapter = themeAdapter
            binding.resultRecycler.layoutManager = themeAdapter.layoutManager
            binding.resultRecycler.addItemDecoration(themeAdapter.decoration)
        } else {
            var tabs: String? = null
            try {
                tabs = WpaperConfigService.readTagConfig()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null tag config skips all label setup, leaving the containers as the layout
            // defines them. A parse failure instead passes nulls, which hides each container.
            if (tabs != null) {
                var themeStyle: ArrayList<String>? = null
                var themeColor: ArrayList<String>? = null
                var themeCategory: ArrayList<String>? = null
                var themeFestival: ArrayList<String>? = null
                var themeOther: ArrayList<String>? = null
                try {
                    JSONObject(tabs).getJSONObject("data").run {
                        val category = getJSONArray("category")
                        val style = getJSONArray("Style");
                        val color = getJSONArray("Color")
                        val festival = getJSONArray("Festival")
                        val other = getJSONArray("Other")

                        themeCategory = parseStringArray(category)
                        themeStyle = parseStringArray(style)
                        themeColor = parseStringArray(color)
                        themeFestival = parseStringArray(festival)
                        themeOther = parseStringArray(other)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Category
                addLabelViews(themeCategory, binding.popFilterStyleFl)
                // The wallpaper tab reuses the theme containers in order: category goes in the
                // style container, style in the shape container, festival in the life container.
                // Their titles are overwritten, while the color container keeps its own title.
                binding.popFilterStyleTitle.text = getString(R.string.filter)
                // Style
                addLabelViews(themeStyle, binding.popFilterShapeFl)
                binding.popFilterShapeTitle.text = "Style"
                // Color
                addLabelViews(themeColor, binding.popFilterColorFl)
                // Festival
                addLabelViews(themeFestival, binding.popFilterLifeFl)
                binding.popFilterLifeTitle.text = "Festival"
                // Other
                addLabelViews(themeOther, binding.popFilterOtherFl)
                binding.popFilterOtherTitle.text = "Other"
            }

            binding.resultRecycler.adapter = wallpaperAdapter
            binding.resultRecycler.layoutManager = wallpaperAdapter.gridLayoutManager
            binding.resultRecycler.addItemDecoration(wallpaperAdapter.categoryAdapter)
        }
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy so no launched work outlives the activity.
        coroutineScope.cancel()
        super.onDestroy()
    }
}
