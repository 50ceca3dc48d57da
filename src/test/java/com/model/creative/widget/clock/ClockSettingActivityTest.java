/*
 * Places a 2 by 2 LauncherAppWidgetInfo on the launcher's current page and follows the activity
 * intent this starts into ClockSettingActivity. It picks list position 1, clicks OK, then commits
 * settings and idles. It then checks the saved theme key, finds the placed ClockView through
 * BuiltInWidgetTest.placed, and checks its minute layer and that its second hand keeps being
 * rotated.
 */
package com.model.creative.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppWidgetInfo;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clock widget's theme picker: opened by the clock's drop, its OK places the clock in the chosen theme, and the clock runs. */
@RunWith(RobolectricTestRunner.class)
public class ClockSettingActivityTest {

    @Test
    public void droppedClockIsPlacedInTheChosenTheme() {
        Launcher launcher = TestHome.startHome();
        LauncherAppWidgetInfo clock = new LauncherAppWidgetInfo(8090, 5);
        // Spans and minimum spans are all 2, so the widget takes and needs a 2 by 2 block of
        // cells.
        clock.spanX = clock.spanY = clock.minSpanX = clock.minSpanY = 2;
        launcher.addKKWidgetToCurrentPage(clock);

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ClockSettingActivity.class.getName(), started.getComponent().getClassName());
        ClockSettingActivity picker = Robolectric.buildActivity(ClockSettingActivity.class, started).setup().get();
        picker.onWindowFocusChanged(true);
        TestHome.idle();
        // Position 1 in clockRvView is the theme whose key, kk_clock_theme_key_default_14, is
        // asserted after OK.
        picker.binding.clockRvView.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.binding.ok.performClick();
        // Commits the launcher's settings and idles, so the saved theme and the placement are done
        // before the checks.
        TestHome.commitSettings(launcher);
        TestHome.idle();

        assertTrue(picker.isFinishing());
        assertEquals("kk_clock_theme_key_default_14", SettingData.getWidgetClockThemeKey(launcher));
        ClockView placed = (ClockView) com.model.creative.launcher.BuiltInWidgetTest.placed(launcher, 8090);
        assertNotNull(placed);
        // Theme 14 draws its own minute layer, picture 0x7f08013b.
        assertEquals(android.view.View.VISIBLE, placed.digitMinuteIcon.getVisibility());
        assertEquals(0x7f08013b, shadowOf(placed.digitMinuteIcon.getDrawable()).getCreatedFromResId());

        // The placed clock runs: its second hand is set each second.
        placed.alarmIcon.setRotation(-1f);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // A second hand moves 360 / 60 = 6 degrees a second, so each value it is set to is a whole
        // multiple of 6 and not negative.
        assertEquals(0f, placed.alarmIcon.getRotation() % 6f, 0f);
        assertTrue(placed.alarmIcon.getRotation() >= 0f);
    }
}
