package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.clock.ImageClockWidget;
import app.widget2.ClockBatteryWidgetSmall;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clocks of the full widget list (this build's list leaves them out) tick once placed. */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTickTest {

    /** The battery watcher is a static singleton: each test starts from one made for its own application. */
    @After
    public void forgetTheBatteryWatcher() throws Exception {
        java.lang.reflect.Field watcher = com.model.creative.launcher.util.BatteryObserved.class.getDeclaredField("sInstance");
        watcher.setAccessible(true);
        watcher.set(null, null);
    }

    @Test
    public void theSmallClockBatteryWidgetShowsTheTimeAndTheBattery() throws Exception {
        forgetTheBatteryWatcher();
        Launcher launcher = TestHome.startHome();
        ClockBatteryWidgetSmall widget = (ClockBatteryWidgetSmall) WidgetJobsTest.place(launcher, 8018, 2, 2);
        assertTrue(widget.clockText.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(widget.weekLabel.getText().toString().endsWith("day"));

        launcher.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 42).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        TestHome.idle();
        assertEquals("42%", widget.batteryText.getText().toString());
    }

    @Test
    public void theImageClocksSecondHandMovesEverySecond() {
        Launcher launcher = TestHome.startHome();
        ImageClockWidget clock = (ImageClockWidget) WidgetJobsTest.place(launcher, 8017, 2, 2);
        for (int tick = 0; tick < 2; tick++) {
            clock.clockImage4.setRotation(-1f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(tick == 0 ? 2 : 1));
            float angle = clock.clockImage4.getRotation();
            assertEquals(0f, angle % 6f, 0f); // six degrees a second
            assertTrue(angle >= 0f);
        }
    }
}
