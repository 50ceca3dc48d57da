package com.model.creative.launcher;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.sub.CustomPreference;
import com.model.creative.launcher.setting.sub.CustomPreference$OnPreferenceVisibleListener;

/** Keeps the icon theme row's summary on the theme applied now each time the row is shown. */
public final class LauncherClosure16 implements CustomPreference$OnPreferenceVisibleListener {
    private final LauncherSetting owner;

    public LauncherClosure16(LauncherSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onPreferenceVisible() {
        CustomPreference pref = LauncherSetting.getPrefIconTheme(owner);
        if (pref != null) {
            pref.setSummary(SettingData.getThemeAppName(owner));
        }
    }
}
