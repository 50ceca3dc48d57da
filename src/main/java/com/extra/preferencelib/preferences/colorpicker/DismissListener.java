package com.extra.preferencelib.preferences.colorpicker;

import android.view.View;

/**
 * The app's click listener whose kind picks the job. Kind 4: the notification center's header row
 * takes the tap, so it does not reach the list or the screen behind it. Other kinds belong to
 * their parts. Kind 2: No on the rate-for-prime dialog, which has already closed.
 */
public final class DismissListener implements View.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: // No on app.dialog.ActionDialog (the rate-for-prime prompt): the dialog has closed itself
            case 4:
                return;
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
