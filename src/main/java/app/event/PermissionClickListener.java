/*
 * Handles a dialog button press for one of two permission flows chosen by kind. Kind 0 asks for
 * the Bluetooth connect permission from the tile's context, which must be an Activity. Any other
 * value opens the system screen for drawing over other apps.
 */
package app.event;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.model.creative.launcher.PermissionHelper;

import app.controlcenter.tiles.BluetoothTile;
import app.lighting.ControlToggleListener;
import app.util.IntentLauncher;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public PermissionClickListener(Object target, int callerId) {
        this.kind = callerId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Object target = this.target;
        switch (kind) {
            case 0:
                BluetoothTile bluetoothTile = (BluetoothTile) target;
                PermissionHelper.requestLegacyPermissions((Activity) bluetoothTile.context, new String[]{"android.permission.BLUETOOTH_CONNECT"});
                break;
            default:
                ControlToggleListener controlToggleListener = (ControlToggleListener) target;
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) controlToggleListener.owner;
                // The package: URI opens that settings screen on this app's own entry rather than
                // on the general list.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + controlCenterPanel.context.getPackageName()));
                IntentLauncher.start(controlCenterPanel.context, intent);
                // Only this branch closes the control-center panel and dismisses the dialog
                // itself.
                controlCenterPanel.sendCloseBroadcast();
                dialogInterface.dismiss();
                break;

        }
    }
}
