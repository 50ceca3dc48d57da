/*
 * Coordinator behavior that keeps a ConstraintLayout child directly below the view with id
 * detail_header and follows it whenever that view moves.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.model.creative.launcher.R

class ThemeDetailBottomBehavior(context: Context?, attrs: AttributeSet?)
    : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Any child that is not a ConstraintLayout throws ClassCastException here.
        val view = child as ConstraintLayout
        return dependency.id == R.id.detail_header
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val constraintLayout = child as ConstraintLayout
        // For example, a header at y 100 with measured height 300 puts the child at y 400.
        // Returning true reports that the child moved.
        constraintLayout.y = dependency.y + dependency.measuredHeight
        return true
    }

}
