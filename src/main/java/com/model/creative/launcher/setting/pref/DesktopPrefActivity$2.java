/*
 * Click listener for the grid size preference that takes no action and returns false, reporting
 * the click as not handled.
 */
package com.model.creative.launcher.setting.pref;

import android.preference.Preference;

import com.model.creative.launcher.LauncherSetting;

final class DesktopPrefActivity$2 implements Preference.OnPreferenceClickListener {
    public DesktopPrefActivity$2() {
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
