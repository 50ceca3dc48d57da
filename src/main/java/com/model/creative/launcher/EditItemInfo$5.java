/*
 * Listens for the edit dialog's dismissal and, through EditItemInfo's static accessors, clears any
 * temporary icon bitmap it still holds.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

/** The edit dialog closed: its unsaved icon is dropped. */
final class EditItemInfo$5 implements DialogInterface.OnDismissListener {
    final EditItemInfo editItemInfo;

    public EditItemInfo$5(EditItemInfo info) {
        editItemInfo = info;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The clear runs only when a temporary bitmap is held.
        if (EditItemInfo.getTempBmp(editItemInfo) != null) {
            EditItemInfo.clearTempBmp(editItemInfo);
        }
    }
}
