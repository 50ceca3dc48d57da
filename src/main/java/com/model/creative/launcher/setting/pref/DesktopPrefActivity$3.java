/*
 * Keeps the horizontal margin preference's summary in step with the value the user picks.
 */
package com.model.creative.launcher.setting.pref;

import android.preference.Preference;

import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.sub.IconListPreference;

final class DesktopPrefActivity$3 implements Preference.OnPreferenceChangeListener {
    final DesktopPrefActivity activity;
    final IconListPreference horizontalMarginPref;

    public DesktopPrefActivity$3(DesktopPrefActivity desktopPrefActivity, IconListPreference iconListPreference) {
        this.activity = desktopPrefActivity;
        this.horizontalMarginPref = iconListPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value arrives as a String index into the horizontal_or_vertical_margins array,
        // so "2" shows the third label. Returning true lets the preference store the value.
        this.horizontalMarginPref.setSummary(this.activity.getResources().getStringArray(R.array.horizontal_or_vertical_margins)[Integer.parseInt((String) newValue)]);
        return true;
    }
}
