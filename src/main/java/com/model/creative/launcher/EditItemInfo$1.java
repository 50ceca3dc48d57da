/*
 * Handles the edit dialog's cancel button by discarding the pending icon, name and drawer choice,
 * then closing the icon editor and the dialog.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

final class EditItemInfo$1 implements DialogInterface.OnClickListener {
    final EditItemInfo editItemInfo;

    public EditItemInfo$1(EditItemInfo info) {
        editItemInfo = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditItemInfo info = editItemInfo;
        if (EditItemInfo.getTempBmp(info) != null) {
            // Only the reference is dropped, so a later rebuild falls back to the item's own icon.
            EditItemInfo.clearTempBmp(info);
        }

        EditItemInfo.setTempName(info, null);
        EditItemInfo.setApplyInDrawer(info, false);
        EditItemInfo.getLauncher(info).destoryIconEditor();
        dialog.dismiss();
    }
}
