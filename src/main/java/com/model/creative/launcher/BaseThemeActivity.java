package com.model.creative.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Base of the list screens that keep the platform action bar (app pickers, notification apps):
 * they take a dark theme in night mode and a light one otherwise. Night mode is the flag
 * SettingData keeps under "pref_night_mode_enable".
 */
public class BaseThemeActivity extends Activity {
    /** Night mode and the launcher style ("pref_launcher_model"), as the screen started. */
    protected boolean isNightMode;
    protected String launcherModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean night = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("pref_night_mode_enable", false);
        isNightMode = night;
        launcherModel = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_launcher_model", getString(R.string.default_launcher_model));
        setTheme(night ? android.R.style.Theme_Material : android.R.style.Theme_Material_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
    }
}
