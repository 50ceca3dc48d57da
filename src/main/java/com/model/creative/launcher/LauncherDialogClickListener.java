/*
 * Dialog click handler that routes to one of Launcher's two static dialog callbacks, passing the
 * captured launcher and the clicked dialog.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

public final class LauncherDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final int kind;

    public LauncherDialogClickListener(Launcher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    public final Launcher launcher;


    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // Kind 0 confirms; every other value, not just 1, cancels.
        switch(kind) {
            case 0:
                Launcher.onDialogConfirmed(launcher, dialog);
                break;
            default:
                Launcher.onDialogCanceled(launcher, dialog);
                break;
        }
    }

}
