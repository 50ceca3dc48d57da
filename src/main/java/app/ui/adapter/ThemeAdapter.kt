/*
 * Binds each entry of the owning view's live items list into an image-and-text cell for a two-span
 * grid. onCreateViewHolder inflates R.layout.image_text into a BindingHolder. onBindViewHolder
 * loads the entry URL into the icon with rounded corners and puts the title in the subtitle. The
 * last position also loads a ColorDrawable into a ViewBackgroundTarget and shows its title row,
 * while every other row hides it.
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
import app.databinding.ImageTextBinding
import app.store.listener.ActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.welrovan.toolboxlib.views.ToolboxThemeView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ThemeAdapter(val toolboxView: ToolboxThemeView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Two-span grid on the view's context; its span size lookup is replaced in init.
     */
    val layoutManager: GridLayoutManager = GridLayoutManager(this.toolboxView.context, 2)
    val decoration: ThemeItemDecoration = ThemeItemDecoration(this.toolboxView)

    init {
        this.layoutManager.spanSizeLookup = SingleSpanLookup()
    }

    override fun getItemCount(): Int = this.toolboxView.items.size

    /**
     * The casts to BindingHolder and ThemeEntry hold only because onCreateViewHolder returns
     * nothing but BindingHolder and every item must be a ThemeEntry; anything else throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding : ImageTextBinding = (holder as BindingHolder).binding as ImageTextBinding

        val layoutParams = holder.itemView.layoutParams

        val entry = this.toolboxView.items[position] as ThemeEntry

        Glide.with(this.toolboxView.context)
            .load(entry.url)
            .apply(
                RequestOptions()
                    .transform(
                        MultiTransformation(
                            RoundedCorners(this.toolboxView.context.resources.getDimension(R.dimen.view_corner_radius).toInt())
                        )
                    )
            ).into(binding.icon)

        binding.subtitle.text = entry.title

        // Holders are recycled, so title visibility is set on both branches; otherwise a holder
        // reused from the last position would keep its title shown. The last item's subtitle, set
        // just above, is cleared here.
        if (position == this.toolboxView.items.size - 1) {
            val title : TextView = binding.title
            val subtitle : TextView = binding.subtitle

            Glide.with(this.toolboxView.context)
                .load(ColorDrawable(0x60000000))
                .apply(
                    RequestOptions()
                        .transform(
                            MultiTransformation(
                                RoundedCorners(this.toolboxView.context.resources.getDimension(R.dimen.view_corner_radius).toInt())
                            )
                        )
                ).into(ViewBackgroundTarget(binding, title))

            title.visibility = View.VISIBLE
            subtitle.text = ""
        } else {
            binding.title.visibility = View.GONE
        }

        // The listener captures the position as it was at bind time.
        binding.root.setOnClickListener(ActionClickListener(this.toolboxView, position, entry))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ImageTextBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this.toolboxView.context), R.layout.image_text, parent, false)

        return BindingHolder(binding)
    }
}
