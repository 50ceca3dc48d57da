/*
 * Routes a dialog button by action code. Code 0 confirms desktop search on a Launcher, code 1
 * confirms the folder grid on a LauncherSetting, and any other code stops the UserFonts scan and
 * dismisses the dialog.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

import com.model.creative.launcher.data.UserFonts;

public final class ObjectDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ObjectDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
               // Only the default branch dismisses the dialog here; codes 0 and 1 hand the dialog
               // to the called method.
               Launcher.onDesktopSearchConfirm((Launcher) target, dialog);
                break;

            case 1:
                LauncherSetting.onFolderGridConfirmed((LauncherSetting) target, dialog);
                break;

            default:
                ((UserFonts)target).StopScaning();
                dialog.dismiss();
        }
    }
}
