/*
 * Dispatches a dialog click by action code. Code 0 forwards to Launcher.handleDialogClick, code 1
 * opens the system usage access settings and dismisses the dialog, and any other code forwards to
 * LauncherSetting.openMeizuPermissionSettings. Codes 0 and 1 require the activity to be a
 * Launcher.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class LauncherDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public LauncherDialogClickListener2(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                Launcher.handleDialogClick((Launcher) activity, dialog);
                break;
            case 1: {
                Context context = (Launcher) activity;
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A device without a usage access settings screen throws
                // ActivityNotFoundException; it is logged, and the dialog is still dismissed
                // afterwards.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            }
            default:
                LauncherSetting.openMeizuPermissionSettings(activity, dialog);
        }
    }
}
