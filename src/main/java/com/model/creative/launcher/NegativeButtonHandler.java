package com.model.creative.launcher;

import android.content.DialogInterface;

/**
 * The cancel button of a dialog (kind 1: the notification-access guide, 2: an icon list preference,
 * 3: the control center's permission prompt): it closes the dialog.
 */
public final class NegativeButtonHandler implements DialogInterface.OnClickListener {
    private final int kind;

    public NegativeButtonHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
