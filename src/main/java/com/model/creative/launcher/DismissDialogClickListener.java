/*
 * Dialog click handler that only closes its dialog.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects a switch branch only.
     */
    public final int kind;

    public DismissDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each kind, including any unlisted value, ends in dialog.dismiss(), so the kind passed to
        // the constructor does not change what the user sees.
        switch (this.kind) {
            case 0:
                BitmapDrawable bd = Launcher.sBackgroundIconBelow;
                dialog.dismiss();
                break;
            case 1:
                CheckBoxPreference cb = LauncherSetting.mMissedCallCount;
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
