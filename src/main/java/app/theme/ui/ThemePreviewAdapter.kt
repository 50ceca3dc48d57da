/*
 * Binds the static ThemePreviewActivity.loadedThemes list into a four-column grid. The count and
 * each row are read from that list at the moment the grid asks, so its size must not change
 * between a notify call and the binding. The layout manager and the decoration are public so the
 * caller can attach them to its RecyclerView.
 */
package app.theme.ui

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowBaseBinding
import app.pager2.BindingViewHolder
import com.model.creative.launcher.R
import com.welrovan.theme.store.ThemePreviewActivity

/**
 * The theme preview's grid of app icons (ThemePreviewActivity.loadedThemes), each shown through
 * the theme once ThemePreviewUpdater has drawn it.
 */
class ThemePreviewAdapter(private val activity: ThemePreviewActivity, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutManager = GridLayoutManager(context, 4)

    /** Even gaps around the icons: a tenth of a cell each side. */
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each side gets widthPixels / 40, so two neighbours leave widthPixels / 20 between
            // them. At 1080px wide that is 27px per side.
            val gap = activity.metrics.widthPixels / 40
            outRect.set(gap, gap, gap, gap)
        }
    }

    override fun getItemCount(): Int = ThemePreviewActivity.loadedThemes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding
        val app = ThemePreviewActivity.loadedThemes[position]
        binding.title.text = app.title
        // Shows the plain icon until the updater has set themedIcon.
        binding.icon.setImageBitmap(app.themedIcon ?: app.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.theme_preview_item, parent, false) as RowBaseBinding
        return BindingViewHolder(binding)
    }
}
