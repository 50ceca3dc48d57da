/*
 * When the dialog is cancelled, shows an A-Z sort toast only if the first flag of the shared
 * noClassify array is set.
 */
package com.model.creative.launcher

import android.content.DialogInterface
import android.widget.Toast

internal class LauncherClosure25(private val launcher: Launcher, private val noClassify: BooleanArray) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        if (noClassify[0]) {
            Toast.makeText(launcher, "Now it's A-Z sort.", Toast.LENGTH_LONG).show()
        }
    }
}
