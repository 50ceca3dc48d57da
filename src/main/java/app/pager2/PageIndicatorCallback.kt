/*
 * Keeps the indicator dots in step with the pager by marking only the dot at the selected
 * position.
 */
package app.pager2

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PageIndicatorCallback(private val pageCount: Ref.IntRef, private val fragment: ShapePickerFragment) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // pageCount is read at each call through the shared reference, so a count set after
        // construction is used.
        for (i in 0 until pageCount.element) {
            val child = fragment.binding.indicators.getChildAt(i) as ImageView
            child.isSelected = i == position
        }
    }

}
