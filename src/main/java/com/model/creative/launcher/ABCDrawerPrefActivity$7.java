/*
 * Saves the chosen drawer open animation as text whenever the list preference changes.
 */
package com.model.creative.launcher;

import android.preference.Preference;

import com.model.creative.launcher.setting.data.SettingData;

/** Change of the drawer's open animation (kind 0): the launcher reads the stored animation. */
final class ABCDrawerPrefActivity$7 implements Preference.OnPreferenceChangeListener {
    final ABCDrawerPrefActivity activity;
    public final int kind;

    public ABCDrawerPrefActivity$7(ABCDrawerPrefActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingData.setDrawerTransitionAnimation(activity, newValue.toString());
        // Returning true lets the preference store and show the new value as well.
        return true;
    }
}
