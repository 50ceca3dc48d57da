/*
 * Shows desktop screen-management settings from an XML preference resource and attaches click
 * listeners to its two entries only if their keys exist. Pause and resume are reported to
 * MobclickAgent analytics.
 */
package com.model.creative.launcher.setting.pref;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class ABCDesktopScreenManagementPrefActivity extends BaseSettingActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(2132148266);
        CheckBoxPreference pref_desktop_lock_desktop = (CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
        if (pref_desktop_lock_desktop != null) {
            pref_desktop_lock_desktop.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Returning true reports the click as handled, so default click handling is
                    // skipped; the checkbox has already toggled and saved by then.
                    return true;
                }
            });
        }
        Preference pref_desktop_how_to_add_desktop = findPreference("pref_desktop_how_to_add_desktop");
        if (pref_desktop_how_to_add_desktop != null) {
            // The shared listener class receives this activity and the selector 2.
            pref_desktop_how_to_add_desktop.setOnPreferenceClickListener(new LibrarySettingActivity$1(this, 2));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
