/*
 * Click listener that hands the captured notification center screen to
 * LauncherSetting.initDialogActionBar and returns false, so the preference's default click
 * handling continues.
 */
package com.model.creative.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSettingClosure87 implements Preference.OnPreferenceClickListener {
    /**
     * Stored, but it does not change behaviour: every kind takes the same path in
     * onPreferenceClick.
     */
    public final int kind;
    final LauncherSetting launcherSetting;
    final PreferenceScreen notificationCenter;

    public LauncherSettingClosure87(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen, int kind) {
        this.kind = kind;
        LauncherSetting launcherSetting2 = launcherSetting;
        PreferenceScreen preferenceScreen2 = preferenceScreen;
        this.launcherSetting = launcherSetting2;
        this.notificationCenter = preferenceScreen2;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        PreferenceScreen preferenceScreen = this.notificationCenter;
        LauncherSetting launcherSetting = this.launcherSetting;
        switch (this.kind) {
            case 0: {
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
