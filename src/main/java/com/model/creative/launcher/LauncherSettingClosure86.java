/*
 * On each click, hands the captured preference screen to the setting activity's
 * initDialogActionBar and returns false, so the preference's default click handling still runs.
 */
package com.model.creative.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSettingClosure86 implements Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;
    final PreferenceScreen common;

    public LauncherSettingClosure86(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.launcherSetting = launcherSetting;
        this.common = preferenceScreen;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        this.launcherSetting.initDialogActionBar(this.common);
        return false;
    }
}
