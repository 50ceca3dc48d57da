/*
 * Shows the activity's filtered wallpapers as a two-column grid of cards with like count, prime
 * badge and preview image. Each bind reloads the liked state from WallpaperUtil2 by the
 * wallpaper's path, sets the favourite icon to match and attaches a FavoriteClickListener2 that
 * gets the item, its binding and this adapter. Tapping the preview opens
 * WallpaperDetailPagerActivity with a fade.
 */
package app.theme.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeItemBinding2
import app.helper.WallpaperUtil2
import model.WallpaperItem2
import com.bumptech.glide.Glide
import com.model.creative.launcher.R
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import ui.drawable.RoundIconDrawable

class ThemeSearchAdapter(val activity: ThemeSearchMainActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val gridLayoutManager = GridLayoutManager(activity, 2)
    /**
     * Kept equal by hand to the column count passed to the layout manager above; changing one does
     * not change the other.
     */
    val spanCount = 2
    val context: ThemeSearchMainActivity = activity
    val categoryAdapter: SearchGridItemDecoration = SearchGridItemDecoration(activity, this)

    init {
        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(activity)
    }



    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Count and binding both read filteredWallpapers, so any change to that list needs a matching
     * notify call before the next layout.
     */
    override fun getItemCount(): Int = activity.filteredWallpapers.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  {

        val binding: ThemeItemBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wallpaper_feed_item_view, parent, false)
        return ThemeBindingHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever makes ThemeBindingHolder.
        val h = holder as ThemeBindingHolder
        val  theme: WallpaperItem2 = activity.filteredWallpapers[position]
        val binding : ThemeItemBinding2 = h.binding as ThemeItemBinding2
        binding.likeCount.text = theme.like.toString()
        binding.primeIcon.visibility =  if (theme.prime) View.VISIBLE else View.GONE

        // An empty thumbUri clears the preview so the recycled view drops its last image.
        if (theme.previewUrl.isNotEmpty()) {
            Glide.with(context).load(theme.previewUrl).placeholder(
                RoundIconDrawable(
                    binding.preview
                )
            ).into(binding.preview)
        } else {
            Glide.with(context).clear(binding.preview)
        }
        // The listener is replaced on every bind, so a recycled card opens the wallpaper it now
        // shows.
        binding.preview.setOnClickListener {
            val intent = Intent(activity, WallpaperDetailPagerActivity::class.java)
            // The detail screen reads the tapped wallpaper under "extra_bean".
            intent.putExtra("extra_bean", theme)
            activity.startActivity(intent)
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        // liked is written back into the item so the stored state, not a stale flag, decides the
        // icon.
        theme.liked = WallpaperUtil2.isLiked(context, theme.path)
        val btn = binding.likeButton
        val imageId = if (theme.liked) R.drawable.ic_new_favorite_focus else R.drawable.ic_new_favorite
        binding.likeIcon.setImageResource(imageId)
        btn.setOnClickListener(FavoriteClickListener2(theme, binding, this))
    }


}
