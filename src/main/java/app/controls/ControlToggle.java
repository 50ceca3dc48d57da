package app.controls;

import android.app.Activity;

/**
 * One toggle of the toolbar control list, made by AppUtils.createToggle from its stored name. The
 * kind picks which of the toggles that share a class this one is.
 */
public abstract class ControlToggle {
    public final Activity activity;
    public final int kind;

    public ControlToggle(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
