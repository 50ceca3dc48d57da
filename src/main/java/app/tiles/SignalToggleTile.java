package app.tiles;

import android.app.Activity;

import app.controls.ControlToggle;

/** Mobile data (kind 0) or sound (kind 1) toggle. */
public final class SignalToggleTile extends ControlToggle {
    public SignalToggleTile(Activity activity, int kind) {
        super(activity, kind);
    }
}
