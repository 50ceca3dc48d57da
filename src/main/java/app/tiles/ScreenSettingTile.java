package app.tiles;

import android.app.Activity;

import app.controls.ControlToggle;

/** Brightness (kind 0) or screen timeout (kind 1) toggle. */
public final class ScreenSettingTile extends ControlToggle {
    public ScreenSettingTile(Activity activity, int kind) {
        super(activity, kind);
    }
}
