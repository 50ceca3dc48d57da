/*
 * Responds to the confirm button of the overlay-permission dialog by opening the system screen
 * where this package can be granted permission to draw over other apps. If that screen cannot be
 * started, a toast is shown instead.
 */
package talvadex.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.sidebar.R;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final EyeProtectionActivity activity;
    /**
     * A one-element array lets the click report back through a reference that the creator of this
     * listener also holds.
     */
    public final boolean[] permissionGranted;

    public OverlayPermissionClickListener(EyeProtectionActivity activity, boolean[] permissionGranted) {
        this.activity = activity;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        EyeProtectionActivity context = (EyeProtectionActivity) activity;
        //Go to config overlay permission
        try {
            Uri uri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.desktop_overlay_fail, Toast.LENGTH_LONG).show();
        }
        // Set whether or not the settings screen opened, recording that the confirm button was
        // pressed before the dialog is dismissed.
        permissionGranted[0] = true;
        dialog.dismiss();
    }
}
