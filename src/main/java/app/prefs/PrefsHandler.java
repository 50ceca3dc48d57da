package app.prefs;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the preference commits that PrefsManager posts, on the looper of its "prefs_thread".
 */
public final class PrefsHandler extends Handler {
    public PrefsHandler(Looper looper) {
        super(looper);
    }
}
