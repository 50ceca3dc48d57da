/*
 * Links the panel to the music notification listener service once the service is bound. On
 * connect, from KitKat on, it takes the service from the MusicNotificationBinder and stores it on
 * the panel. It then registers a remote controller and adds the panel as an external client update
 * listener; a disconnect does nothing.
 */
package app.controlcenter.tiles;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import app.controlcenter.events.MusicNotificationBinder;

import com.welrovan.controlcenter.ControlCenterPanel;

import services.MusicNotificationListenerService;

public final class MusicServiceConnection implements ServiceConnection {
    public final ControlCenterPanel panel;

    public MusicServiceConnection(ControlCenterPanel panel) {
        this.panel = panel;
    }
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MusicNotificationListenerService service = ((MusicNotificationBinder) iBinder).service;
            ControlCenterPanel controlCenterPanel = this.panel;
            // Order matters: the line after next reads listenerService back from the panel, so it
            // must be assigned first.
            controlCenterPanel.listenerService = service;
            controlCenterPanel.remoteController = service.registerRemoteController();
            controlCenterPanel.listenerService.addExternalClientUpdateListener(controlCenterPanel);
        }
    }
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
