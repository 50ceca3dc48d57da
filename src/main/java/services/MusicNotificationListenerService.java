/*
 * Exposes the current music player to the control center. The system binds with SERVICE_INTERFACE
 * and gets the notification-listener binder; any other bind gets a MusicNotificationBinder.
 * registerRemoteController creates a single RemoteController with this service as its update
 * listener. Every client update therefore arrives in the on* methods, which pass it on to each
 * listener registered through addExternalClientUpdateListener. sendMusicKeyEvent sends commands in
 * the other direction, through the audio manager.
 */
package services;

import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.IBinder;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

import java.util.ArrayList;

import app.controlcenter.events.MusicNotificationBinder;

/**
 * Notification listener that gives the control center's music card the player's metadata
 * (RemoteController) and sends it the media keys. Local clients bind with any other action and get a
 * MusicNotificationBinder.
 */
public class MusicNotificationListenerService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {
    /**
     * Duplicates are kept out by addExternalClientUpdateListener.
     */
    public final ArrayList<RemoteController.OnClientUpdateListener> clientListeners = new ArrayList<>();
    public RemoteController remoteController;

    @Override
    public IBinder onBind(Intent intent) {
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new MusicNotificationBinder(this);
    }

    /** Registers (once) a RemoteController with the audio manager and returns it. */
    public RemoteController registerRemoteController() {
        if (remoteController == null) {
            // Passing this as the listener sends all player updates through the fan-out methods
            // below.
            remoteController = new RemoteController(this, this);
            try {
                ((AudioManager) getSystemService(AUDIO_SERVICE)).registerRemoteController(remoteController);
            } catch (SecurityException e) {
                // If registration throws, the controller is still stored and returned, and later
                // calls do not try to register it again because the field is no longer null.
                e.printStackTrace();
            }
        }
        return remoteController;
    }

    public void addExternalClientUpdateListener(RemoteController.OnClientUpdateListener listener) {
        // The contains check uses equals, so adding the same listener twice has no effect.
        if (!clientListeners.contains(listener)) clientListeners.add(listener);
    }

    public void removeExternalClientUpdateListener(RemoteController.OnClientUpdateListener listener) {
        clientListeners.remove(listener);
    }

    /** Sends a media key (down, then up) to the current player. */
    public void sendMusicKeyEvent(int keyCode) {
        // Both events share one timestamp, so the player sees a single instant press, for example
        // of KeyEvent.KEYCODE_MEDIA_NEXT.
        long now = SystemClock.uptimeMillis();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }

    @Override
    public void onDestroy() {
        // The controller is unregistered only if registerRemoteController ever created it.
        if (remoteController != null) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).unregisterRemoteController(remoteController);
        }
        super.onDestroy();
    }

    @Override
    public void onClientChange(boolean clearing) {
        // The loop runs over a copy, so a listener that removes itself during the callback cannot
        // cause a ConcurrentModificationException. Each method below copies the list the same way.
        for (RemoteController.OnClientUpdateListener l : new ArrayList<>(clientListeners)) l.onClientChange(clearing);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        for (RemoteController.OnClientUpdateListener l : new ArrayList<>(clientListeners)) l.onClientPlaybackStateUpdate(state);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        for (RemoteController.OnClientUpdateListener l : new ArrayList<>(clientListeners))
            l.onClientPlaybackStateUpdate(state, stateChangeTimeMs, currentPosMs, speed);
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
        for (RemoteController.OnClientUpdateListener l : new ArrayList<>(clientListeners)) l.onClientTransportControlUpdate(transportControlFlags);
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        for (RemoteController.OnClientUpdateListener l : new ArrayList<>(clientListeners)) l.onClientMetadataUpdate(metadataEditor);
    }
}
