/*
 * Binder that holds a MusicNotificationListenerService so that an in-process holder can reach that
 * service directly.
 */
package app.controlcenter.events;

import android.os.Binder;

import services.MusicNotificationListenerService;

public final class MusicNotificationBinder extends Binder {
    public final MusicNotificationListenerService service;


    public MusicNotificationBinder(MusicNotificationListenerService service) {
        this.service = service;
    }
}
