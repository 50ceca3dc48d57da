package app.permissions;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Checks of the permissions the eye-protection overlay needs. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Whether the app may draw its overlay over other apps (always before Android 6). */
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
