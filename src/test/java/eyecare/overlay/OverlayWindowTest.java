package eyecare.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayWindowTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /** The window is a static singleton: another test class may leave one made for its own application. */
    @Before
    @After
    public void clearInstance() {
        OverlayWindow.instance = null;
    }

    private static String at(int hour, int minute) {
        return ((hour + 24) % 24) + ":" + (minute < 10 ? "0" : "") + minute;
    }

    /** The eye-protection switch stores the pref; the window then tints the screen with the stored strength. */
    @Test
    public void eyeProtectionOnAddsTintWindow() {
        prefs.edit().putBoolean("pref_eye_protection", true).putInt("pref_eye_protection_color", 64).commit();
        OverlayWindow window = OverlayWindow.getInstance(context);
        window.applyIfEnabled();

        assertTrue(window.overlayAdded);
        assertNotNull(window.overlayView.getParent());
        int color = ((ColorDrawable) window.overlayView.getBackground()).getColor();
        assertEquals(OverlayWindow.argbForStrength(25), color);
        assertEquals(56, Color.alpha(color));
    }

    /** With the schedule on and the current time inside it, refresh shows the tint and records it as on. */
    @Test
    public void scheduleInsideWindowTurnsTintOn() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        prefs.edit().putBoolean("pref_protection_timing", true)
                .putString("pref_protection_start_time", at(hour - 1, minute))
                .putString("pref_protection_end_time", at(hour + 1, minute)).commit();

        OverlayWindow window = OverlayWindow.getInstance(context);
        window.refresh();

        assertTrue(window.overlayAdded);
        assertNotNull(window.overlayView.getParent());
        assertTrue(prefs.getBoolean("pref_eye_protection", false));
    }

    /** Outside the schedule (an empty window: start equals end) the tint turns itself off. */
    @Test
    public void scheduleOutsideWindowTurnsTintOff() {
        prefs.edit().putBoolean("pref_eye_protection", true).commit();
        OverlayWindow window = OverlayWindow.getInstance(context);
        window.applyIfEnabled();
        assertTrue(window.overlayAdded);

        prefs.edit().putBoolean("pref_protection_timing", true)
                .putString("pref_protection_start_time", "8:00")
                .putString("pref_protection_end_time", "8:00").commit();
        window.refresh();

        assertFalse(window.overlayAdded);
        assertNull(window.overlayView.getParent());
        assertFalse(prefs.getBoolean("pref_eye_protection", true));
    }

    /** A tint shown by hand (locked) outlives one refresh outside the schedule, not the next. */
    @Test
    public void lockedTintGoesAtTheSecondRefreshOutsideTheSchedule() {
        prefs.edit().putBoolean("pref_eye_protection", true).putBoolean("pref_protection_timing", true)
                .putString("pref_protection_start_time", "8:00")
                .putString("pref_protection_end_time", "8:00").commit();
        OverlayWindow window = OverlayWindow.getInstance(context);
        window.locked = true; // as EyeProtectionActivity.showOverlay does
        window.applyIfEnabled();
        window.refresh();
        assertTrue(window.overlayAdded);

        window.refresh();
        assertFalse(window.overlayAdded);
        assertNull(window.overlayView.getParent());
    }

    /** The stored 0..255 strength is clamped to 10..80 before it becomes the tint. */
    @Test
    public void strengthIsClamped() {
        assertEquals(OverlayWindow.argbForStrength(10), OverlayWindow.argbForStrength(0));
        assertEquals(OverlayWindow.argbForStrength(80), OverlayWindow.argbForStrength(100));
    }

    @Test
    public void timeAfterIsStrict() {
        assertTrue(OverlayWindow.isTimeAfter(8, 0, 8, 1));
        assertFalse(OverlayWindow.isTimeAfter(8, 0, 8, 0));
        assertFalse(OverlayWindow.isTimeAfter(9, 0, 8, 59));
    }
}
