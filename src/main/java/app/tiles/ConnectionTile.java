package app.tiles;

import android.app.Activity;

import app.controls.ControlToggle;

/** Bluetooth (kind 0) or GPS (kind 1) toggle. */
public final class ConnectionTile extends ControlToggle {
    public ConnectionTile(Activity activity, int kind) {
        super(activity, kind);
    }
}
