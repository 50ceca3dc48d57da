/*
 * Shows feedView.themes as cards in a two-column grid, followed by one trailing "more" item.
 * getItemCount reserves that extra slot, getItemViewType tags it, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder either wires the more button or fills a theme card. The
 * adapter also builds the grid layout manager, span lookup and spacing decoration that go with
 * this list. Like counts and liked state are read from ThemeHelper each time a card is bound.
 */
package app.store.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeLatestViewItemBinding
import app.binding.ThemeMoreItemBinding
import com.bumptech.glide.Glide
import com.model.creative.launcher.R
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.view.ThemeFeedView
import ui.drawable.RoundIconDrawable

class ThemeFeedAdapter(val feedView: ThemeFeedView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type of the trailing "more" item; cards use 0. The same value is passed to the more
     * button's NavClickListener.
     */
    val viewType = 1
    val layoutManager: GridLayoutManager
    val decoration: ThemeFeedItemDecoration

    init {
        // Two spans per row; FeedSpanSizeLookup decides how many spans each position takes.
        layoutManager = GridLayoutManager(feedView.context, 2)
        layoutManager.spanSizeLookup = FeedSpanSizeLookup(feedView)
        decoration = ThemeFeedItemDecoration(feedView)
    }

    /**
     * For 4 themes this gives 5 items: cards at positions 0–3 and the more item at 4. An empty
     * list gives 0, so no lone more button appears.
     */
    override fun getItemCount(): Int =
        if (feedView.themes.size == 0) 0 else feedView.themes.size + 1

    /**
     * Only the position just past the last theme is the more item.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == feedView.themes.size) viewType else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            BindingViewHolder2(
                DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
                    LayoutInflater.from(feedView.context), R.layout.theme_latest_view_item,
                    parent,
                    false
                )!!
            )
        } else {
            BindingViewHolder2(
                DataBindingUtil.inflate<ThemeMoreItemBinding>(
                    LayoutInflater.from(feedView.context), R.layout.theme_more_item,
                    parent,
                    false
                )!!
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder2).binding
        if (getItemViewType(position) != 0) {
            val moreBinding = binding as ThemeMoreItemBinding
            // The listener is set again on every bind, so a recycled more item always points at
            // the current feed view.
            moreBinding.moreButton.setOnClickListener(NavClickListener(feedView, this.viewType))
            return
        }
        val cardBinding = binding as ThemeLatestViewItemBinding
        val layoutParams = holder.itemView.layoutParams
        val item = feedView.themes[position]
        // Without a preview URL, no image request is made.
        if (item.previewUrl != null) {
            Glide
                .with(feedView.context)
                .load(item.previewUrl)
                .placeholder(RoundIconDrawable(cardBinding.preview))
                .into(cardBinding.preview)
        }

        cardBinding.badge.visibility = if (item.prime) View.VISIBLE else View.GONE
        var likeNum = ThemeHelper.getLikeNum(feedView.context, item.likeCount, item.name)
        val likeCount = item.likeCount
        // A stored count one above the server count is kept. For example, with the server at 10, a
        // stored 11 stays, while a stored 12 or 9 is reset to 10.
        val diff = likeNum - likeCount
        // a stored count that drifted from the server value is reset to it
        if (diff != 0 && diff != 1) {
            ThemeHelper.setLikeNum(feedView.context, likeCount, item.name)
            likeNum = likeCount
        }
        cardBinding.likeCount.text = likeNum.toString()
        // 是否喜欢
        val like = ThemeHelper.isLiked(feedView.context, item.name)
        // Both the selected state and the icon below follow ThemeHelper.isLiked, which is queried
        // twice.
        cardBinding.likeIcon.isSelected = like
        cardBinding.likeIcon.setImageResource(if (ThemeHelper.isLiked(feedView.context, item.name)) R.drawable.app_liked else R.drawable.app_like)

        cardBinding.nameText.text = item.name
        // The favorite listener receives this card's binding, so it can update the card's own
        // views.
        cardBinding.favorite.setOnClickListener(FavoriteClickListener(feedView, item, cardBinding))
        // Tapping anywhere else on the card goes to ActionClickListener with action 1 and this
        // theme.
        cardBinding.root.setOnClickListener(ActionClickListener(1, feedView, item))
    }
}
