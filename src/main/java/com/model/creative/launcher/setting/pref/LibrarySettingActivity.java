package com.model.creative.launcher.setting.pref;

import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.model.creative.launcher.R;

/**
 * App Library settings: whether the library is on, whether it opens with the drawer, and whether
 * a swipe up opens the library or the drawer. The switches store the keys SettingData reads.
 */
public class LibrarySettingActivity extends AppCompatPreferenceActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_library_settings_title);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(newSwitch("pref_app_library_enable", R.string.app_library_enable_title, true));
        screen.addPreference(newSwitch("app_library_open_with_drawer", R.string.app_library_open_with_drawer_title, true));
        screen.addPreference(newSwitch("swipe_up_open_applibrary_or_drawer", R.string.app_library_swipe_up_title, true));
        setPreferenceScreen(screen);
    }

    private SwitchPreference newSwitch(String key, int title, boolean defaultValue) {
        SwitchPreference preference = new SwitchPreference(this);
        preference.setKey(key);
        preference.setTitle(title);
        preference.setDefaultValue(defaultValue);
        return preference;
    }
}
