package com.model.creative.launcher

import android.widget.PopupWindow

/** Runnable shared by several callers; kind picks the work. Kind 7: the remove pop-up closes itself. */
internal class ClingClosure(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val popup = owner as PopupWindow
                if (popup.isShowing) {
                    popup.dismiss()
                }
            }
        }
    }
}
