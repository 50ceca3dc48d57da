/*
 * Brackets a drawer transition. At start it resets the tab host's translation, makes it visible
 * and raises it above its siblings. At end it sends the end callback to both views with the given
 * animated flag and hides the search bar if there is one.
 */
package com.model.creative.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 顶部标题隐藏
 */
internal class LauncherClosure70(
        private val LAUNCHER: Launcher,
        private val mTabHost: AppsCustomizeTabHost,
        private val from: View,
        private val animated: Boolean) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val mThis = LAUNCHER
        mThis.dispatchOnLauncherTransitionEnd(from, animated, false)
        mThis.dispatchOnLauncherTransitionEnd(mTabHost, animated, false)
        if (mThis.mSearchDropTargetBar != null) {
            mThis.mSearchDropTargetBar.hideSearchBar()
        }
        System.currentTimeMillis()
    }

    override fun onAnimationStart(animation: Animator) {
        System.currentTimeMillis()
        // Zeroing both translations first places the tab host at its laid-out position, whatever
        // offset an earlier animation left behind.
        mTabHost.translationX = 0f
        mTabHost.translationY = 0f
        mTabHost.visibility = View.VISIBLE
        mTabHost.bringToFront()
    }
}
