/*
 * Click listener whose mode picks the action: mode 0 shows a manage-applications dialog whose
 * positive button is handled by WorkspaceClosure8, mode 1 reschedules a lazily built
 * DelayedRunnable, and any other mode opens all apps.
 */
package com.model.creative.launcher

import android.app.Activity
import android.view.View
import com.model.creative.launcher.dialog.MaterialDialog

internal class LauncherClosure39(val launcher: Launcher, val mode: Int) : View.OnClickListener {
    private val pendingRunnable by lazy { DelayedRunnable(1, this) }
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val dialog = MaterialDialog(this.launcher)
                dialog.setTitle(R.string.manage_applications)
                dialog.setMessage(R.string.manage_applications_hint)
                dialog.setPositiveButton(2131952253, WorkspaceClosure8(dialog, 5))
                dialog.show()
            }
            1 -> {
                val delayedRunnable = pendingRunnable
                val activity: Activity = this.launcher
                // Removing before posting makes repeated clicks restart the delay rather than
                // stack runs.
                activity.window.decorView.handler.removeCallbacks(delayedRunnable)
                activity.window.decorView.handler.postDelayed(delayedRunnable, Launcher.SCALE_ANIMATION_DELAYED)
            }
            else -> {
                launcher.showAllApps(true, true)
            }
        }
    }
}
