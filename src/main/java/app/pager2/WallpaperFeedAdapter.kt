/*
 * Binds the fragment's items to wallpaper_feed_item_view rows for the staggered recommendation
 * list, showing the like count, prime badge, Glide preview and like state and setting the click
 * handlers. It keeps no list of its own: the count and contents come live from fragment.items, so
 * changes there appear only once the adapter is notified.
 */
package app.pager2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.helper.WallpaperUtil2
import app.store.listener.ActionClickListener2
import app.store.listener.ThemeClickListener
import com.bumptech.glide.Glide
import com.model.creative.launcher.R
import app.binding.ThemeItemBinding2
import ui.drawable.RoundIconDrawable

class WallpaperFeedAdapter(val fragment: WallpaperDetailFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return fragment.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = fragment.items[position]
        // Works because onCreateViewHolder always returns a DataBindingViewHolder around a
        // ThemeItemBinding2.
        val binding = (holder as DataBindingViewHolder).binding as ThemeItemBinding2
        binding.likeCount.text = "" + bean.like
        binding.primeIcon.visibility = if (bean.prime) View.VISIBLE else View.GONE

        // With an empty thumb URI no load starts, so a recycled view is cleared to the placeholder.
        if (bean.previewUrl.isNotEmpty()) {
            // Throws if the fragment is no longer attached when a row is bound.
            val context = fragment.context!!
            Glide.with(context)
                .load(bean.previewUrl)
                .placeholder(RoundIconDrawable(binding.preview))
                .into(binding.preview)
        } else {
            Glide.with(binding.preview).clear(binding.preview)
            binding.preview.setImageDrawable(RoundIconDrawable(binding.preview))
        }
        // Existing params are copied into StaggeredGridLayoutManager.LayoutParams with the same
        // width and height; with none, the row fills the parent in both directions.
        var params = binding.root.layoutParams
        params = if (params != null) {
            StaggeredGridLayoutManager.LayoutParams(params)
        } else {
            StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        binding.getRoot().setLayoutParams(params)

        binding.preview.setOnClickListener(
            ActionClickListener2(
                6,
                fragment, bean
            )
        )

        // Re-read on every bind, so the like icon reflects likes made since the item was loaded.
        bean.liked = WallpaperUtil2.isLiked(fragment.context, bean.path)
        val onStateId =
            if (bean.liked) R.drawable.ic_like else R.drawable.ic_like_border

        binding.likeIcon.setImageResource(onStateId)
        binding.likeIcon.setOnClickListener(ThemeClickListener(bean, 2, binding, fragment))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ThemeItemBinding2>(
            LayoutInflater.from(fragment.context), R.layout.wallpaper_feed_item_view,
            parent, false
        )
        // inflate is typed as nullable here, and the !! makes a failed inflate throw at once.
        return DataBindingViewHolder(binding!!)
    }
}
