/*
 * Adapter for the row of extra preview images on a theme detail screen, with image URLs read from
 * activity.dataBean.previews. Adapter position p shows preview p + 1, because index 0 is not part
 * of this row. Slots with no matching preview show only a RoundIconDrawable. Every item is forced
 * to the fixed itemWidth by itemHeight size taken from dimension resources.
 */
package app.theme.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeItemBinding
import app.store.listener.ThemeBindingViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.welrovan.theme.store.ThemeDetailActivity
import ui.drawable.RoundIconDrawable

class ThemePreviewAdapter3(val activity: ThemeDetailActivity, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Dimension values are converted to Int by truncation, dropping any fractional pixels.
     */
    val itemWidth: Int = context.resources.getDimension(2131166986).toInt()
    val itemHeight: Int = context.resources.getDimension(2131166985).toInt()
    val previewSpacing: Int = context.resources.getDimension(2131166900).toInt()
    val previewPadding: Int = context.resources.getDimension(2131166984).toInt()
    val decoration: GridItemDecoration = GridItemDecoration(this)

    override fun getItemCount(): Int {
        // The first preview is shown elsewhere; at least two slots are always shown
        return maxOf(activity.dataBean.previews.size - 1, 2)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: ThemeItemBinding = (holder as ThemeBindingViewHolder).binding as ThemeItemBinding

        with(holder) {
            // Reuses the root's existing layout params when there are any, or creates new ones,
            // and then overwrites the size so recycled views stay uniform.
            val layoutParams: ViewGroup.LayoutParams = binding.root.layoutParams ?: RecyclerView.LayoutParams(itemWidth, itemHeight)
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
            binding.root.layoutParams = layoutParams

            val realPosition: Int = position + 1
            val count: Int = activity.dataBean.previews.size
            val imageView: ImageView = binding.previewImage
            // For example, with 2 previews there are 2 slots: slot 0 loads preview 1, and slot 1
            // has realPosition 2, which is not below the count, so it gets only the drawable.
            if (realPosition >= count) {
                imageView.setImageDrawable(RoundIconDrawable(imageView))
            } else {
                val url: String = activity.dataBean.previews.get(realPosition)
                // Glide shows this drawable in the ImageView while the image at url is loading.
                val roundIconDrawable = RoundIconDrawable(imageView)
                (Glide.with(activity).load(url).placeholder(roundIconDrawable) as RequestBuilder<*>).into(imageView)
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without attaching it to parent, because RecyclerView adds item
        // views itself.
        val binding: ThemeItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), 2131559084, parent, false)
        return ThemeBindingViewHolder(binding)
    }
}
