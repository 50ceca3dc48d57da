package com.model.creative.launcher

import android.view.View
import com.model.creative.launcher.dialog.MaterialDialog
import com.model.creative.launcher.setting.data.SettingData

/**
 * Click listener shared by several screens; kind picks the screen. Kind 5: the dialog's OK closes it. Kind 1: the
 * hidden apps chooser's "Hide system-wide" row toggles its box and the setting. Kind 9: the App Library's search bar
 * opens its app search, as a pull-down does.
 */
internal class WorkspaceClosure8(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            5 -> (owner as MaterialDialog).dismiss()
            1 -> {
                val box = ABCChoseAppsActivity.getHideSystemWideCheckbox(owner as ABCChoseAppsActivity)
                box.isChecked = !box.isChecked
                SettingData.setPrefHideAppsIsSystemWide(owner, box.isChecked)
            }
            9 -> (owner as OSAppLibraryLayout).showSearch(true)
        }
    }
}
