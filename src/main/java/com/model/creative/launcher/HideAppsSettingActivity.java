package com.model.creative.launcher;

import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.BaseSettingActivity;

/**
 * The hidden apps' settings of the iOS model: the two-finger swipe up that opens the hidden apps
 * (its click is ABCDrawerPrefActivity$2 kind 2, which stores the gesture).
 */
public class HideAppsSettingActivity extends BaseSettingActivity {
    private CheckBoxPreference mTwoFingersUpPref;

    public static CheckBoxPreference getTwoFingersUpPref(HideAppsSettingActivity activity) {
        return activity.mTwoFingersUpPref;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.hide_apps_setting);
        mTwoFingersUpPref = (CheckBoxPreference) findPreference("pref_hide_apps_two_fingers_up");
        // action 13 of the gestures shows the hidden apps
        mTwoFingersUpPref.setChecked(SettingData.getGuestureTwoFingersUp(this) == 13);
        mTwoFingersUpPref.setOnPreferenceClickListener(new ABCDrawerPrefActivity$2(this, 2));
    }
}
