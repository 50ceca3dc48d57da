/*
 * On a check change, saves the new state through SettingData.setTidyIconWithRarely, then copies it
 * onto checkBox so that box shows the same state.
 */
package com.model.creative.launcher

import android.widget.CheckBox
import android.widget.CompoundButton

import com.model.creative.launcher.setting.data.SettingData

internal class LauncherClosure20(private val launcher: Launcher,
                                 private val checkBox: CheckBox) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SettingData.setTidyIconWithRarely(launcher, isChecked)
        checkBox.isChecked = isChecked
    }
}
