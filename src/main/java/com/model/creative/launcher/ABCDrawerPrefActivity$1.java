/*
 * Change listener shared by two drawer preferences, its branch fixed by the variant from onCreate:
 * 0 for the drawer swipe switch, which stores a swipe-up gesture action, and 1 for the slide
 * orientation list, which enables or disables the transition effect entry.
 */
package com.model.creative.launcher;

import android.preference.Preference;

import com.model.creative.launcher.setting.data.SettingData;

final class ABCDrawerPrefActivity$1 implements Preference.OnPreferenceChangeListener {
    public final int variant;
    final ABCDrawerPrefActivity activity;

    public ABCDrawerPrefActivity$1(ABCDrawerPrefActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        switch(this.variant) {
            case 0:
                boolean checked = (Boolean)object;
                String action = checked ? "4" : "11";
                SettingData.setGuestureAction(activity, "pref_guesture_swipe_up", action);
                return true;
            default:
                // Only the exact value "Horizontal" enables the transition effect entry; both
                // branches return true so the new value is kept.
                ABCDrawerPrefActivity.getTransitionEffectPref(activity).setEnabled(object.toString().equals("Horizontal"));
                return true;
        }
    }
}
