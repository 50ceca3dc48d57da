/*
 * Starts a state animation only if it is still the launcher's current one. It notifies both views
 * that the transition begins, then defers the actual start until after the tab host's next draw.
 */
package com.model.creative.launcher

import android.animation.AnimatorSet
import android.view.View

//等待布局准备好后
internal class LauncherClosure71(private val LAUNCHER: Launcher,
                                 private val startAnimationAfterNextDraw: AnimatorSet,
                                 private val from: View,
                                 private val animated: Boolean,
                                 private val mTabHost: AppsCustomizeTabHost) : Runnable {

    override fun run() {
        val mThis = LAUNCHER
        // If a newer state animation has replaced this one, the runnable does nothing, so both
        // views get no start callbacks.
        if (Launcher.getStateAnimation(mThis) != startAnimationAfterNextDraw) {
            return
        }
        mThis.dispatchOnLauncherTransitionStart(from, animated, false)
        mThis.dispatchOnLauncherTransitionStart(mTabHost, animated, false)
        LauncherAnimUtils.startAnimationAfterNextDraw(Launcher.getStateAnimation(mThis), mTabHost)
    }
}
