/*
 * Static helpers that query system UI state: a reflective app-op check, the MIUI version, status
 * and navigation bar heights, and whether a navigation bar is shown. Bar heights come from
 * framework dimension resources looked up by name in the android package, and fall back to 0 when
 * the resource does not exist. The only shared state is the miuiVersion cache.
 */
package app.util4;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

// MIUI version reader uses the system `getprop ro.miui.ui.version.name`.
public abstract class SystemUiUtils {

    public static final boolean isKitKatOrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    /**
     * True from API 25 (N_MR1) onward.
     */
    public static final boolean isNougatOrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1;
    /**
     * -1 means the version has not been read yet. Only a successfully parsed version is stored, so
     * a failed read runs getprop again on the next call.
     */
    public static int miuiVersion = -1;

    public static boolean canDrawOverlays(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                try {
                    Method declaredMethod = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                    // Calls the hidden checkOp by reflection with the calling uid; a result of 0
                    // (AppOpsManager.MODE_ALLOWED) means allowed, and any other result means not
                    // allowed.
                    return ((Integer) declaredMethod.invoke(appOpsManager, new Object[]{Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), context.getPackageName()})).intValue() == 0;
                } catch (Exception e) {
                }
            }
            // If reflection fails, or on releases before KitKat, the check reports true.
            return true;
        }
        return true;
    }

    public static int getMiuiVersion() {
        if (miuiVersion != -1) {
            return miuiVersion;
        }
        String line = null;
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                }
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                }
            }
            // Failures other than IOException are rethrown after the reader is closed.
            throw th;
        }
        if (line != null) {
            try {
                // Drops the first character before parsing, e.g. "V12" gives 12; a non-numeric
                // remainder returns -1 without caching it.
                int parseInt = Integer.parseInt(line.substring(1));
                miuiVersion = parseInt;
                return parseInt;
            } catch (Exception e4) {
                return -1;
            }
        }
        return -1;
    }

    public static int getNavigationBarHeight(Resources resources) {
        int dimensionPixelSize = 0;
        try {
            // Meizu devices always report 0 here.
            if (TextUtils.equals("Meizu", android.os.Build.BRAND)) {
                return 0;
            }
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // The height is used only when the dimen exists and hasNavigationBar agrees.
            if (identifier > 0 && hasNavigationBar(resources)) {
                dimensionPixelSize = resources.getDimensionPixelSize(identifier);
            }
            return dimensionPixelSize;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the framework has no such dimen.
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    public static boolean hasNavigationBar(Resources resources) {
        // This framework default is used when the system property gives no decision.
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean configShowsBar = identifier > 0 && resources.getBoolean(identifier);
        if (TextUtils.equals("Meizu", android.os.Build.BRAND)) {
            return false;
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // Reads qemu.hw.mainkeys through the hidden SystemProperties.get: "1" forces false,
            // "0" forces true, and any other value keeps the config result; reflection errors also
            // fall back to the config result.
            String mainKeys = (String) cls.getMethod("get", String.class).invoke(cls, "qemu.hw.mainkeys");
            if ("1".equals(mainKeys)) {
                return false;
            }
            return "0".equals(mainKeys) ? true : configShowsBar;
        } catch (Exception e) {
            return configShowsBar;
        }
    }
}
