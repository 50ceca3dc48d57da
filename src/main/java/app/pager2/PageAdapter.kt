/*
 * Splits the fragment's shape items into pages, each a RecyclerView grid with its own
 * ShapePageAdapter that shows only that page's slice.
 */
package app.pager2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R

class PageAdapter(private val fragment: ShapePickerFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Ceiling division. With 10 items and 2 rows of 4, 10 / 8 = 1 with remainder 2, so there are 2
     * pages. No items gives 0 pages.
     */
    override fun getItemCount(): Int {
        var pages = fragment.shapeItems.size / (fragment.rows * fragment.columns)
        if (fragment.shapeItems.size % (fragment.rows * fragment.columns) > 0)
            pages++

        return pages
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RecyclerViewHolder
        // Each bind makes a new adapter that carries its page index, so a recycled page view shows
        // the slice for its new position.
        val adapter = ShapePageAdapter(fragment)
        adapter.pageIndex = position
        holder.recyclerView.adapter = adapter
        holder.recyclerView.layoutManager =
            GridLayoutManager(fragment.activity, fragment.rows, RecyclerView.VERTICAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val pageView = LayoutInflater.from(fragment.activity)
            .inflate(R.layout.item_shape_pager, parent, false)
        // The root of item_shape_pager must be a RecyclerView, or this cast throws.
        return RecyclerViewHolder(pageView as RecyclerView)
    }
}
