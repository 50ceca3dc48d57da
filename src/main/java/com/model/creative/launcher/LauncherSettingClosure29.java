/*
 * Preference change listener with two variants. Variant 0 blocks turning on the control center
 * while the draw-over permission tips are shown: it unchecks the switch and stores it in
 * tempPreference. Any other variant saves whether dock app labels are shown.
 */
package com.model.creative.launcher;

import android.preference.Preference;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.sub.CustomSwitchPreference;

final class LauncherSettingClosure29 implements Preference.OnPreferenceChangeListener {
    public final int variant;
    final LauncherSetting owner;

    public LauncherSettingClosure29(LauncherSetting setting, int variant) {
        this.variant = variant;
        this.owner = setting;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = true;
        switch(this.variant) {
            case 0:
                if ((Boolean)newValue && LauncherSetting.showDrawOverPermissionDialogTips(this.owner)) {
                    // A false result rejects the change, and the switch is also unchecked
                    // explicitly so the UI matches.
                    result = false;
                    CustomSwitchPreference controlCenter = LauncherSetting.getPrefEnableControlCenter(this.owner);
                    controlCenter.setChecked(false);
                    this.owner.tempPreference = LauncherSetting.getPrefEnableControlCenter(this.owner);
                }
                break;
            default:
                boolean showLabel = ((Boolean)newValue).booleanValue();
                // The result stays true here, so the switch also stores its own value.
                SettingData.setShowDockAppLabel(this.owner, showLabel);
        }

        return result;
    }
}
