/*
 * Binds the detail screen's activity.items into the same theme cards as the search results, in a
 * plain two-column GridLayoutManager with DetailItemDecoration for spacing. Like counts and liked
 * state come from ThemeHelper using the given context. Each card's favorite view and root get
 * listeners built from this adapter and the item.
 */
package app.theme.ui

import com.model.creative.launcher.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.theme.ThemeHelper
import app.binding.ThemeLatestViewItemBinding
import app.store.listener.FavoriteClickListener
import com.welrovan.theme.store.ThemeDetailActivity
import app.folder.MultiClickListener
import ui.drawable.RoundIconDrawable

class ThemeDetailAdapter(private val activity: ThemeDetailActivity, val context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No span lookup, so every item takes one of two columns, which DetailItemDecoration's
     * even/odd rule depends on.
     */
    val layoutManager = GridLayoutManager(context, 2)
    val decoration: DetailItemDecoration = DetailItemDecoration(activity, this)
    override fun getItemCount(): Int {
        return activity.items.size
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val binding = (viewHolder as ViewBindingHolder).binding as ThemeLatestViewItemBinding
        val layoutParams = viewHolder.itemView.layoutParams
        val item = activity.items[i]
        // show preview
        if (item.previewUrl != null) {
            Glide.with(activity)
                .load(item.previewUrl)
                .placeholder(RoundIconDrawable(binding.preview))
                .into(binding.preview)
        } else {
            // Clearing cancels any load still bound to a recycled card's preview.
            Glide.with(activity).clear(binding.preview)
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

        var likeNum = ThemeHelper.getLikeNum(context, defaultLikeNum, themeName)
        // Same rule as the search results: stored counts other than likeCount or likeCount + 1 are
        // reset, e.g. likeCount 12 with a stored 10 is rewritten to 12.
        if (likeNum - defaultLikeNum != 0 && likeNum - defaultLikeNum != 1) {
            ThemeHelper.setLikeNum(context, defaultLikeNum, item.name)
            likeNum = defaultLikeNum
        }
        binding.likeCount.text = likeNum.toString()

        // The liked flag drives both the selected state and which icon is shown.
        val isLiked: Boolean = ThemeHelper.isLiked(context, item.name)

        binding.likeIcon.isSelected = isLiked
        if (ThemeHelper.isLiked(context, item.name)) {
            binding.likeIcon.setImageResource(R.drawable.like_icon_bg)
        } else {
            binding.likeIcon.setImageResource(R.drawable.like_icon)
        }

        binding.nameText.setText(item.name)


        binding.favorite.setOnClickListener(FavoriteClickListener(this, item, binding))



        binding.root.setOnClickListener(MultiClickListener(1, this, item))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Inflated against the parent without attaching; RecyclerView attaches it itself.
        val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
            LayoutInflater.from(context), R.layout.theme_latest_view_item, viewGroup, false)!!
        return ViewBindingHolder(binding)
    }

}
