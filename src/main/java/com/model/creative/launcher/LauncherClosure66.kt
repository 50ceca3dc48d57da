/*
 * Ends a launcher transition. When the animation finishes, it hides the outgoing view, sends the
 * end callback to both views, flags the user-leave event on the launcher and refreshes the apps
 * page's current scroll.
 */
package com.model.creative.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 结束监听
 */
internal class LauncherClosure66 : AnimatorListenerAdapter {
    private val LAUNCHER: Launcher
    private val from: View
    private val mTabHost: View
    private val onCompleteRunnable: Runnable? = null

    constructor(LAUNCHER: Launcher, from: View, mTabHost: View) {
        this.LAUNCHER = LAUNCHER
        this.from = from
        this.mTabHost = mTabHost
    }

    override fun onAnimationEnd(animation: Animator) {
        // The outgoing view is set to GONE before the end callbacks fire, so listeners already see
        // it hidden.
        from.visibility = View.GONE
        LAUNCHER.dispatchOnLauncherTransitionEnd(from, true, true)
        LAUNCHER.dispatchOnLauncherTransitionEnd(mTabHost, true, true)
        onCompleteRunnable?.run()
        Launcher.setFiresUserLeaveEvent(LAUNCHER)
        LAUNCHER.mAppsCustomizeContent.updateCurrentPageScroll()
    }
}
