package com.model.creative.launcher

import android.view.View
import com.model.creative.launcher.dialog.MaterialDialog

/** Click listener shared by several screens; kind picks the screen. Kind 5: the dialog's OK closes it. */
internal class WorkspaceClosure8(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            5 -> (owner as MaterialDialog).dismiss()
        }
    }
}
