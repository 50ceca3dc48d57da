/*
 * Click listener that always returns false, leaving the click to the preference's default
 * handling.
 */
package com.model.creative.launcher;

import android.preference.Preference;

final class LauncherSettingClosure35 implements Preference.OnPreferenceClickListener {
    public LauncherSettingClosure35() {
    }

    public final boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
