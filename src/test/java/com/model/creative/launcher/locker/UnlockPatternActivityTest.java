/*
 * Tests setting the unlock pattern and checking it, first by calling onPatternDetected on the
 * setting and unlock activities, then through app lock by tapping a locked app's icon and drawing
 * on the pattern view. The stored pattern lives in the default shared preferences, where the
 * setting activity writes it and the app-lock test puts it directly. A wrong pattern leaves the
 * unlock activity open, and the right one finishes it with an OK result or by starting the locked
 * app.
 */
package com.model.creative.launcher.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unlock pattern: set by drawing it twice, then only the same pattern unlocks. */
@RunWith(RobolectricTestRunner.class)
public class UnlockPatternActivityTest {

    @Test
    public void patternSetTwiceThenOnlyThatPatternUnlocks() {
        ChooseLockPattern choose = Robolectric.buildActivity(ChooseLockPattern.class).setup().get();
        // Three entries, the last differing from the one before, leave the activity open; after
        // them, two identical entries in a row finish it.
        choose.onPatternDetected("012");
        choose.onPatternDetected("0124");
        choose.onPatternDetected("0125");
        assertFalse(choose.isFinishing());
        choose.onPatternDetected("0124");
        choose.onPatternDetected("0124");
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The empty default is returned only if no pattern was stored.
        assertEquals("0124", PreferenceManager.getDefaultSharedPreferences(choose)
                .getString("pref_common_change_unlock_pattern", ""));

        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class).setup().get();
        // The same dots in reverse order do not unlock.
        unlock.onPatternDetected("4210");
        assertFalse(unlock.isFinishing());
        unlock.onPatternDetected("0124");
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }

    /** A finger drawn over the dots of the pattern view, one after another. */
    private static void draw(LockPatternView view, String pattern) {
        // One third of the shorter side, so the 3 by 3 grid is square: dot n is at column n % 3
        // and row n / 3, for example dot 4 at (1.5, 1.5) cells.
        float cell = Math.min(TestHome.shown(view).getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            int dot = pattern.charAt(i) - '0';
            // The first dot gets the down event, the last the up event and the ones between move
            // events, each 20 ms after the one before.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, (dot % 3 + 0.5f) * cell, (dot / 3 + 0.5f) * cell, 0));
        }
    }

    /** App lock on with Calendar chosen: a tap on Calendar on the desktop asks for the pattern, and only the right one opens it. */
    @Test
    public void aLockedAppTappedOnTheDesktopOpensOnlyAfterTheRightPattern() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_APP_CALENDAR); // the first-run desktop's page 1 holds the calendar
        ComponentName calendar = TestHome.installApp("com.example.calendar", "Calendar");
        // The calendar is registered for the filter above, so it resolves as the calendar app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(calendar, filter);
        Launcher launcher = TestHome.startHome();
        // App lock is turned on with the pattern and the chosen app, stored as its flattened
        // component name followed by a semicolon.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_common_change_unlock_pattern", "0124")
                .putBoolean("pref_common_enable_app_lock", true)
                .putString("pref_common_select_application", calendar.flattenToString() + ";").commit();

        TestHome.shown(TestHome.withText(launcher.getWorkspace(), "Calendar")).performClick();
        Intent asked = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UnlockPatternActivity.class.getName(), asked.getComponent().getClassName());
        // Only the unlock screen was started, and the calendar itself was not.
        assertNull(shadowOf(launcher).getNextStartedActivity()); // and not the calendar
        // Built from the requested intent so it knows the app to open; visible() attaches the
        // window, so the pattern view is laid out and has a size to draw on.
        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class, asked).setup().visible().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) unlock.findViewById(android.R.id.content)).getChildAt(0);
        LockPatternView pattern = (LockPatternView) screen.getChildAt(1);
        draw(pattern, "4210");
        // A wrong drawing starts nothing and keeps the unlock screen open.
        assertNull(shadowOf(unlock).getNextStartedActivity());
        assertFalse(unlock.isFinishing());
        draw(pattern, "0124");
        // The right drawing starts the calendar's own component and then finishes.
        assertEquals(calendar, shadowOf(unlock).getNextStartedActivity().getComponent());
        assertTrue(unlock.isFinishing());
    }
}
