package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.app.NotificationManagerCompat;

import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.controlcenter.ControlCenterPanel;

import app.controlcenter.events.MusicNotificationBinder;
import controlbar.ControlBarView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The control center over other apps: the launcher starts its service, whose edge button opens the panel. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterServiceTest {

    @After
    public void clearTint() {
        eyecare.overlay.OverlayWindow.instance = null;
    }

    /** NotificationManagerCompat keeps the last listener list it read until it reads another. */
    @After
    public void clearListenerAccess() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationManagerCompat.getEnabledListenerPackages(app);
    }

    private static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The launcher, with the setting on and drawing over apps allowed, starts the service; its button is tapped. */
    private static ControlCenterService openPanel(Application app) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_control_center", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        TestHome.startHome();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ControlCenterService.class.getName(), started.getComponent().getClassName());

        ControlCenterService service = Robolectric.buildService(ControlCenterService.class, started).create()
                .startCommand(0, 1).get();
        assertTrue(windows(app).contains(service.controlCenterButton));
        service.controlCenterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void buttonOpensThePanelAndCloseRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ControlCenterService service = openPanel(app);
        ControlCenterPanel panel = service.controlCenterPanel;
        assertNotNull(panel);
        assertTrue(windows(app).contains(panel));
        assertFalse(windows(app).contains(service.controlCenterButton));
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(service.controlCenterButton).lastHapticFeedbackPerformed()); // Vibration on

        app.sendBroadcast(new Intent(app.getPackageName() + ".service_close_control_center").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(windows(app).contains(panel));
        assertTrue(windows(app).contains(service.controlCenterButton));

        // with Touch to open off a tap on the handle leaves the panel closed, and a swipe off the edge opens it
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_touch_to_open", false).commit();
        for (float upX : new float[]{5, -100}) {
            long now = SystemClock.uptimeMillis();
            service.controlCenterButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 50, 0));
            service.controlCenterButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, upX, 50, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(upX < 0, windows(app).contains(panel));
        }
    }

    /**
     * With ring, music and alarm at different levels and notifications silent, each volume icon shows its own bar's
     * stream when the panel opens, and a volume change (here the ringer mode's broadcast) sets bars and icons alike.
     */
    @Test
    public void volumeIconsShowTheStreamsOfTheirBars() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM) / 2, 0);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
        ControlCenterPanel panel = openPanel(app).controlCenterPanel;
        Runnable iconsShowRingLowMusicFullAlarmHalf = () -> {
            assertEquals(R.drawable.volume_level1, shadowOf(panel.ringtoneIcon.getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.volume_level4, shadowOf(panel.mediaVolumeIcon.getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.volume_level2, shadowOf(panel.alarmVolumeIcon.getDrawable()).getCreatedFromResId());
        };
        iconsShowRingLowMusicFullAlarmHalf.run();
        String bars = panel.ringtoneVolumeView.level + " " + panel.mediaVolumeView.level + " " + panel.alarmVolumeView.level;

        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bars, panel.ringtoneVolumeView.level + " " + panel.mediaVolumeView.level + " " + panel.alarmVolumeView.level);
        iconsShowRingLowMusicFullAlarmHalf.run();
    }

    /** The panel, opened, shows; its eye-protection switch puts the tint window on the screen and takes it off. */
    @Test
    public void eyeProtectionSwitchTintsTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ControlCenterPanel panel = openPanel(app).controlCenterPanel;
        assertEquals(1f, panel.getAlpha(), 0.01f);
        assertTrue(panel.eyeProtectionCheckBox.isShown() && panel.eyeProtectionCheckBox.getWidth() > 0);
        panel.eyeProtectionCheckBox.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_eye_protection", false));
        assertTrue(windows(app).contains(panel.overlayWindow.overlayView));

        panel.eyeProtectionCheckBox.performClick();
        assertFalse(windows(app).contains(panel.overlayWindow.overlayView));
    }

    /** A drag from the foot of the brightness bar to its top sets the screen brightness to full, in manual mode. */
    @Test
    public void brightnessBarSetsTheScreenBrightness() {
        Application app = RuntimeEnvironment.getApplication();
        ControlBarView bar = openPanel(app).controlCenterPanel.brightnessControl;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, bar.getHeight(), 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 0, 0));

        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    /**
     * The music page's volume bar (the panel's brightnessSeekBar, 0..255) starts at the media volume and, let go,
     * sets it: 128 is half way, 8 of 15.
     */
    @Test
    public void musicPageVolumeBarSetsTheMediaVolume() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        SeekBar bar = openPanel(app).controlCenterPanel.brightnessSeekBar;
        assertEquals(5 * 255 / 15, bar.getProgress());

        bar.setProgress(128);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * With a player chosen and playing through the music listener, the previous and next buttons of the music card
     * and of the music page send the previous and next track keys.
     */
    @Test
    public void trackButtonsSendTheirOwnKeys() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("control_center_music_player", Context.MODE_PRIVATE).edit()
                .putString("control_center_music_player", "com.example.player").commit();
        ComponentName listener = new ComponentName(app, MusicNotificationListenerService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicNotificationListenerService.class),
                listener, new MusicNotificationBinder(Robolectric.setupService(MusicNotificationListenerService.class)));
        ShowBadgeListenerService.myService = null; // may be left by another test class
        ControlCenterPanel panel = openPanel(app).controlCenterPanel;
        panel.onClientPlaybackStateUpdate(RemoteControlClient.PLAYSTATE_PLAYING, 0, 0, 1f);
        panel.musicInfoLayout.setVisibility(View.VISIBLE); // the music page, hidden until opened

        for (View button : new View[]{panel.musicControl.previousButton, panel.musicControl.nextButton,
                panel.skipPreviousButton, panel.skipNextButton}) {
            assertTrue(button.isShown());
            button.performClick();
        }
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent e : shadowOf(app.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents()) {
            if (e.getAction() == KeyEvent.ACTION_DOWN) keys.add(e.getKeyCode());
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT), keys);
    }
}
