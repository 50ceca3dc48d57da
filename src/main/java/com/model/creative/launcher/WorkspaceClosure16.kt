/*
 * Animator listener that shows the hotseat when the animation starts and hides it again at the
 * end, but only when the target state is overview; for any other state the hotseat stays visible.
 */
package com.model.creative.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class WorkspaceClosure16(private val stateIsOverview: Boolean, hotseat: Hotseat) : AnimatorListenerAdapter() {

    private val hotseat: View = hotseat

    override fun onAnimationStart(animator: Animator) {
        hotseat.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
        if (stateIsOverview) {
            hotseat.visibility = View.INVISIBLE
        }
    }
}
