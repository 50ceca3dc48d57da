package com.model.creative.launcher;

import android.widget.CompoundButton;

/** The "apply in the drawer too" box of the edit dialog. */
final class EditItemInfo$3 implements CompoundButton.OnCheckedChangeListener {
    final EditItemInfo editItemInfo;

    public EditItemInfo$3(EditItemInfo info) {
        editItemInfo = info;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditItemInfo.setApplyInDrawer(editItemInfo, isChecked);
    }
}
