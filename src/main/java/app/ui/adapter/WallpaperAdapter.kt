/*
 * Binds entries from the owning view's live items list into three-column cells inflated from
 * R.layout.image_pair. Each bind resizes the cell from the recycler's current measured width and
 * loads the entry URL center-cropped with rounded corners. On the last position it also loads a
 * ColorDrawable into an ItemBackgroundTarget and shows the title.
 */
package app.ui.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ImagePairBinding
import app.store.listener.ActionClickListener2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.welrovan.toolboxlib.views.ToolboxWallpaperView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class WallpaperAdapter(val wallpaperView: ToolboxWallpaperView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Three-span grid. The cell-width formula in onBindViewHolder and the offsets in
     * WallpaperItemDecoration both divide by three as well.
     */
    val layoutManager : GridLayoutManager = GridLayoutManager(this.wallpaperView.context, 3)
    val decoration : WallpaperItemDecoration = WallpaperItemDecoration(this.wallpaperView)

    init {
        this.layoutManager.spanSizeLookup = UnitSpanLookup()
    }

    override fun getItemCount(): Int = this.wallpaperView.items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding : ImagePairBinding = (holder as ItemBindingHolder).binding as ImagePairBinding

        var layoutParams = holder.itemView.layoutParams

        // The width is the recycler's inner width minus four spacings, split three ways, and the
        // height is 1.78 times that width. Example: measured width 1080, no padding and spacing 24
        // give (1080 - 96) / 3 = 328 wide and 583 tall after truncation. The resize is skipped
        // when the item view has no layout params.
        if (layoutParams != null) {
            layoutParams.width = (this.wallpaperView.binding.recycler.measuredWidth -
                    this.wallpaperView.binding.recycler.paddingLeft -
                    this.wallpaperView.binding.recycler.paddingRight -
                    this.wallpaperView.spacing * 4) / 3
            layoutParams.height = (layoutParams.width * 1.78f).toInt()
        }

        // Throws ClassCastException if an item is not a WallpaperEntry.
        val entry = this.wallpaperView.items[position] as WallpaperEntry

        Glide.with(this.wallpaperView.context)
            .load(entry.url)
            .apply(
                RequestOptions()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(this.wallpaperView.context.resources.getDimension(R.dimen.view_corner_radius).toInt())
                        )
                    )
            ).into(binding.icon)

        // Title visibility is set on both branches because a recycled holder keeps its previous
        // state.
        if (position == this.wallpaperView.items.size - 1) {
            val subtitle : TextView = binding.title

            Glide.with(this.wallpaperView.context)
                .load(ColorDrawable(0x60000000))
                .apply(
                    RequestOptions()
                        .transform(
                            MultiTransformation(
                                RoundedCorners(this.wallpaperView.context.resources.getDimension(R.dimen.view_corner_radius).toInt())
                            )
                        )
                ).into(ItemBackgroundTarget(binding, subtitle))

            subtitle.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }

        // Unlike ThemeAdapter, this adapter passes no position to the listener, only the entry and
        // the view.
        binding.root.setOnClickListener(ActionClickListener2(1, entry, this.wallpaperView))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ImagePairBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this.wallpaperView.context), R.layout.image_pair, parent, false)

        return ItemBindingHolder(binding)
    }
}
