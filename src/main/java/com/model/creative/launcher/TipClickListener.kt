/*
 * A shared click listener whose click code picks the action. Code 0 opens the tapped icon through
 * the launcher and removes the toolbox tip. Code 1 clears a flag and dismisses a popup. Any other
 * code renames an EditItemInfo and opens its icon dialog. Each code needs matching owner and
 * target types, or the casts throw ClassCastException.
 */
package com.model.creative.launcher

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow

internal class TipClickListener : View.OnClickListener {
    constructor(owner: Any, view: View, click: Int) {
        this.click = click
        this.owner = owner
        this.target = view
    }

    /**
     * Always code 1, with the flag array as target and the popup as owner.
     */
    constructor(newTitle: BooleanArray, ppw: PopupWindow) {
        click = 1
        target = newTitle
        owner = ppw
    }

    val click: Int
    internal val owner: Any
    internal val target: Any
    override fun onClick(v: View) {
        when (click) {
            0 -> {
                val tipIconRunnable = owner as LauncherClosure3
                tipIconRunnable.launcher.onClick(target as View)
                // The tip is removed, and first_show_toolbox_tip set to false, only while its
                // parent is a ShortcutAndWidgetContainer.
                if (tipIconRunnable.launcher.mToolboxView!!.getParent() != null && tipIconRunnable.launcher.mToolboxView!!.getParent() is ShortcutAndWidgetContainer) {
                    tipIconRunnable.layoutParent.removeView(tipIconRunnable.launcher.mToolboxView!!)
                    tipIconRunnable.launcher.sharedPrefs.edit().putBoolean("first_show_toolbox_tip", false).apply()
                }
            }
            1 -> {
                (target as BooleanArray)[0] = false
                (owner as PopupWindow).dismiss()
            }
            else -> {
                val title = (target as EditText).text.toString()
                // The typed text becomes the temporary name before the dialog is shown.
                val info = owner as EditItemInfo
                EditItemInfo.setTempName(info, title)
                info.showSelectIconDialog()
            }
        }
    }

}
