package app.tiles;

import android.app.Activity;

import app.controls.ControlToggle;

/** Airplane (kind 0), or flashlight and tilt lock (kind 1) toggle. */
public final class SwitchTile extends ControlToggle {
    public SwitchTile(Activity activity, int kind) {
        super(activity, kind);
    }
}
