/*
 * Forwards each frame of a float ValueAnimator to the launcher as a transition step for both the
 * outgoing view and the tab host, so both follow the same progress. mCode is fixed at construction
 * and only selects which branch runs.
 */
package com.model.creative.launcher

import android.animation.ValueAnimator
import android.view.View

internal class LauncherClosure69 : ValueAnimator.AnimatorUpdateListener {
    private val mTabHost: AppsCustomizeTabHost
    private val LAUNCHER: Launcher
    private val from: View
    val mCode: Int

    constructor(LAUNCHER: Launcher, from: View, mTabHost: AppsCustomizeTabHost, mCode: Int) {
        this.mCode = mCode
        this.LAUNCHER = LAUNCHER
        this.from = from
        this.mTabHost = mTabHost
    }

    /**
     * Both modes forward the animated value unchanged to from and mTabHost.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The two branches are identical in effect; mCode changes nothing about the result.
        when (mCode) {
            0 -> run {
                // The animator must produce Float values, or the cast fails. For example, a frame
                // at 0.25f sends 0.25f as the step for both views.
                val value = (animation
                        ?: throw RuntimeException("animation is null"))
                        .animatedValue as Float
                Launcher.dispatchTransitionStep(LAUNCHER, from, value)
                Launcher.dispatchTransitionStep(LAUNCHER, mTabHost, value)
            }
            else -> run {
                val alpha = (animation
                        ?: throw RuntimeException("animation is null"))
                        .animatedValue as Float
                Launcher.dispatchTransitionStep(LAUNCHER, from, alpha)
                Launcher.dispatchTransitionStep(LAUNCHER, mTabHost, alpha)
            }
        }
    }
}
