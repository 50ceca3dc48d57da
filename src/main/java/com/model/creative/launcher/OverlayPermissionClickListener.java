package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.widget.Toast;

/**
 * Dialog click listener with two variants: kind 0 forwards to
 * {@link DockGesturesInfo#onDialogClick(DockGesturesInfo, android.content.DialogInterface)},
 * any other kind opens the overlay-permission settings screen, showing a toast
 * if that fails.
 */
public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {

    /** 0 = DockGesturesInfo, any other value = overlay-permission request. */
    public final int kind;

    /** Either a {@link DockGesturesInfo} or an {@link Activity}. */
    public final Object target;

    public OverlayPermissionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Both branches close the dialog only on the default path; kind 0 leaves dismissal to
     * onDialogClick.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                DockGesturesInfo.onDialogClick((DockGesturesInfo) target, dialog);
                break;
            default: {
                Activity activity = (Activity) target;
                CheckBoxPreference cb = LauncherSetting.mMissedCallCount;
                try {
                    // The package: URI opens the permission screen for this app rather than the
                    // full app list.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.getPackageName()));
                    // Request code 2112 lets the activity recognise the result in
                    // onActivityResult.
                    activity.startActivityForResult(intent, 2112);
                } catch (Exception e) {
                    Toast.makeText(activity,
                            2131952250,
                            Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
