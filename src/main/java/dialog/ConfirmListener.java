package dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.welrovan.controlcenter.ControlCenterPanel;

import app.lighting.ControlToggleListener;
import app.util.IntentLauncher;

/**
 * "Got it" of the control center's eye-care permission dialog on MIUI (kind 2): opens MIUI's
 * permission editor for this app, where drawing over other apps is allowed, and closes the panel.
 */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final ControlToggleListener listener;
    public final int kind;

    public ConfirmListener(ControlToggleListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ControlCenterPanel panel = (ControlCenterPanel) listener.owner;
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", panel.context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentLauncher.startActivitySafely(panel.context, intent);
        panel.sendCloseBroadcast();
        dialog.dismiss();
    }
}
