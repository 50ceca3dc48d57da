/*
 * Click listener over one captured preference, whose behaviour depends on kind. Kinds 0 and 1
 * treat it as a PreferenceScreen and hand it to LauncherSetting.initDialogActionBar. Any other
 * kind treats it as a CheckBoxPreference and copies its checked state into the stored
 * show-search-bar setting. Every path returns false, leaving default click handling in place.
 */
package com.model.creative.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.model.creative.launcher.setting.data.SettingData;

final class LauncherSettingClosure88 implements Preference.OnPreferenceClickListener {
    public final int kind;
    final LauncherSetting launcherSetting;
    /**
     * Must be a PreferenceScreen for kinds 0 and 1 and a CheckBoxPreference otherwise, or the cast
     * in onPreferenceClick fails.
     */
    final Preference desktop;

    public LauncherSettingClosure88(LauncherSetting launcherSetting, Preference preference, int kind) {
        this.kind = kind;
        LauncherSetting launcherSetting2 = launcherSetting;
        Preference preference2 = preference;
        this.launcherSetting = launcherSetting2;
        this.desktop = preference2;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting launcherSetting = this.launcherSetting;
        Preference preference2 = this.desktop;
        switch (this.kind) {
            case 0: {
                launcherSetting.initDialogActionBar((PreferenceScreen) preference2);
                return false;
            }
            case 1: {
                launcherSetting.initDialogActionBar((PreferenceScreen) preference2);
                return false;
            }
            default:
                if (((CheckBoxPreference) preference2).isChecked()) {
                    SettingData.setShowSearchBar(launcherSetting, true);
                    return false;
                }
                SettingData.setShowSearchBar(launcherSetting, false);
                return false;
        }
    }
}
