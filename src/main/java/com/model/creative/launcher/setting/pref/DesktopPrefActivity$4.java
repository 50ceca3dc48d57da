/*
 * Vertical margin counterpart of DesktopPrefActivity$3: it refreshes the summary from the same
 * label array whenever the value changes.
 */
package com.model.creative.launcher.setting.pref;

import android.preference.Preference;

import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.sub.IconListPreference;

final class DesktopPrefActivity$4 implements Preference.OnPreferenceChangeListener {
    final DesktopPrefActivity activity;
    final IconListPreference verticalMarginPref;

    public DesktopPrefActivity$4(DesktopPrefActivity desktopPrefActivity, IconListPreference iconListPreference) {
        this.activity = desktopPrefActivity;
        this.verticalMarginPref = iconListPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        String[] margin = this.activity.getResources().getStringArray(R.array.horizontal_or_vertical_margins);
        // newValue must be a numeric String within the array's bounds, otherwise parsing or
        // indexing throws. Returning true accepts and saves the change.
        this.verticalMarginPref.setSummary(margin[Integer.parseInt((String) newValue)]);
        return true;
    }
}
