package com.model.creative.launcher;

import android.content.DialogInterface;

/** The edit dialog closed: its unsaved icon is dropped. */
final class EditItemInfo$5 implements DialogInterface.OnDismissListener {
    final EditItemInfo this$0;

    public EditItemInfo$5(EditItemInfo info) {
        this$0 = info;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (EditItemInfo.getTempBmp(this$0) != null) {
            EditItemInfo.clearTempBmp(this$0);
        }
    }
}
