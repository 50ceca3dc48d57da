package u12b.ueduec;

import android.app.Activity;

/**
 * Prepares an AppCompat screen before its onCreate: gives it an AppCompat theme without an action
 * bar, since the screen sets its own toolbar as the action bar.
 */
public final class bi {
    private bi() {
    }

    public static void b(Activity activity) {
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_DayNight_NoActionBar);
    }
}
