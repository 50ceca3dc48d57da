/*
 * Preference click handler that shares the app through AppUtil.shareApp, using the captured
 * LauncherSetting as context.
 */
package com.model.creative.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.model.creative.launcher.util.AppUtil;

public final class ShareAppClickListener implements Preference.OnPreferenceClickListener {

    public ShareAppClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final LauncherSetting setting;

    public final boolean onPreferenceClick(Preference param) {
        CheckBoxPreference cb = LauncherSetting.mMissedCallCount;
        LauncherSetting setting = this.setting;
        AppUtil.shareApp(setting);
        // Returning true marks the click as handled, so no further preference click handling runs.
        return true;
    }

}
