/*
 * Keeps a list preference's summary in step with its value: the new value is a string index into
 * the status bar size entries, and that entry's text becomes the summary.
 */
package com.model.creative.launcher;

import android.preference.Preference;

import com.model.creative.launcher.setting.sub.IconListPreference;

final class LauncherSettingClosure52 implements Preference.OnPreferenceChangeListener {
final LauncherSetting launcherSetting;
    final IconListPreference pref;

    public LauncherSettingClosure52(LauncherSetting launcherSetting, IconListPreference pref) {
        this.launcherSetting = launcherSetting;
        this.pref = pref;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        IconListPreference pref = this.pref;
        LauncherSetting launcherSetting = this.launcherSetting;
        String[] titles = launcherSetting.getResources().getStringArray(R.array.status_bar_size_entries);
        // newValue must parse as an int inside the array's range; for example, "2" shows the third
        // entry. Returning true lets the preference store the value.
        int index = Integer.parseInt((String) newValue);
        pref.setSummary(titles[index]);
        return true;
    }
}
