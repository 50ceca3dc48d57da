/*
 * Dismisses the dialog on any button click; the action code is stored, but both the 0 case and
 * every other value reach the same dismiss call.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

public final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogClickListener2(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
