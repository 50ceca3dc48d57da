/*
 * Finishes the drawer-opening animation. It notifies both views that the transition ended, then
 * sets the scrim alpha, reveal-view visibility, view layers and page backgrounds to match the
 * drawer background setting, and hides the search bar.
 */
package com.model.creative.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.model.creative.launcher.setting.data.SettingData
import com.reveal.widget.RevealBackgroundView

internal class LauncherClosure67(private val LAUNCHER: Launcher, private val from: View,
                                 private val mTabHost: AppsCustomizeTabHost,
                                 private val scrimDrawer: Drawable?,
                                 private val cxt_revealView: RevealBackgroundView,
                                 private val workspaceView: View?,
                                 private val mContent: View?, private val pagedViewContent: AppsCustomizePagedView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val mThis = LAUNCHER
        mThis.dispatchOnLauncherTransitionEnd(from, true, false)
        mThis.dispatchOnLauncherTransitionEnd(mTabHost, true, false)

        // A missing scrim is skipped. Otherwise its alpha is fixed to 0 or 255 by comparing two
        // string literals.
        if (scrimDrawer != null) {
            if (TextUtils.equals("com.welrovan.gsl", "com.model.creative.launcher")) {
                scrimDrawer.alpha = 0
            } else {
                scrimDrawer.alpha = 255
            }
        }
        // With Blur wallpaper, circle mode shows the reveal view and page backgrounds are hidden.
        // Any other style hides the reveal view in circle mode and shows the page backgrounds. For
        // example, a non-blur style outside circle mode leaves the reveal view's visibility
        // untouched and shows the backgrounds.
        val isblur = SettingData.getDrawerBgColorStyle(mThis) == "Blur wallpaper"
        if (Launcher.isCircle) {
            if (isblur) {
                cxt_revealView.visibility = View.VISIBLE
            } else {
                cxt_revealView.visibility = View.INVISIBLE
            }
        }
        // Any layer on these views is released back to LAYER_TYPE_NONE once the animation is over.
        cxt_revealView.setLayerType(View.LAYER_TYPE_NONE, null)
        workspaceView?.setLayerType(View.LAYER_TYPE_NONE, null)
        mContent?.setLayerType(View.LAYER_TYPE_NONE, null)
        mContent?.setLayerType(View.LAYER_TYPE_NONE, null)
        if (isblur) {
            pagedViewContent.setPageBackgroundsVisible(false)
        } else {
            pagedViewContent.setPageBackgroundsVisible(true)
        }
        // The search bar may be absent, so it is hidden only when present.
        if (mThis.mSearchDropTargetBar != null) {
            mThis.mSearchDropTargetBar.hideSearchBar()
        }
    }
}
