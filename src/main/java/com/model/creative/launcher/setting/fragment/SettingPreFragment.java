package com.model.creative.launcher.setting.fragment;

import android.preference.PreferenceFragment;

/**
 * A settings page of SettingsActivity; its title is shown in the activity's toolbar.
 */
public class SettingPreFragment extends PreferenceFragment {
    private String mTitle = "";

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
