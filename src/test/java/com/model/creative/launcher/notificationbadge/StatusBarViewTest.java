/*
 * Drives the desktop's cloned status bar through system broadcasts and touch events and checks
 * what its views show. Each test first clears the battery watcher singleton, then stores the two
 * preferences that turn the strip on, starts the desktop through TestHome and reads
 * launcher.mStatusBarView. Broadcasts reach the bar only after the main looper runs, so each
 * broadcast is followed by TestHome.idle or a looper idle before anything is checked. The pull
 * test also starts OverlayService by hand and clears its static instance afterwards, even when an
 * assertion fails.
 */
package com.model.creative.launcher.notificationbadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.util.BatteryObserved;
import com.model.creative.launcher.util.UIUtil;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

/** The desktop's transparent status bar (the status bar hidden, its clone on) follows the battery, its charging and the headset. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarViewTest {

    /**
     * Sends a battery broadcast with the scale fixed at 100, so the level passed in is already the
     * percent the bar should print; for example, 50 gives "50%".
     */
    static void battery(Launcher launcher, int level, int status) {
        launcher.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
        // The broadcast is only queued on the main looper; without idling, the bar would still
        // show the previous state when the test checks it.
        TestHome.idle();
    }

    /** The battery watcher is a static singleton: each test starts from one made for its own application. */
    @After
    public void forgetTheBatteryWatcher() throws Exception {
        // The private static field is found by its name as a string, so renaming it in
        // BatteryObserved makes every test here fail with NoSuchFieldException.
        java.lang.reflect.Field watcher = BatteryObserved.class.getDeclaredField("sInstance");
        watcher.setAccessible(true);
        // A null receiver is allowed because the field is static; clearing it keeps a watcher
        // bound to an earlier test's application from being reused.
        watcher.set(null, null);
    }

    /** The desktop with the status bar hidden and its clone on, as the settings save them. */
    static Launcher startWithTheStrip() {
        // commit writes synchronously, so both flags are stored before the desktop starts and
        // reads them; the keys must match the ones the settings screens save.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_desktop_hide_notification_bar", true)
                .putBoolean("pref_desktop_transparent_status_bar_clone", true).commit();
        return TestHome.startHome();
    }

    @Test
    public void theStatusBarFollowsTheBatteryAndTheHeadset() throws Exception {
        // Also called up front, because @After only runs after this class's own tests and cannot
        // clear a watcher left by tests in other classes.
        forgetTheBatteryWatcher();
        Launcher launcher = startWithTheStrip();
        StatusBarView bar = launcher.mStatusBarView;
        ImageView icon = bar.findViewById(R.id.battery_iv);

        battery(launcher, 50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("50%", ((TextView) bar.findViewById(R.id.tv_battery)).getText().toString());
        // The drawable is identified by the resource it was inflated from, so the check holds
        // whatever the image looks like.
        assertEquals(R.drawable.level_battery50_iv, shadowOf(icon.getDrawable()).getCreatedFromResId());

        battery(launcher, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        // The same level with the charging status must switch to the charging variant of the 50
        // drawable.
        assertEquals(R.drawable.charging_level_battery50_iv, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The "state" extra is 1 for plugged and 0 for unplugged, and the headphone icon is
        // expected to go from VISIBLE to GONE accordingly.
        launcher.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        TestHome.idle();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.headphone_mode_iv).getVisibility());
        launcher.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        TestHome.idle();
        assertEquals(View.GONE, bar.findViewById(R.id.headphone_mode_iv).getVisibility());
    }

    /** The strip's clock keeps the time; Wi-Fi connecting and the ringer set to vibrate show their icons. */
    @Test
    public void theStatusBarFollowsTheClockWifiAndTheRinger() throws Exception {
        forgetTheBatteryWatcher();
        Launcher launcher = startWithTheStrip();
        StatusBarView bar = launcher.mStatusBarView;
        TextClock clock = bar.findViewById(R.id.tv_time);
        assertTrue(clock.isShown());
        clock.onVisibilityAggregated(true); // as the system tells a shown view once its window is up
        String before = clock.getText().toString();
        // ShadowSystem.currentTimeMillis follows Robolectric's paused clock, so formatting it with
        // the clock's own pattern gives the text the clock must show.
        assertEquals(DateFormat.format(clock.getFormat(), ShadowSystem.currentTimeMillis()).toString(), before);
        // Idling the main looper for two simulated minutes runs the clock's tick callbacks and
        // moves the time past at least one minute boundary, which is why the text must differ
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(DateFormat.format(clock.getFormat(), ShadowSystem.currentTimeMillis()).toString(), clock.getText().toString());
        assertNotEquals(before, clock.getText().toString());

        // The connectivity shadow now reports a connected Wi-Fi network; the broadcast sent next
        // is what makes the bar read it again.
        shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ((AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Setting the ringer mode does not update the bar by itself, so the change broadcast is
        // sent by hand as well.
        launcher.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        // A single idle delivers both queued broadcasts before the icons are checked.
        TestHome.idle();
        ImageView wifi = bar.findViewById(R.id.wifi_iv);
        assertEquals(View.VISIBLE, wifi.getVisibility());
        assertEquals(R.drawable.status_bar_ic_wifi_connect, shadowOf(wifi.getDrawable()).getCreatedFromResId());
        ImageView ringer = bar.findViewById(R.id.sound_iv);
        assertEquals(View.VISIBLE, ringer.getVisibility());
        assertEquals(R.drawable.vibration_mode, shadowOf(ringer.getDrawable()).getCreatedFromResId());
    }

    /** A pull down the strip's left part that the system cancels puts the half-pulled notification center back. */
    @Test
    public void aCancelledPullPutsTheNotificationCenterBack() throws Exception {
        forgetTheBatteryWatcher();
        // Overlay permission is granted so that the gesture below is allowed to start the overlay
        // service.
        ShadowSettings.setCanDrawOverlays(true);
        Launcher launcher = startWithTheStrip();
        // The queue of started services is emptied, so getNextStartedService returns the intent
        // started by the gesture and not one started by the desktop.
        shadowOf(launcher).clearStartedServices();
        UIUtil.startGestureAction(14, launcher, 0, null, null); // the notification center's service
        // Robolectric does not run started services by itself, so the service is built from that
        // intent and given a start command by hand; after that it exposes OverlayService.instance.
        Robolectric.buildService(OverlayService.class, shadowOf(launcher).getNextStartedService()).create().startCommand(0, 1);
        NotificationCenterView center = OverlayService.instance.notificationCenterView;
        // The center needs a size before touch positions can be mapped to how far it has been
        // pulled.
        center.layout(0, 0, 1080, 1920);
        // The center starts hidden, so that the pull is what makes it visible.
        center.setShown(false);
        // Idling lets the hiding settle before the touch sequence starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StatusBarView bar = launcher.mStatusBarView;
        try {
            long t = SystemClock.uptimeMillis();
            // The touch goes down at x 10, in the strip's left part, and at y 5, at its top edge.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
            // Dragging down to y 800 half-pulls the center, which makes it visible while the
            // finger is still down.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 800, 0));
            assertEquals(View.VISIBLE, center.getVisibility());
            // A cancel instead of an up ends the gesture; the one-second idle that follows lets
            // the center animate back.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 10, 800, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertEquals(View.INVISIBLE, center.getVisibility());
        } finally {
            // The static instance is cleared in finally, so a failed assertion cannot leave this
            // service visible to later tests.
            OverlayService.instance = null;
        }
    }
}
