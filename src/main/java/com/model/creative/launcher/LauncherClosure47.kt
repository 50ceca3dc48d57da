package com.model.creative.launcher

import android.view.View
import android.widget.PopupWindow

/** The undo button of the remove pop-up: the item is shown again and kept. */
internal class LauncherClosure47(private val usingUndo: BooleanArray, private val itemView: View?,
                                 private val popup: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        usingUndo[0] = false
        itemView?.visibility = View.VISIBLE
        popup.dismiss()
    }
}
