/*
 * Shows a theme feed in a tab. The constructor inflates the list layout, wires in the adapter's
 * layout manager and decoration, adds a scroll-to-top button and attaches a scroll listener.
 * Loading runs in the view's own main-thread coroutine scope: refresh and loadNextPage each launch
 * a coroutine object and pass its completion, normal or failed, to a callback. loadThemes rebuilds
 * the shared themes list from the stored theme config. After cancelScope, any coroutine launched
 * in this scope is cancelled at once.
 */
package com.welrovan.theme.store.view

import androidx.databinding.DataBindingUtil
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.model.creative.launcher.R
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.config.ThemeConfigService
import app.util5.AppUtils
import com.model.creative.launcher.Utilities
import app.crop.FileUtils
import app.binding.RecyclerFrameBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.store.listener.FeedErrorCallback
import app.store.listener.FeedUpdateCallback
import app.store.listener.ShortcutClickListener
import app.store.listener.ThemeFeedAdapter
import app.store.listener.ThemeFeedLoader
import app.store.listener.ThemeFeedReloadCoroutine
import app.store.listener.ThemeFeedScrollListener
import model.ThemeItem
import java.io.File
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

class ThemeFeedView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    style: Int = 0,
) : TabView(context, attr, style), CoroutineScope by MainScope() {

    lateinit var binding: RecyclerFrameBase
    /**
     * loadThemes fills this list in place and clears it first on every call, so anyone holding
     * this reference sees each reload.
     */
    val themes = ArrayList<ThemeItem>()

    var page = initialState

    val spanCount = 2
    val itemSpacing: Int
    val adapter = ThemeFeedAdapter(this)
    val scrollTopButton:ImageView

    init {
        val padding = R.dimen.app_half_padding
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            2131559075, this, true
        )
        itemSpacing = context.resources.getDimension(padding).toInt()

        with(binding.recyclerView) {
            // Both the layout manager and the decoration come from the adapter created together
            // with this view.
            this.adapter = this@ThemeFeedView.adapter
            layoutManager = this@ThemeFeedView.adapter.layoutManager
            addItemDecoration(this@ThemeFeedView.adapter.decoration)
        }
        LayoutInflater.from(context).inflate(R.layout.recycler_scroll_top,this,true)
        // The !! throws if the scroll-top layout has no scroll_top_button.
        scrollTopButton = findViewById<ImageView>(R.id.scroll_top_button)!!
        binding.recyclerView.addOnScrollListener(ThemeFeedScrollListener(this))
        scrollTopButton.setOnClickListener(ShortcutClickListener(context,0))
    }

    fun cancelScope() {
        // Throws IllegalStateException when the context has no Job. MainScope always supplies one,
        // so this cancels every coroutine started by refresh and loadNextPage.
        val scope = coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $this")
        scope.cancel(cause = null)
    }

    override fun refresh() {
        // The reload body is a compiled suspend lambda (Java), launched as one.
        @Suppress("UNCHECKED_CAST")
        launch(
            block = ThemeFeedReloadCoroutine(this, null) as suspend CoroutineScope.() -> Unit
        ).invokeOnCompletion { FeedUpdateCallback(this, 0).invoke(it) }
    }

    fun loadNextPage() {
        @Suppress("UNCHECKED_CAST")
        launch(
            block = ThemeFeedLoader(this, null) as suspend CoroutineScope.() -> Unit
        ).invokeOnCompletion { FeedErrorCallback(this, 0).invoke(it) }
    }

    companion object {

        const val initialState = 0

        @JvmStatic
        fun loadThemes(s:ThemeFeedView){
            val themes = s.themes
            // clean.
            themes.clear();
            val arrays = ThemeConfigService.readThemeConfig();
            val latestLatest = ArrayList<ThemeItem>();
            val secondLatest = ArrayList<ThemeItem>();
            val rest = ArrayList<ThemeItem>()
            // Returning here leaves themes empty, because it was cleared above.
            if (arrays==null) return;
            val allTheme = JSONObject(arrays).optJSONArray("themes") ?: return;
            val length = allTheme.length()
            for (index in  0 until length) {
                // A non-object entry makes this cast throw, which ends the whole load.
                val item = allTheme[index] as JSONObject
                val themeItem = ThemeItem()
                val theme_category = themeItem.tagCategories;
                val theme_preview = themeItem.previews;
                themeItem.name = item.optString("theme_name");
                themeItem.savePath=FileUtils.themeDir
                themeItem.id=item.optInt("theme_id")
                themeItem.likeCount=item.optInt("theme_like")
                themeItem.zipSize=item.optDouble("zip_size")
                themeItem.prime = ((item.optInt("prime_tag") == 1));
                val theme_previews = item.optJSONArray("theme_preview");
                if (theme_previews!=null) {
                    repeat(theme_previews.length()){
                        // Characters in the second argument stay unescaped, so slashes, query
                        // separators and existing percent escapes survive while spaces and other
                        // characters are percent-encoded.
                        val encodedUrl = Uri.encode(theme_previews.getString(it),"-![.:/,%?&=]")
                        theme_preview.add(encodedUrl)
                    }
                }
                if (AppUtils.isNotEmptyCollection(theme_preview)) {
                    themeItem.previewUrl=(theme_preview[0])
                }
                val categories: JSONArray? = item.optJSONArray("tag_category");
                if (categories != null) {
                    repeat(categories.length()){
                        theme_category.add(categories[it] as String)
                    }
                }
                // Both tag_category and category_name go into tagCategories. Only the first
                // category_name becomes the category that the filter below tests. A non-string
                // entry makes the cast throw.
                val category_name = item.optJSONArray("category_name");
                if (category_name != null) {
                    repeat(category_name.length()){
                        theme_category.add(category_name[it] as String)
                        if (it==0){//first
                            themeItem.category = (category_name[it] as String)
                        }
                    }
                }
                themeItem.zipUrl = (Uri.encode(item.optString("zip_url"), "-![.:/,%?&=]"))
                themeItem.valid = true

                themeItem.also { it.packageName = "com.welrovan.theme." + it.name }.run {
                    // The 19 characters dropped here are exactly the "com.welrovan.theme." prefix
                    // added on the line above, so name equals the theme name.
                    val name: String = this.packageName.substring(19)
                    // Themes whose folder already exists under theme3DPath are dropped, as are all
                    // themes in other categories.
                    val exists = File(Utilities.theme3DPath+name).exists()
                    // only themes that are not downloaded yet and belong to the "latest" category
                    if (!exists){
                        when {
                            category == "latest" -> {
                                latestLatest.add(this)
                                // Caps latestLatest at six. When a seventh arrives, the list is
                                // sorted by lastModified in descending order and the last item is
                                // moved to secondLatest while it holds fewer than six, otherwise
                                // to rest.
                                if (latestLatest.size>6){
                                    latestLatest.sortWith(compareByDescending {
                                        it.lastModified
                                    })
                                    val last = latestLatest.removeAt(latestLatest.size - 1)

                                    if (secondLatest.size<6){
                                        secondLatest.add(last)
                                    }else {
                                        rest.add(last)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            themes.addAll(latestLatest)
            themes.addAll(secondLatest)
            // At most twelve items come before this, so up to 20 minus that count is taken from
            // rest. Example: two full lists take 8. An empty rest gives subList(0, 0).
            themes.addAll(rest.subList(0,min(max(1, 20-themes.size), rest.size)))
            // Shuffling discards the group order, so the groups only decide which themes are kept.
            themes.shuffle()
        }
    }
}
