/*
 * Click listener that, for every kind, hands the captured control center screen to
 * LauncherSetting.initDialogActionBar and returns false, so the preference's default click
 * handling still runs.
 */
package com.model.creative.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSettingClosure94 implements Preference.OnPreferenceClickListener {
    /**
     * Taken by the constructor and switched on, but all three branches do the same thing, so no
     * kind value changes behaviour.
     */
    public final int kind;
    final LauncherSetting launcherSetting;
    final PreferenceScreen controlCenter;

    public LauncherSettingClosure94(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen, int kind) {
        this.kind = kind;
        LauncherSetting launcherSetting2 = launcherSetting;
        PreferenceScreen preferenceScreen2 = preferenceScreen;
        this.launcherSetting = launcherSetting2;
        this.controlCenter = preferenceScreen2;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        PreferenceScreen preferenceScreen = this.controlCenter;
        LauncherSetting launcherSetting = this.launcherSetting;
        switch (this.kind) {
            case 0: {
                launcherSetting.initDialogActionBar(preferenceScreen);
                return false;
            }
            case 1: {
                launcherSetting.initDialogActionBar(preferenceScreen);
                return false;
            }
            default: {
                launcherSetting.initDialogActionBar(preferenceScreen);
                return false;
            }
        }
    }
}
