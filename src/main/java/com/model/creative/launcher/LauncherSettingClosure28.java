/*
 * Preference change listener for the settings activity with two variants. Variant 0 guards turning
 * on the control center: if the activity shows the draw-over permission tips, the switch is
 * unchecked, kept in tempPreference, and the change is rejected. Any other variant parses the
 * chosen value as an integer, resets the folder custom change state, and for choice 6 opens an
 * image picker.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

final class LauncherSettingClosure28 implements Preference.OnPreferenceChangeListener {
    public final int variant;
    final LauncherSetting owner;

    public LauncherSettingClosure28(LauncherSetting setting, int variant) {
        this.variant = variant;
        this.owner = setting;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = true;
        LauncherSetting setting = this.owner;
        switch(this.variant) {
            case 0:
                if ((Boolean)newValue && LauncherSetting.showDrawOverPermissionDialogTips(setting)) {
                    LauncherSetting.getPrefLauncherControlCenter(setting).setChecked(false);
                    setting.tempPreference = LauncherSetting.getPrefLauncherControlCenter(setting);
                    // Returning false tells the preference not to store the new value.
                    result = false;
                }
                break;
            default:
                preference = LauncherSetting.mMissedCallCount;
                // parseInt throws NumberFormatException on text that is not a number, so the
                // entries of this list must be integer strings.
                int selected = Integer.parseInt((String)newValue);
                LauncherSetting.resetFolderPBCustomChange(setting);
                if (selected == 6) {
                    try {
                        Intent intent = (new Intent()).setType("image/*");
                        String action = Intent.ACTION_PICK;
                        // Devices below KitKat use ACTION_GET_CONTENT in place of ACTION_PICK.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            action = Intent.ACTION_GET_CONTENT;
                        }

                        intent.setAction(action);
                        Intent chooser = Intent.createChooser(intent, setting.getString(2131952196));
                        // Request code 1 lets the activity tell this image result apart from
                        // others.
                        setting.startActivityForResult(chooser, 1);
                    } catch (Exception e) {
                        ;
                    }
                }
        }

        return result;
    }
}
