/*
 * When a button becomes checked, it applies its shape. A non-empty path sets that icon shape. An
 * empty path clears the shape and restores the item's layer config if it has one.
 */
package app.pager2

import android.widget.CompoundButton
import app.icon.PrimeHelper

class ShapeCheckListener(adapter: ShapePageAdapter, private val fragment: ShapePickerFragment, private val offset: Int, private val index: Int) :
    CompoundButton.OnCheckedChangeListener {
    public override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val shapeBean = buttonView.tag as ShapeBean
            val path = shapeBean.path
            if (path.isNotEmpty()) {
                val shapePath = PrimeHelper.shapeFromName(path)
                fragment.themeData!!.setIconShape(shapePath)
            } else {
                fragment.themeData!!.setIconShape(null)
                if (shapeBean.config != null) {
                    fragment.themeData!!.resetLayer(shapeBean.config!!)
                }
            }

            fragment.updateControls(path)
            fragment.observeShapes()
            // This is the absolute position across pages. For example, with 8 items per page, page
            // 1 and index 3 give 11.
            fragment.selectedIndex = offset + index
            // Unchecking the old button calls its listener with false, which does nothing here.
            fragment.selectedButton?.isChecked = false
            fragment.selectedButton = buttonView
        }
    }

}
