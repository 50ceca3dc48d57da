/*
 * Handles two settings dialog buttons. Code 0 makes this app the default launcher, through the
 * LauncherSetting held by a LauncherSettingClosure5 target. Any other code opens the system
 * notification listener settings from a LauncherSetting target. Both paths end with the dialog
 * dismissed, except when the default launcher step throws.
 */
package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public SettingsDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 expects a LauncherSettingClosure5 target, any other action a LauncherSetting.
        switch (action) {
            case 0:
                // The closure's launcherSetting field supplies the settings screen that the helper
                // works on.
                makeNewDefaultLauncher(((LauncherSettingClosure5) target).launcherSetting, dialog);
                break;
            default: {
                Context context = (LauncherSetting) target;
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // As in the usage access path, a missing settings screen here is caught.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * The steps run in a fixed order: the default launcher step first, then the summary update
     * flag is set to false, then the dialog closes. An exception in any step is swallowed and
     * skips the steps after it, leaving the dialog open.
     */
    private static void makeNewDefaultLauncher(LauncherSetting setting, DialogInterface dialog) {
        try {
            LauncherSetting.makeDefaultLauncherPre(setting);
            LauncherSetting.setIsUpdataDefaultLauncherSummarry(setting, false);
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
