/*
 * Click listener that dismisses the dialog; both branches do the same thing, so the value of mode
 * has no effect.
 */
package com.model.creative.launcher

import android.view.View

import com.model.creative.launcher.dialog.MaterialDialog

internal class LauncherClosure21(private val dialog: MaterialDialog,
                                 val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> dialog.dismiss()

            else -> dialog.dismiss()
        }
    }
}
