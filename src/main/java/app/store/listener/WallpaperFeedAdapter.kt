/*
 * Binds the shared feedView.items list into a two-column grid with one extra trailing "view more"
 * cell. The item count, the view type lookup and the spacing decoration all compare positions
 * against items.size, so the trailing cell is always at position items.size. Each item cell shows
 * a like count, a prime badge and a thumbnail, and gets click listeners for opening the detail and
 * toggling the like.
 */
package app.store.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.WallpaperUtil2
import com.bumptech.glide.Glide
import ui.drawable.RoundIconDrawable
import app.binding.ThemeMoreItemBinding
import app.binding.ThemeItemBinding2
import com.welrovan.theme.store.view.WallpaperFeedView

/**
 * RecyclerView adapter for wallpaper grid.
 * View types: 0=WallpaperItem (thumbnail+like), 1=ViewMore (load more button)
 */
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
class WallpaperFeedAdapter(val feedView: WallpaperFeedView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_TYPE_ITEM = 0
    val VIEW_TYPE_VIEW_MORE = 1

    /**
     * Two columns; how many spans each cell takes is decided by the WallpaperSpanSizeLookup set in
     * init.
     */
    val layoutManager = GridLayoutManager(feedView.context, 2)
    val mItemDecoration = WallpaperFeedItemDecoration(feedView)

    init {
        layoutManager.setSpanSizeLookup(WallpaperSpanSizeLookup(feedView))
    }

    override fun getItemCount(): Int {
        // Reads the size under the list's lock; an empty list gives 0, so no "view more" cell
        // appears, while 5 items give 6.
        synchronized(feedView.items) {
            return if (feedView.items.size == 0) 0 else feedView.items.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 items, position 5 is the extra cell.
        return if (position == feedView.items.size) VIEW_TYPE_VIEW_MORE else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ThemeBindingViewHolder).binding
        val viewType = holder.itemViewType

        if (viewType == VIEW_TYPE_ITEM) {
            val context = feedView.context ?: return
            val item = feedView.items[position]
            val itemBinding = binding as ThemeItemBinding2

            // Count label
            itemBinding.likeCount.setText(item.like.toString())

            // Prime badge
            itemBinding.primeIcon.setVisibility(if (item.prime) View.VISIBLE else View.GONE)

            // Thumbnail
            if (item.previewUrl.length > 0) {
                // Empty thumbnail uris skip loading; the recycled view is cleared instead.
                Glide.with(context).load(item.previewUrl).placeholder(RoundIconDrawable(itemBinding.preview)).into(itemBinding.preview)
            } else {
                Glide.with(context).clear(itemBinding.preview)
            }

            // Click → open detail
            itemBinding.preview.setOnClickListener(DetailItemClickListener(0, feedView, item))

            // Like button
            item.liked = WallpaperUtil2.isLiked(context, item.path)
            // The liked state is read again from WallpaperUtil2 on every bind and stored on the
            // item before choosing between the two drawable resources.
            itemBinding.likeIcon.setImageResource(if (item.liked) 2131231871 else 2131231870)
            // The listener receives the binding so it can update this cell's like state in place.
            itemBinding.likeIcon.setOnClickListener(ThemeClickListener(item, 0, itemBinding, feedView))

        } else {
            val moreBinding = binding as ThemeMoreItemBinding
            moreBinding.moreButton.setOnClickListener(FeedMoreClickListener(feedView, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The two view types inflate different layouts, both wrapped in ThemeBindingViewHolder,
        // which onBindViewHolder casts back by view type.
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = DataBindingUtil.inflate<ThemeItemBinding2>(
                LayoutInflater.from(feedView.context),
                2131559125, parent, false)
            ThemeBindingViewHolder(binding!!)
        } else {
            val binding = DataBindingUtil.inflate<ThemeMoreItemBinding>(
                LayoutInflater.from(feedView.context),
                2131559083, parent, false)
            ThemeBindingViewHolder(binding!!)
        }
    }
}
