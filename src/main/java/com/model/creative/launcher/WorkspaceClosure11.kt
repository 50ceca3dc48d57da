/*
 * Animation listener that blends a cell layout's background alpha from two fixed values using the
 * update's two weights; for example a=0.25, b=0.75, currentAlpha=1.0 and newBackgroundAlpha=0.2
 * give 0.25 + 0.15 = 0.4.
 */
package com.model.creative.launcher

internal class WorkspaceClosure11(private val cl: CellLayout, private val
        currentAlpha: Float, private val newBackgroundAlpha: Float) : LauncherAnimatorUpdateListener() {

    override fun onAnimationUpdate(a: Float, b: Float) {
        cl.setBackgroundAlpha(a * currentAlpha + b * newBackgroundAlpha)
    }
}
