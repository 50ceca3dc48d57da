/*
 * A dialog button listener that ignores every click it receives.
 */
package com.model.creative.launcher

import android.content.DialogInterface

internal class LauncherClosure30 : DialogInterface.OnClickListener {
    public override fun onClick(dialogInterface: DialogInterface, i: Int) {}
}
