/*
 * Sets up the action-bar dialog for the held preference screen when a preference is clicked, by
 * passing that screen to LauncherSetting.initDialogActionBar.
 */
package com.model.creative.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

public final class DialogActionBarClickListener implements Preference.OnPreferenceClickListener {
    public final LauncherSetting setting;
    public final PreferenceScreen screen;

    public DialogActionBarClickListener(LauncherSetting setting, PreferenceScreen screen) {
        this.setting = setting;
        this.screen = screen;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        setting.initDialogActionBar(screen);
        // Returning false reports the click as not handled, so the preference's default click
        // processing still runs.
        return false;
    }
}
