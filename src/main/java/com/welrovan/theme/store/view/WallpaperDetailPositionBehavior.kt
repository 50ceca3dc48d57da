/*
 * Keeps a ViewPager2 directly under any sibling RecyclerView in a CoordinatorLayout by setting its
 * y to that sibling's y plus measured height each time the sibling changes.
 */
package com.welrovan.theme.store.view

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class WallpaperDetailPositionBehavior : CoordinatorLayout.Behavior<ViewPager2>() {
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ViewPager2,
        dependency: View
    ): Boolean {
        return dependency is RecyclerView
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ViewPager2,
        dependency: View
    ): Boolean {
        child.y = dependency.y+dependency.measuredHeight
        return true
    }
}
