package com.model.creative.launcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

/** OK of the edit dialog: the typed name (and any new icon) is saved to the item. */
final class EditItemInfo$2 implements DialogInterface.OnClickListener {
    final EditItemInfo editItemInfo;

    public EditItemInfo$2(EditItemInfo info) {
        editItemInfo = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText editText = ((Dialog) dialog).findViewById(R.id.editText1);
        String name = editText == null ? null : editText.getText().toString();
        // The name counts as edited only when it differs from the one the dialog opened with.
        if (name != null && !name.equals(EditItemInfo.getLastName(editItemInfo))) {
            EditItemInfo.setTextChange(editItemInfo, true);
        }
        editItemInfo.updateItemInfo(name);
        dialog.dismiss();
    }
}
