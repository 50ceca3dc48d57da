package com.model.creative.launcher.notificationbadge;

import android.content.ComponentName;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;

import java.util.List;

import app.firework.ActionRunnable;

/**
 * The notification listener that the notification center reads (its running instance is myService)
 * and that reaches the current player's media session for the media card.
 */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;
    static MediaController mediaController;
    static MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        myService = this;
        registerCallbackAgain();
    }

    /** A notification posted while the notification center is up goes to its list (ActionRunnable kind 8, on the center's worker). */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationCenterView center = OverlayService.instance == null ? null : OverlayService.instance.notificationCenterView;
        if (center != null && center.workerHandler != null) {
            center.workerHandler.post(new ActionRunnable(8, center, sbn));
        }
    }

    @Override
    public void onListenerDisconnected() {
        closeMpController();
        if (myService == this) myService = null;
        super.onListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        closeMpController();
        if (myService == this) myService = null;
        super.onDestroy();
    }

    static MediaSessionManager sessionManager() {
        return (MediaSessionManager) myService.getSystemService(MEDIA_SESSION_SERVICE);
    }

    /** The controller of the first active media session, or null when no player has one. */
    public static MediaController getMediaController() {
        if (mediaController == null && myService != null) {
            try {
                List<MediaController> sessions = sessionManager().getActiveSessions(new ComponentName(myService, ShowBadgeListenerService.class));
                if (!sessions.isEmpty()) mediaController = sessions.get(0);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return mediaController;
    }

    /** Follows the active sessions again, so a player started after a stop is picked up. */
    public static void registerCallbackAgain() {
        closeMpController();
        sessionsListener = controllers -> mediaController = controllers == null || controllers.isEmpty() ? null : controllers.get(0);
        try {
            sessionManager().addOnActiveSessionsChangedListener(sessionsListener, new ComponentName(myService, ShowBadgeListenerService.class));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        getMediaController();
    }

    /** Lets go of the current player's controller and stops following the sessions. */
    public static void closeMpController() {
        if (sessionsListener != null && myService != null) {
            sessionManager().removeOnActiveSessionsChangedListener(sessionsListener);
        }
        sessionsListener = null;
        mediaController = null;
    }

    /** Sends a media key (down, then up) to the player's session, or to the audio manager without one. */
    public void sendMusicKeyEvent(int keyCode) {
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0);
        MediaController controller = getMediaController();
        if (controller != null) {
            controller.dispatchMediaButtonEvent(down);
            controller.dispatchMediaButtonEvent(up);
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(down);
        audioManager.dispatchMediaKeyEvent(up);
    }
}
