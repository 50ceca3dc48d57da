package app.tiles;

import android.app.Activity;

import app.controls.ControlToggle;

/** Airplane (kind 0), flashlight (kind 1) or tilt lock (kind 2) toggle. */
public final class SwitchTile extends ControlToggle {
    public SwitchTile(Activity activity, int kind) {
        super(activity, kind);
    }
}
