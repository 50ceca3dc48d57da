/*
 * Click handler whose mode picks one of three actions, each casting the stored activity and target
 * to the type it needs. Mode 0 starts the tidy with the check box's state. Mode 1 toggles whether
 * the current workspace page is hidden, and refuses on the default page. Other modes finish the
 * LauncherSetting activity when a temp key is set, then dismiss the target dialog.
 */
package com.model.creative.launcher

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.Toast

import com.model.creative.launcher.setting.data.SettingData

internal class LauncherClosure22(private val activity: Activity,
                                 private val target: KeyEvent.Callback,
                                 val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Assumes activity is a Launcher and target a CheckBox; any other type throws
            // ClassCastException.
            // The tidy (LauncherClosure29) rewrites the database off the main thread, then restarts.
            0 -> Thread(LauncherClosure29(activity as Launcher, (target as CheckBox).isChecked)).start()

            1 -> {
                val launcher = activity as Launcher
                // cl is the page view at the current index; if it is null and the page is not the
                // default, nothing happens.
                val cl = launcher.mWorkspace.getChildAt(launcher.mWorkspace.mCurrentPage) as CellLayout?
                if (launcher.mWorkspace.mCurrentPage == launcher.mWorkspace.getWorkspaceMDefaultPage(false)) {
                    val toast = Toast.makeText(launcher, R.string.hide_home_screen_denied,
                            Toast.LENGTH_LONG)
                    toast.show()

                } else if (cl != null) {
                    val lp = cl.layoutParams as PagedView.LayoutParams
                    // Flipping disableVisible marks the page hidden; the target shows as selected
                    // while the page is visible, and the flag is saved per screen id before the
                    // indicator and layout refresh.
                    lp.disableVisible = !lp.disableVisible
                    cl.invalidate()
                    (target as View).isSelected = !lp.disableVisible
                    val screenId = launcher.mWorkspace.getScreenIdForPageIndex(launcher.mWorkspace.indexOfChild(cl))
                    SettingData.setPrefIsScreenHide(launcher, screenId, lp.disableVisible)
                    launcher.mWorkspace.mPageIndicator.updateVisible(launcher.mWorkspace.mCurrentPage, !lp.disableVisible)
                    launcher.mWorkspace.requestLayout()
                }
            }

            else -> {
                if (LauncherSetting.getTempKey() != null) {
                    (activity as LauncherSetting).finish()
                }
                (target as Dialog).dismiss()
            }
        }
    }
}
