/*
 * Shows the fragment's theme entries as square tiles with a title and icon. It prefers the themed
 * bitmap made by loadBitmaps over the raw icon.
 */
package app.pager2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R
import app.binding.RowBaseBinding

class ThemeListAdapter(private val fragment: ShapePickerFragment, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is exposed so the list that uses this adapter can attach it.
     */
    val spacingItemDecoration = SpacingItemDecoration(fragment)
    /**
     * Four columns, vertical, with reverseLayout set, so items are laid out starting from the
     * bottom of the list.
     */
    val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, true)

    override fun getItemCount(): Int {
        return fragment.themes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        val params = holder.itemView.layoutParams
        val displayMetrics = fragment.displayMetrics
        // Tiles are square at 90% of the screen width split four ways. For example, 1080 pixels
        // gives 243 by 243.
        val width = (displayMetrics.widthPixels * 0.9 / 4).toInt()
        params.width = width
        params.height = width
        holder.itemView.layoutParams = params
        val binding = holder.binding
        binding.title.text = fragment.themes[position].title
        // themedIcon stays null until loadBitmaps has run, and also for entries that had no icon.
        if (fragment.themes[position].themedIcon != null)
            binding.icon.setImageBitmap(fragment.themes[position].themedIcon)
        else
            binding.icon.setImageBitmap(fragment.themes[position].icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The root of theme_preview_item must bind to RowBaseBinding, or this cast throws.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.theme_preview_item,
                parent,
                false) as RowBaseBinding
        return BindingViewHolder(binding)

    }
}
