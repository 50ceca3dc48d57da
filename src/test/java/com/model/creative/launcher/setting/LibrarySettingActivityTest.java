/*
 * Opens LibrarySettingActivity and other settings screens under Robolectric, changes a preference
 * the way the user would, and reads the result back from the default SharedPreferences. The list
 * and colour tests add their own preference to the activity's screen before opening its dialog;
 * the list test then finds the dialog's ListView through findList. The last test checks that the
 * notification access guide closes on a touch.
 */
package com.model.creative.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.widget.ListView;

import com.android.colorpicker.ColorPickerPreference;
import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.NotificationAccessGuideAnimActivity;
import com.model.creative.launcher.setting.pref.LibrarySettingActivity;
import com.model.creative.launcher.setting.sub.MaterialListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings screens store what the user picks where the launcher reads it back. */
@RunWith(RobolectricTestRunner.class)
public class LibrarySettingActivityTest {

    @Test
    public void appLibrarySwitchIsStoredInTheDefaultPreferences() {
        LibrarySettingActivity activity = Robolectric.buildActivity(LibrarySettingActivity.class).setup().get();
        assertNotNull(activity.mToolbar);
        SwitchPreference enable = (SwitchPreference) activity.findPreference("pref_app_library_enable");
        // The switch starts checked when nothing is stored, which is the starting state the next
        // steps rely on.
        assertTrue(enable.isChecked());

        // setChecked alone is expected to persist the value, without any dialog or click.
        enable.setChecked(false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The fallback is true, so reading false proves a value was actually written under the
        // key.
        assertFalse(prefs.getBoolean("pref_app_library_enable", true));
    }

    @Test
    public void materialListRowTapStoresTheEntryValue() {
        Activity activity = Robolectric.buildActivity(LibrarySettingActivity.class).setup().get();
        // Created with null attributes, so its key, entries and values are all set in code below.
        MaterialListPreference preference = new MaterialListPreference(activity, null);
        preference.setKey("pref_drawer_transition_animation");
        preference.setEntries(new CharSequence[]{"Standard", "Fade"});
        preference.setEntryValues(new CharSequence[]{"standard", "fade"});
        ((LibrarySettingActivity) activity).getPreferenceScreen().addPreference(preference);

        // A null Bundle means the dialog opens without any saved state.
        preference.showDialog(null);
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Clicking row 1 selects the second entry, "Fade", whose stored value is "fade".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The click handling may post work to the main looper; idling runs it before the
        // preference is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("fade", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_drawer_transition_animation", null));
    }

    @Test
    public void colourPickedInTheDialogIsStoredUnderTheKey() {
        LibrarySettingActivity activity = Robolectric.buildActivity(LibrarySettingActivity.class).setup().get();
        ColorPickerPreference preference = new ColorPickerPreference(activity);
        preference.setKey("pref_folder_background_color");
        activity.getPreferenceScreen().addPreference(preference);
        // The colour is set before the dialog opens, so the positive button confirms 0xFF112233
        // unchanged.
        preference.setColor(0xFF112233);

        preference.showDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The fallback 0 differs from the expected colour, so a missing write would fail this
        // check.
        assertEquals(0xFF112233, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("pref_folder_background_color", 0));
    }

    @Test
    public void accessGuideShowsTheSwitchAndClosesOnTouch() {
        NotificationAccessGuideAnimActivity guide =
                Robolectric.buildActivity(NotificationAccessGuideAnimActivity.class).setup().get();
        android.view.View root = guide.findViewById(R.id.guide_root);
        assertNotNull(guide.findViewById(R.id.switch_button));

        // A single ACTION_DOWN at (1,1) on the root view is enough to close the guide.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));

        assertTrue(guide.isFinishing());
    }

    /**
     * Searches the view tree depth first and returns the first ListView found in child order, or
     * null if there is none; a dialog whose list is nested deeper is still found.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
