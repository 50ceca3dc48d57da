/*
 * Checked-change listener shared by two preferences. In mode 0 it calls reStart on the display
 * activity and stores the night mode state. When night mode is turned off while a schedule is
 * active and within its window, it also stores a skip day and shows a notice. Any other mode
 * writes a fixed gesture action when the switch is turned on.
 */
package com.model.creative.launcher.setting.sub;

import android.preference.Preference;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.DisplayPreActivity;

// mode 0 handles the night mode switch of a CustomStatePreference,
// any other mode the gesture switch of a LibraryStatePreference
final class CustomStatePreference$1 implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    final Preference owner;


    public CustomStatePreference$1(Preference pref, int type) {
        mode =type;
        owner =pref;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                // CustomStatePreference creates this listener with mode 0, so the cast matches the
                // owner in that case.
                CustomStatePreference preference = (CustomStatePreference)owner;
                // reStart is called before setNightModeEnable stores the new state.
                if(null != preference.displayPreActivity) {
                    preference.displayPreActivity.reStart();
                }
                SettingData.setNightModeEnable(CustomStatePreference.getHostContext(preference), isChecked);
                // All three must hold: the switch was turned off, the current time is in the
                // effective window, and the regular schedule is enabled.
                if (!isChecked && preference.displayPreActivity.isEffectiveTime()
                        && preference.displayPreActivity.mNightModeRegular) {
                    // Storing the day of month on which the running window began marks the scheduled
                    // night mode as skipped to that window's end.
                    int day = DisplayPreActivity.getEffectiveDay(SettingData.getNightModeStartTime(CustomStatePreference.getHostContext(preference)));
                    SettingData.setNightModeRegularTag(CustomStatePreference.getHostContext(preference), day);
                    Toast.makeText(
                            CustomStatePreference.getHostContext(preference),
                            "Night mode will turn on at the next available time.",
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // Only turning the switch on writes; turning it off leaves the stored swipe-up
                // action unchanged.
                if(isChecked) {
                    SettingData.setGuestureAction(LibraryStatePreference.contextOf((LibraryStatePreference)owner), "pref_guesture_swipe_up", "17");
                }

                break;
        }   
    }
}
