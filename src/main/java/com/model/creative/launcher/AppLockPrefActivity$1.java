package com.model.creative.launcher;

import android.preference.Preference;

import com.model.creative.launcher.setting.data.SettingData;

/**
 * Click of the drawer settings' hide apps (kind 1): the app picker with the hidden apps chosen
 * (request 33, whose JSON ABCDrawerPrefActivity.onActivityResult stores).
 */
final class AppLockPrefActivity$1 implements Preference.OnPreferenceClickListener {
    final ABCDrawerPrefActivity activity;
    public final int kind;

    public AppLockPrefActivity$1(ABCDrawerPrefActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ABCChoseAppsActivity.startActivityForJsonResult(activity, SettingData.getHideAppsJson(activity),
                activity.getString(R.string.pref_hide_apps_title), 33);
        return false;
    }
}
