/*
 * Places clock widgets on a home screen started by TestHome and then drives them in three ways: a
 * battery broadcast, main-looper time for the second hand, and ACTION_TIME_TICK for the weather
 * clock's minute. Each test gets its widget from WidgetJobsTest.place or from the widgets dialog,
 * then reads the widget's public text and image views. Two static singletons, the battery watcher
 * and TimeChangeReceiver.receiver, are cleared so that each test gets ones made for its own
 * application.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.clock.ImageClockWidget;
import app.core.TimeChangeReceiver;
import app.weather.widget.WeatherClockHostView;
import app.widget2.ClockBatteryWidgetSmall;

import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Clocks tick once placed: the weather clock of this build's widget list, and clocks of the full list (this build's list leaves them out). */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTickTest {

    /** The battery watcher is a static singleton: each test starts from one made for its own application. */
    @After
    public void forgetTheBatteryWatcher() throws Exception {
        // The field is private and static, so it is reached by reflection; setting it on a null
        // target clears the static value, so the next caller builds a fresh watcher.
        java.lang.reflect.Field watcher = com.model.creative.launcher.util.BatteryObserved.class.getDeclaredField("sInstance");
        watcher.setAccessible(true);
        watcher.set(null, null);
    }

    @Test
    public void theSmallClockBatteryWidgetShowsTheTimeAndTheBattery() throws Exception {
        // It is also cleared here, before the home starts, because a test class run earlier may
        // have left a watcher made for another application.
        forgetTheBatteryWatcher();
        Launcher launcher = TestHome.startHome();
        // Widget 8018 is placed on a 2 by 2 span; the cast fails at once if that id yields a
        // different class.
        ClockBatteryWidgetSmall widget = (ClockBatteryWidgetSmall) WidgetJobsTest.place(launcher, 8018, 2, 2);
        assertTrue(widget.clockText.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(widget.weekLabel.getText().toString().endsWith("day"));

        // Level 42 on a scale of 100 is 42 percent, which the widget is expected to print as
        // "42%".
        launcher.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 42).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        // The broadcast is delivered on the main looper, which must be idled before the text
        // changes.
        TestHome.idle();
        assertEquals("42%", widget.batteryText.getText().toString());
    }

    @Test
    public void theImageClocksSecondHandMovesEverySecond() {
        Launcher launcher = TestHome.startHome();
        ImageClockWidget clock = (ImageClockWidget) WidgetJobsTest.place(launcher, 8017, 2, 2);
        for (int tick = 0; tick < 2; tick++) {
            // -1 works as a marker: -1 % 6 is -1, not 0, so both assertions fail unless a tick has
            // set the rotation again.
            clock.clockImage4.setRotation(-1f);
            // The first wait covers two seconds so that at least one tick falls inside it after
            // placing; each later wait covers one tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(tick == 0 ? 2 : 1));
            float angle = clock.clockImage4.getRotation();
            assertEquals(0f, angle % 6f, 0f); // six degrees a second
            // A non-negative multiple of 6 shows the hand was set from the time and not left at
            // the marker.
            assertTrue(angle >= 0f);
        }
    }

    /** The list's weather clock (8094): the saved place and its temperature in the unit chosen; its time follows the minute tick. */
    @Test
    public void theListsWeatherClockShowsTheSavedPlaceAndFollowsTheMinuteTick() {
        TimeChangeReceiver.receiver = null; // static: made again with this test's application
        WeatherInfo saved = new WeatherInfo();
        saved.name = saved.city = "Oslo";
        // With unit "C" the widget is expected to show 10, which matches (50 − 32) × 5 / 9, the
        // saved figure read as Fahrenheit.
        saved.temperature = "50";
        SharedPreferences prefs = WidgetWeatherActivity.getWeatherPrefs(RuntimeEnvironment.getApplication());
        // The unit is put on the editor handed to saveWeatherInfo, not committed on its own,
        // before the home starts and reads the weather prefs.
        WidgetWeatherActivity.saveWeatherInfo(saved, prefs.edit().putString("unit", "C"));
        Launcher launcher = TestHome.startHome();
        launcher.showWidgetsView(true);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2); // 8094
        TestHome.idle();
        LiuDigtalClock clock = ((WeatherClockHostView) BuiltInWidgetTest.placed(launcher, 8094)).clockView;
        assertEquals("Oslo", clock.cityTv.getText().toString());
        assertEquals("10°C", clock.temperatureTv.getText().toString());

        // Because the time is cleared first, the pattern below can only match if the tick
        // broadcast wrote a time again.
        clock.timeTv.setText("");
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        TestHome.idle();
        // One or two hour digits and any suffix are accepted, so both 12-hour and 24-hour formats
        // pass.
        assertTrue(clock.timeTv.getText().toString().matches("\\d{1,2}:\\d\\d.*"));
    }
}
