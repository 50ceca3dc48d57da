package com.model.creative.launcher.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unlock pattern: set by drawing it twice, then only the same pattern unlocks. */
@RunWith(RobolectricTestRunner.class)
public class UnlockPatternActivityTest {

    @Test
    public void patternSetTwiceThenOnlyThatPatternUnlocks() {
        ChooseLockPattern choose = Robolectric.buildActivity(ChooseLockPattern.class).setup().get();
        choose.onPatternDetected("012");
        choose.onPatternDetected("0124");
        choose.onPatternDetected("0125");
        assertFalse(choose.isFinishing());
        choose.onPatternDetected("0124");
        choose.onPatternDetected("0124");
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("0124", PreferenceManager.getDefaultSharedPreferences(choose)
                .getString("pref_common_change_unlock_pattern", ""));

        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class).setup().get();
        unlock.onPatternDetected("4210");
        assertFalse(unlock.isFinishing());
        unlock.onPatternDetected("0124");
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }
}
