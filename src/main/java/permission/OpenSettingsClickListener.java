package permission;

import android.content.DialogInterface;

import com.welrovan.controlcenter.ControlCenterPanel;

import app.lighting.ControlToggleListener;

/**
 * "Got it" of the control center's notification-access dialog on Meizu (kind 1): opens the
 * notification listener settings, which closes the panel.
 */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final ControlToggleListener listener;
    public final int kind;

    public OpenSettingsClickListener(ControlToggleListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ControlCenterPanel.openNotificationListenerSettings((ControlCenterPanel) listener.owner);
        dialog.dismiss();
    }
}
