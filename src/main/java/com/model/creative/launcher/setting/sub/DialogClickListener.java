/*
 * Handles a dialog button click by branching on an integer kind fixed at construction. Kind 0
 * forwards a positive click to an IconListPreference target. Any other kind opens the system
 * overlay-permission settings screen for the target EyeProtectionActivity's own package. Both
 * paths dismiss the dialog afterward.
 */
package com.model.creative.launcher.setting.sub;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welrovan.sidebar.EyeProtectionActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((IconListPreference) target).onClick(null, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                break;
            default:
                // For any kind other than 0 the target must be an EyeProtectionActivity, or this
                // cast throws ClassCastException.
                EyeProtectionActivity host = (EyeProtectionActivity) target;
                host.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + host.getPackageName())));
                dialog.dismiss();
                break;
        }
    }
}
