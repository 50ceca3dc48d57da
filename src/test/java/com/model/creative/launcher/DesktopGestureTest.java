package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A swipe on the desktop runs the action the gesture settings keep for it. */
@RunWith(RobolectricTestRunner.class)
public class DesktopGestureTest {

    @Test
    public void aSwipeDownOnTheDesktopOpensTheAppChosenForIt() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        // As the app chooser saves "open an app" (6) for swipe down.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_guesture_swipe_down", "6").commit();
        SettingData.setNotificationAppsPkg(launcher, "com.example.mail;com.example.mail.Main;Mail;", "pref_guesture_swipe_down_string");
        TestHome.commitSettings(launcher);
        shadowOf(launcher).clearNextStartedActivities();

        Workspace workspace = launcher.getWorkspace();
        long t = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 800, 0));
        assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
