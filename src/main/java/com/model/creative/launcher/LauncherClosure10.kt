package com.model.creative.launcher

import android.view.View
import com.model.creative.launcher.dialog.MaterialDialog

/** A dialog button; kind 2 closes the dialog (the item menu's remove question). */
internal class LauncherClosure10(private val dialog: MaterialDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> dialog.dismiss()
        }
    }
}
