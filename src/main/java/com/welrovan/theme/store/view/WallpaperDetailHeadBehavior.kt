/*
 * Caches the size of a ThemeAppBarLayout header and, from onStartNestedScroll, moves a
 * ScrollListenerDelegate built with this behavior onto the scrolling CustomRecyclerView. The
 * behavior never claims the nested scroll itself. The cached sizes, the content view, its layout
 * params and a weak reference to the current delegate are public fields. maxHeight and minHeight
 * are read from dimension resources once, at construction.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.model.creative.launcher.R
import app.helper.LauncherUtils2
import app.store.listener.ScrollListenerDelegate
import java.lang.ref.WeakReference

@RequiresApi(Build.VERSION_CODES.M)
class WallpaperDetailHeadBehavior(context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<ThemeAppBarLayout>(context, attr) {

    var contentView: View?=null
    var scrollListenerRef:WeakReference<ScrollListenerDelegate>?=null
    var headerHeight=0
    var headerWidth=0

    var contentLayoutParams: ViewGroup.LayoutParams?=null

    val maxHeight =
        context.resources.getDimension(R.dimen.app_quadruple_double_normal_padding)
    val minHeight =
        context.resources.getDimension(R.dimen.app_sixteen5)


    init {
        context.resources.getDimensionPixelOffset(R.dimen.app_quadruple_double_normal_padding)
        context.resources.getDimensionPixelOffset(R.dimen.app_sixteen5)// no used.
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: ThemeAppBarLayout,
        directTargetChild: View, target: View, axes: Int, type: Int,
    ): Boolean {
        // Caches the header size once and hooks the target list's scroll listener; the nested scroll itself is never taken.
        val childView = child;
        // A scroll is supported when it is vertical and the space outside the scrolling view is no
        // more than the header height.
        val supported: Boolean = (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0 &&
                coordinatorLayout.height - directTargetChild.height <= childView.height;
        val canUseOrLast: Boolean = headerHeight > 0
        // Runs only while the scroll is unsupported and headerHeight is still 0. Once a non-zero
        // height is cached, later calls skip the block, but a measured height of 0 lets the next
        // call try again.
        if (supported.not() && canUseOrLast.not()) {
            headerHeight= childView.measuredHeight
            childView.measuredHeight
            contentView=childView.findViewById(R.id.content)
            contentLayoutParams=contentView?.layoutParams
            headerWidth=childView.measuredWidth
            if (target is CustomRecyclerView) {
                // If the weak reference is cleared, the previous list is left as it is.
                if (scrollListenerRef?.get() != null) {
                    val previous = scrollListenerRef?.get()
                    // The same list is already hooked, so nothing is reinstalled.
                    if (previous?.recyclerView == target) return false
                    if (previous?.listener != null) {
                        // Gives the previous list back the listener stored in its delegate.
                        previous.recyclerView?.setOnScrollListener(previous.listener!!)
                    }
                }
                // The new delegate is installed only when LauncherUtils2.isApi23 is true.
                // Otherwise scrollListenerRef keeps its earlier value.
                if (LauncherUtils2.isApi23){// change Scroll Listener.
                    val delegate = ScrollListenerDelegate(this, target)
                    target.setOnScrollListener(delegate)
                    scrollListenerRef=WeakReference(delegate)
                }
            }
        }

        return false
    }


}
