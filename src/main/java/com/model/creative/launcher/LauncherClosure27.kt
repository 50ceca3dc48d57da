/*
 * On a dialog button, applies the dialog choice to the launcher, closes any open folder, then
 * dismisses the dialog.
 */
package com.model.creative.launcher

import android.content.DialogInterface

internal class LauncherClosure27(private val launcher: Launcher) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Launcher.applyDialogChoice(launcher)
        launcher.closeOpenFolder()
        dialog!!.dismiss()

    }
}
