/*
 * Binds one page's slice of the shape items to checkable buttons sized from the screen width. It
 * restores the fragment's selection and attaches a ShapeCheckListener to each button.
 */
package app.pager2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R
import app.binding.ItemShapeBinding

class ShapePageAdapter(private val fragment: ShapePickerFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pageIndex = 0
    /**
     * Shows a full page or the remainder. With 10 items and 8 per page, page 0 shows 8 and page 1
     * shows min(8, 2) = 2.
     */
    override fun getItemCount(): Int {
        return Math.min(
            fragment.rows * fragment.columns,
            fragment.shapeItems.size - fragment.rows * fragment.columns * pageIndex
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        var params = holder.itemView.layoutParams
        val displayMetrics = fragment.displayMetrics
        // Four cells share 90% of the screen width. A 1080-pixel-wide screen gives cells 243
        // pixels wide and 267 pixels tall.
        val width = (displayMetrics.widthPixels * 0.9 / 4).toInt()
        params.width = width
        params.height = (width * 1.1f).toInt()

        holder.itemView.layoutParams = params

        val offset = pageIndex * fragment.rows * fragment.columns
        val binding = holder.binding
        val button = binding.shapeButton

        button.text = fragment.shapeItems[position + offset].title

        // The listener is detached first, so restoring the checked state on a recycled button does
        // not fire the old listener and reapply a shape.
        button.setOnCheckedChangeListener(null)
        if (position + offset == fragment.selectedIndex) {
            button.isChecked = true
            // The fragment tracks the bound selected button, so the next selection can uncheck it.
            fragment.selectedButton = button
        } else {
            button.isChecked = false
        }

        // The icon comes from the item drawable if there is one, then from resId if it is
        // positive, then from the launcher home icon.
        var icon = fragment.shapeItems[position + offset].icon
        if (icon == null && fragment.shapeItems[position + offset].resId > 0)
            icon = AppCompatResources.getDrawable(fragment.context!!, fragment.shapeItems[position + offset].resId)
        if (icon == null)
            icon = fragment.resources.getDrawable(R.drawable.ic_launcher_home)
        // The icon is square at 45% of the cell width, so a 243-pixel cell gets a 109-pixel icon.
        val iconWidth = (params.width * 0.45).toInt()
        icon!!.setBounds(0, 0, iconWidth, iconWidth)
        button.setCompoundDrawables(null, icon, null, null)

        // The tag carries the item, and ShapeCheckListener reads the path and config from it.
        button.tag = fragment.shapeItems[position + offset]
        button.setOnCheckedChangeListener(ShapeCheckListener(this, fragment, offset, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(fragment.activity)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.icon_shape_item,
            parent,
            false
        ) as ItemShapeBinding
        return ItemViewHolder(binding)
    }


}
