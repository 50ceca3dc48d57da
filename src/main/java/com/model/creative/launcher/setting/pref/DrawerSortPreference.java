/*
 * Builds the app-drawer sorting settings and keeps the quick A–Z bar enabled only while sort mode
 * 0 is chosen. Picking mode 3, the hand-arranged order, opens a separate arrange screen. The pick
 * is only accepted when the user confirms that screen: onActivityResult then writes the value into
 * the list. saveTheSortState carries the last accepted mode between the listener and the result
 * callback.
 */
package com.model.creative.launcher.setting.pref;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.annotation.Nullable;

import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.sub.IconListPreference;

final public class DrawerSortPreference extends PreferenceFragment {

    /**
     * The quick A–Z bar checkbox, enabled only while the sort mode is 0.
     */
    private CheckBoxPreference pref_drawer_enable_quick_A_Z_bar;
    private IconListPreference pref_apps_sort_new_second;
    /**
     * The last accepted sort mode: -1 until it is loaded from SettingData at the end of onCreate,
     * then checked against 3 when mode 3 is picked.
     */
    private int saveTheSortState = -1;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_drawer_sort);

        pref_drawer_enable_quick_A_Z_bar = (CheckBoxPreference)findPreference("pref_drawer_enable_quick_A_Z_bar");

        IconListPreference slideOrientationPre = (IconListPreference)findPreference("pref_drawer_slide_orientation");
        if (slideOrientationPre != null) {
            // Accepts every value and does nothing else with it.
            slideOrientationPre.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference,
                            Object newValue) {
                        return true;
                    }
                });
        }

        pref_apps_sort_new_second = (IconListPreference)findPreference("pref_apps_sort_new_second");
        if (pref_apps_sort_new_second != null) {
            pref_apps_sort_new_second.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference,
                                Object newValue) {
                            // List values are numeric strings; a value that is not a number makes
                            // parseInt throw.
                            final int mSortMode = Integer.parseInt((String) newValue);
                            // sort mode 3 lets the user arrange apps by hand
                            if (mSortMode == 3) {
                                // Request code 301 is matched in onActivityResult.
                                startActivityForResult(new Intent(DrawerSortPreference.this.getActivity(), com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity.class), 301);
                                // If mode 3 is not already in effect, the pick is rejected for
                                // now: the list keeps its old value until the arrange screen
                                // returns RESULT_OK. If mode 3 is already active, it is accepted
                                // again while the arrange screen still opens.
                                if (saveTheSortState != 3) {
                                    return false;
                                }
                            }
                            saveTheSortState = mSortMode;
                            // For example, mode 0 enables the A–Z bar, while modes 1 and 3 disable
                            // it.
                            pref_drawer_enable_quick_A_Z_bar.setEnabled(saveTheSortState == 0);

                            return true;
                        }
                    });
        }

        // Loads the stored mode so the A–Z bar state is right before any change is made.
        saveTheSortState = SettingData.getAppsSort(this.getActivity());
        pref_drawer_enable_quick_A_Z_bar.setEnabled(saveTheSortState == 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled arrange screen leaves the earlier mode and the A–Z bar as they were.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            saveTheSortState = 3;
            if (pref_drawer_enable_quick_A_Z_bar != null) {
                pref_drawer_enable_quick_A_Z_bar.setEnabled(false);
            }
            if (pref_apps_sort_new_second != null) {
                // Stores "3" as the list value, completing the pick that the listener rejected.
                pref_apps_sort_new_second.setValue(saveTheSortState+"");
            }
        }
    }
}
