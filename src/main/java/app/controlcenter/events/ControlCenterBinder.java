/*
 * Binder that carries a direct reference to a ControlCenterService so that an in-process holder
 * can reach it.
 */
package app.controlcenter.events;

import android.os.Binder;

import services.ControlCenterService;

public final class ControlCenterBinder extends Binder {

    public final ControlCenterService service;


    public ControlCenterBinder(ControlCenterService service) {
        this.service = service;
    }
}
