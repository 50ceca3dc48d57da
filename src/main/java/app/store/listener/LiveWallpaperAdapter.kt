/*
 * RecyclerView adapter for the live wallpaper feed. It reads feedView.items on every call, so the
 * list it shows is the view's own list. Positions 0 to size-1 are bound as wallpaper cards, and
 * position size is one extra item with a more button, which exists only when the list is not
 * empty. A GridLayoutManager with LiveWallpaperSpanSizeLookup and the spacing decoration lay the
 * items out.
 */
package app.store.listener

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeLatestViewItemBinding
import app.binding.ThemeMoreItemBinding
import com.bumptech.glide.Glide
import com.liveeffectlib.wallpaper.WallpaperItem
import com.model.creative.launcher.R
import com.welrovan.theme.store.view.LiveWallpaperFeedView

/**
 * The live wallpaper feed: two columns of wallpaper cards, then one full-width "more" item that
 * opens the live wallpaper tab.
 */
class LiveWallpaperAdapter(val feedView: LiveWallpaperFeedView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type of the trailing more item; cards use type 0.
     */
    val viewType = 1
    val layoutManager = GridLayoutManager(feedView.context, LiveWallpaperFeedView.defaultSpanCount)

    /** Outer sides get the full spacing and inner sides half, so two halves make one gap. */
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Skips views with no adapter position (-1) and the more item at position size, so the
            // more item gets no spacing.
            if (position < 0 || position >= feedView.items.size) return
            val spacing = feedView.itemSpacing
            // Even positions get the full left side. For example, spacing 16 gives left 16, top 8,
            // right 8 and bottom 8, and odd positions mirror this with right 16.
            if (position % 2 == 0) outRect.set(spacing, spacing / 2, spacing / 2, spacing / 2)
            else outRect.set(spacing / 2, spacing / 2, spacing, spacing / 2)
        }
    }

    init {
        layoutManager.spanSizeLookup = LiveWallpaperSpanSizeLookup(feedView)
    }

    /**
     * An empty list shows nothing, not even the more item. Three items give a count of 4.
     */
    override fun getItemCount(): Int = if (feedView.items.isEmpty()) 0 else feedView.items.size + 1

    /**
     * Only the position equal to items.size is the more item.
     */
    override fun getItemViewType(position: Int): Int = if (position == feedView.items.size) viewType else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(feedView.context)
        return if (viewType == 0) {
            BindingViewHolder2(DataBindingUtil.inflate<ThemeLatestViewItemBinding>(inflater, R.layout.theme_latest_view_item, parent, false)!!)
        } else {
            BindingViewHolder2(DataBindingUtil.inflate<ThemeMoreItemBinding>(inflater, R.layout.theme_more_item, parent, false)!!)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder2).binding
        // The more item only gets its button listener, and the card fields below are skipped.
        if (getItemViewType(position) != 0) {
            (binding as ThemeMoreItemBinding).moreButton.setOnClickListener(NavClickListener(feedView, 0))
            return
        }
        val card = binding as ThemeLatestViewItemBinding
        // The cast assumes every entry of feedView.items is a WallpaperItem. The favorite listener
        // is given the card binding, this adapter and the position.
        val item = feedView.items[position] as WallpaperItem
        Glide.with(feedView.context).load(item.thumbUrl).placeholder(feedView.viewModel.placeholder).into(card.preview)
        card.badge.visibility = View.GONE
        card.nameText.text = item.name
        card.likeCount.text = item.likes.toString()
        card.favorite.setOnClickListener(WallpaperClickListener(feedView, item, card, this, position))
        card.root.setOnClickListener(ActionClickListener(0, feedView, item))
    }
}
