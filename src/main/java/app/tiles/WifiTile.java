/*
 * Passes kind 0 to ControlToggle; callers choose no kind here.
 */
package app.tiles;

import android.app.Activity;

import app.controls.ControlToggle;

/** Wi-Fi toggle. */
public final class WifiTile extends ControlToggle {
    public WifiTile(Activity activity) {
        super(activity, 0);
    }
}
