package app.crash;

import android.util.Log;

/**
 * Reports caught errors; with no crash-reporting service in this build they go to the log.
 */
public final class CrashSdkWrapper {
    private CrashSdkWrapper() {
    }

    public static void reportError(Throwable error) {
        Log.w("CrashSdkWrapper", "reported error", error);
    }
}
