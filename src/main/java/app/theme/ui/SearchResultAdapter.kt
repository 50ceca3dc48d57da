/*
 * Shows the search screen's filteredThemes as a two-column grid of theme cards with preview image,
 * new badge, like count and name. The adapter reads the list straight from the activity, so the
 * activity must change filteredThemes before notifying. It also builds the GridLayoutManager and
 * SearchItemDecoration that go with it, and hands itself and each item to the listeners on the
 * favorite view and the card.
 */
package app.theme.ui

import com.model.creative.launcher.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.theme.ThemeHelper
import app.binding.ThemeLatestViewItemBinding
import com.welrovan.theme.store.ThemeSearchMainActivity
import app.store.listener.ThemeClickListener
import ui.drawable.RoundIconDrawable

class SearchResultAdapter(private val activity: ThemeSearchMainActivity):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Two spans, with SearchSpanSizeLookup deciding each position's span.
     */
    val layoutManager: GridLayoutManager
    /**
     * Same activity as the constructor's, exposed as a plain Java field.
     */
    @JvmField val hostActivity: ThemeSearchMainActivity = activity

    val decoration: SearchItemDecoration = SearchItemDecoration(activity)
    init {
        layoutManager = GridLayoutManager(activity, 2)
        layoutManager.setSpanSizeLookup(SearchSpanSizeLookup(activity))
    }


    /**
     * A single view type, so onCreateViewHolder always inflates theme_latest_view_item.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return activity.filteredThemes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Both casts hold only for holders made by onCreateViewHolder below.
        val binding = (holder as ViewBindingHolder).binding as ThemeLatestViewItemBinding

        val item = activity.filteredThemes[position]

        // show preview
        if (item.previewUrl != null) {
            Glide.with(hostActivity)
                .load(item.previewUrl)
                .placeholder(RoundIconDrawable(binding.preview))
                .into(binding.preview)
        } else {
            Glide.with(hostActivity).clear(binding.preview)
            binding.preview.setImageDrawable(null)
        }

        // NEW show or not
        if (item.newHotTag == 1) {
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.badge.visibility = View.GONE
        }

        // set like num
        val themeName = item.name
        val defaultLikeNum = item.likeCount
        var likeNum = ThemeHelper.getLikeNum(hostActivity, defaultLikeNum, themeName)

        // A stored count is kept only when it equals the server count or one more, i.e. this
        // user's own like; e.g. with likeCount 40, a stored 41 shows 41, while 39 or 45 is
        // overwritten and 40 shows.
        if (likeNum - defaultLikeNum != 0 && likeNum - defaultLikeNum != 1) {
            ThemeHelper.setLikeNum(hostActivity, defaultLikeNum, item.name)
            likeNum = defaultLikeNum
        }
        binding.likeCount.text = likeNum.toString()

        val isLiked: Boolean = ThemeHelper.isLiked(hostActivity, item.name)
        binding.likeIcon.isSelected = isLiked
        // Selected state and icon both follow the stored liked flag.
        if (ThemeHelper.isLiked(hostActivity, item.name)) {
            binding.likeIcon.setImageResource(R.drawable.like_icon_bg)
        } else {
            binding.likeIcon.setImageResource(R.drawable.like_icon)
        }
        binding.nameText.text = item.name
        binding.favorite.setOnClickListener(ThemeClickListener(this@SearchResultAdapter, 1, item, binding))
        // show detail
        binding.root.setOnClickListener(DetailClickListener(this@SearchResultAdapter, item))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(hostActivity)
        val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
            layoutInflater,
            R.layout.theme_latest_view_item,
            viewGroup,
            false
        )!!
        val viewHolder = ViewBindingHolder(binding)
        return viewHolder
    }
}
