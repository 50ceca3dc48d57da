/*
 * Shows one wallpaper passed in the arguments, with its like state, like count and name, above a
 * two-column staggered list of up to ten related wallpapers. items belongs to this fragment, and
 * WallpaperFeedAdapter reads it directly. The related entries are chosen from a copy of
 * WallpaperUtil2.cachedWallpapers on Dispatchers.IO and added back on the main thread, and
 * RecommendListener receives the job's completion. Jobs run in a MainScope and are cancelled with
 * the view.
 */
package app.pager2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.coloricon.RecommendListener
import app.helper.WallpaperUtil2
import app.layout.ItemSpacingDecoration
import com.model.creative.launcher.R
import app.binding.ItemBaseBinding
import model.WallpaperItem2
import com.weather.widget.WidgetClickListener2
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperDetailFragment : Fragment(), CoroutineScope {

    lateinit var binding: ItemBaseBinding
    /**
     * The adapter reads this list directly, so it must only change on the main thread.
     */
    val items: ArrayList<WallpaperItem2> = java.util.ArrayList<WallpaperItem2>()
    val spacingDecoration = ItemSpacingDecoration()

    val layoutManager: StaggeredGridLayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    val adapter: WallpaperFeedAdapter = WallpaperFeedAdapter(this)
    lateinit var wallpaperData: WallpaperItem2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The "wallpaper_data" argument must be present and serializable as WallpaperItem2,
        // otherwise this throws.
        wallpaperData = requireArguments().getSerializable("wallpaper_data") as WallpaperItem2
        binding = DataBindingUtil.inflate<ItemBaseBinding>(inflater, R.layout.layout_wp_detail_fragment, container, false)
        // Emptied so a rebuilt view does not show the previous run's recommendations twice.
        items.clear()
        binding.recommendList.setAdapter(adapter)
        binding.recommendList.setLayoutManager(layoutManager)
        binding.recommendList.addItemDecoration(spacingDecoration)
        
        // The like state is read fresh from WallpaperUtil2 each time the view is built, replacing
        // whatever the serialized item carried.
        wallpaperData.liked = WallpaperUtil2.isLiked(context, wallpaperData.path)
        val onStateId = if (wallpaperData.liked) R.drawable.ic_like else R.drawable.ic_like_border

        binding.likeIcon.setImageResource(onStateId)
        binding.likeIcon.setOnClickListener(WidgetClickListener2(this, 9))
        binding.likeCount.text = wallpaperData.like.toString()
        binding.wallpaperName.text = wallpaperData.path

        // A copy, so the background loop iterates its own list rather than the shared cache.
        var list = ArrayList(WallpaperUtil2.cachedWallpapers)
        MediaPickerUtils.logList(wallpaperData.tags)

        // Pick up to ten random wallpapers that share a tag with this one
        launch(Dispatchers.IO) {
            val filteredList = ArrayList<WallpaperItem2>()
            for (bean in list) {
                // A wallpaper matches if it shares at least one tag; the shown wallpaper itself
                // is skipped when it is in the cache.
                if (bean.path != wallpaperData.path && wallpaperData.tags.any { bean.tags.contains(it) }) {
                    filteredList.add(bean)
                }
            }
            val shuffledList = filteredList.toMutableList()
            Collections.shuffle(shuffledList)
            withContext(Dispatchers.Main) {
                // Takes the first min(10, size) of the shuffled matches: 25 matches give 10 random
                // ones, 3 give all 3, and none adds nothing.
                items.addAll(shuffledList.subList(0, minOf(10, filteredList.size)))
            }
        }.invokeOnCompletion(RecommendListener(this, 2))

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A filter job still running when the view goes is cancelled on reaching withContext, so it
     * never adds to items; the scope itself stays usable for a new view.
     */
    override fun onDestroyView() {
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val scope: CoroutineScope =
        MainScope()

}
