/*
 * Passes kind 0 to ControlToggle; callers choose no kind here.
 */
package app.tiles;

import android.app.Activity;

import app.controls.ControlToggle;

/** Auto-sync toggle. */
public final class AutosyncTile extends ControlToggle {
    public AutosyncTile(Activity activity) {
        super(activity, 0);
    }
}
