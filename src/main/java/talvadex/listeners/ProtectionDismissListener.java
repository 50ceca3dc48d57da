/*
 * Rolls eye protection back when its permission dialog closes while the flag at index 0 is false
 * and the desktop switch is on. It clears the switch and saves the off state through CommonUtils.
 * It then disables the timing, start, end and color controls and refreshes whichever overlay is in
 * use.
 */
package talvadex.listeners;

import android.content.DialogInterface;

import com.welrovan.sidebar.EyeProtectionActivity;

import app.util3.CommonUtils;

public final class ProtectionDismissListener implements DialogInterface.OnDismissListener {
    public final EyeProtectionActivity activity;
    public final boolean[] permissionFlags;

    public ProtectionDismissListener(EyeProtectionActivity activity, boolean[] permissionFlags) {
        this.activity = activity;
        this.permissionFlags = permissionFlags;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EyeProtectionActivity context = (EyeProtectionActivity) activity;
        // When index 0 is false, the desktop switch state is copied into eyeProtectionEnabled as
        // part of the test; when it is true, nothing is touched.
        if (!permissionFlags[0] && (context.eyeProtectionEnabled = context.desktopSwitch.checked)) {
            context.eyeProtectionEnabled = false;
            context.desktopSwitch.setChecked(false);
            CommonUtils.setEyeProtection(context, context.eyeProtectionEnabled);
            boolean enabledState = context.eyeProtectionEnabled;
            context.timingSwitch.setEnabledState(enabledState);
            context.startTimeSwitch.setEnabledState(enabledState);
            context.endTimeSwitch.setEnabledState(enabledState);
            context.colorSeekBar.setEnabled(enabledState);
            // The activity's flag picks which of its two overlays is refreshed.
            if (context.useXiaomiOverlay) {
                context.xiaomiOverlay.refresh();
            } else {
                context.standardOverlay.refresh();
            }
        }
    }
}
