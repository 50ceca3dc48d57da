/*
 * Lets a RecyclerView in a CoordinatorLayout slide upward by up to collapseOffset pixels through
 * its translationY before its own content scrolls, and keeps it placed below a sibling
 * RecyclerView plus the theme_detail_header view. onNestedPreScroll moves the list and reports the
 * pixels it took, and onDependentViewChanged repositions it whenever the sibling changes.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R
import com.welrovan.theme.store.ThemeDetailActivity
import app.helper.LauncherUtils2

class ThemeDetailScrollBehavior(private val context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<RecyclerView>(context, attr) {

    /**
     * Computed on every read, so it follows the current header and padding sizes. Outside
     * ThemeDetailActivity it is the padding plus 6dp.
     */
    private val collapseOffset get() = if (context is ThemeDetailActivity) {
            with(context.binding) {
                (context.resources.getDimension(R.dimen.app_padding) + recommends.paddingTop - headerLayout.height + 4).toInt()
            }
        } else {
            context.resources.getDimension(R.dimen.app_padding).toInt() + LauncherUtils2.dpToPx(context, 6f)
        }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: RecyclerView,
        directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean = (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: RecyclerView, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // The list moves only when it is part way, when it rests at 0 and the content scrolls up,
        // or when it is fully collapsed and pulled back down. Example: offset 100, translationY
        // -90 and dy 30 give newY -100, which consumes 10 and leaves 20 to the list.
        if ((child.translationY < 0f && child.translationY > -collapseOffset)
            || (child.translationY == 0f && dy > 0)
            || child.translationY <= -collapseOffset && dy < 0
        ) {
            // Clamped between the collapse offset and 0 so the list never drops below its laid-out
            // spot. Only the part of dy applied here is consumed; the rest scrolls the inner list.
            val newY = (child.translationY - dy).coerceAtLeast(-collapseOffset.toFloat()).coerceAtMost(0f)
            consumed[1] = (child.translationY - newY).toInt()
            child.translationY = newY
        }
        consumed.toString()
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: RecyclerView,
        dependency: View
    ): Boolean {
        return dependency is RecyclerView
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: RecyclerView,
        dependency: View
    ): Boolean {
        val header = parent.findViewById<View>(R.id.theme_detail_header)!!
        // Setting y rewrites translationY, which onNestedPreScroll reads as the collapse state.
        // The !! above throws if the header id is missing.
        child.y = dependency.y +
                dependency.measuredHeight + header.measuredHeight
        return true
    }

}
