/*
 * Runs a start-animation runnable on the tab host's first global layout, then unregisters itself
 * so it fires only once.
 */
package com.model.creative.launcher

import android.view.ViewTreeObserver.OnGlobalLayoutListener

internal class LauncherClosure72(private val startAnimRunnable: Runnable, private val mTabHost: AppsCustomizeTabHost) : OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            // If the runnable throws, the listener is not removed, so the runnable runs again on
            // the next layout pass.
            startAnimRunnable.run()
            val observer = mTabHost.viewTreeObserver
            observer.removeGlobalOnLayoutListener(this)
        } catch (e: Exception) {
            try {
                e.message
            } catch (e2: Exception) {
            }

        }

    }
}
