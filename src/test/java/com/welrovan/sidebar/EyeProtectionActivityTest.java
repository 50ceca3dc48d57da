/*
 * Builds the eye-protection screen on fresh settings, with Robolectric's overlay permission set in
 * each test. The first test toggles the desktop switch, moves the colour and brightness sliders
 * and picks a start time, reading each back from the default shared preferences. The second denies
 * the overlay permission and checks that a dialog shows while the switch and its preference stay
 * off.
 */
package com.welrovan.sidebar;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;


import com.model.creative.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** Eye protection: the switch turns the tint on, the sliders store colour and dim, the picked start time is saved. */
@RunWith(RobolectricTestRunner.class)
public class EyeProtectionActivityTest {
    @Before
    public void freshPrefs() {
        TestHome.freshSettings();
    }

    @Test
    public void switchTurnsProtectionOnAndSlidersAreSaved() {
        // With the overlay permission granted, the switch is expected to turn on directly instead
        // of asking.
        ShadowSettings.setCanDrawOverlays(true);
        EyeProtectionActivity activity = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        activity.findViewById(R.id.eye_control).performClick(); // the first row: the desktop switch
        assertTrue(activity.desktopSwitch.checked);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_eye_protection", false));

        activity.colorSeekBar.setProgress(50);
        activity.brightnessSeekBar.setProgress(100);
        // Commits the pending settings so that the slider values can be read back from the
        // preferences.
        TestHome.commitSettings(activity);
        // Colour progress 50 is expected to be stored as 127, and brightness progress 100 as 0.9
        // within 0.001.
        assertEquals(127, PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_eye_protection_color", 0));
        assertEquals(0.9f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("pref_eye_protection_brightness", 0f), 0.001f);

        // the start-time row opens a time picker; the picked time is saved and shown
        activity.startTimeSwitch.findViewById(R.id.eye_control).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:05 is expected to be saved and shown with no leading zero on the hour but two digits
        // for the minutes.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("7:05", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_protection_start_time", null));
        assertEquals("7:05", activity.startTimeSwitch.summaryView.getText().toString());
    }

    @Test
    public void withoutTheOverlayPermissionTheSwitchAsksForItAndStaysOff() {
        ShadowSettings.setCanDrawOverlays(false);
        EyeProtectionActivity activity = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        activity.findViewById(R.id.eye_control).performClick();
        // The permission request is the latest dialog, and it stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!activity.desktopSwitch.checked);
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_eye_protection", false));
    }
}
