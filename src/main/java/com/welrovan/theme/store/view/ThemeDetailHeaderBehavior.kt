/*
 * Coordinator behavior for a RecyclerView child. While the nested-scrolling grid sits at its very
 * top, it moves the child by translationY instead of letting the list scroll. How far the child
 * may move comes from getTopOffset. That offset uses the detail activity's layout when the context
 * is that activity, and a dimension plus six dp otherwise. Only vertical nested scrolls are
 * accepted.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeDetailActivity
import app.helper.LauncherUtils2

class ThemeDetailHeaderBehavior(val context: Context, attrs: AttributeSet?)
    : CoordinatorLayout.Behavior<RecyclerView>(context, attrs) {

    /**
     * The result is in pixels. In the activity case the fractional sum is truncated once, at the
     * end.
     */
    fun getTopOffset(): Int {
        if (context is ThemeDetailActivity) {
            val ta = context
            // For example, a dimension of 40.5, padding 10, header height 300 and toolbar height
            // 56 sum to 298.5, which becomes 298.
            return (ta.resources.getDimension(2131166985)
                    + ta.binding.contentLayout.paddingTop
                    + ta.binding.headerLayout.measuredHeight - ta.binding.toolbar.height
                    + 4).toInt()
        }
        // Outside the activity, the dimension is truncated first and the converted 6 dp is then
        // added to it.
        val cDimension = context.resources.getDimension(2131166985)
        var top = cDimension.toInt()
        top += LauncherUtils2.dpToPx(context, 6f)
        return top
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onNestedPreScroll(coordinator: CoordinatorLayout, child: RecyclerView, target: View,
                                   dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (target !is RecyclerView) {
            return
        }
        val manager = target.layoutManager
        if (manager !is GridLayoutManager) {
            return
        }
        val child1 = manager.getChildAt(0)
        val childCount = manager.childCount
        // When there are no laid-out children the position counts as 0, so an empty list still
        // counts as being at the top.
        val mFirstVisibleItemPosition =
            if (childCount > 0 && child1 != null) manager.getPosition(child1) else 0
        // The list is at its top only when the first child is adapter item 0 and its top sits at
        // the padding edge.
        if (mFirstVisibleItemPosition == 0
            && (child1 == null
                    || child1.top == target.paddingTop)) {
            // The header is either partway, at rest at 0, or fully hidden at or beyond minus the
            // offset. Partway it moves both ways, at rest only dy > 0 hides it, and fully hidden
            // only dy < 0 reveals it.
            val isHeaderShowing = child.translationY < 0 && child.translationY > -getTopOffset()
            val isHeaderStay = child.translationY == 0f
            val isHeaderNeedShowing = child.translationY <= -getTopOffset()
            if (isHeaderShowing || isHeaderStay && dy > 0 || isHeaderNeedShowing && dy < 0) {
                val translationY = child.translationY - dy
                // The translation is capped at 0 from above. For example, at -20 with dy -50 it
                // would reach 30, so it becomes 0. All of dy is reported as consumed, so the list
                // does not scroll on this step.
                child.translationY = if (translationY <= 0) translationY else 0f
                consumed[1] = dy
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onStartNestedScroll(coordinator: CoordinatorLayout, child: RecyclerView, directTargetChild: View,
                                     target: View, axes: Int, type: Int)
            = (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0

    @Suppress("UNUSED_PARAMETER")
    override fun onStopNestedScroll(coordinator: CoordinatorLayout, child: RecyclerView,
                                    target: View, type: Int) {
        super.onStopNestedScroll(coordinator, child, target, type)
    }

}
