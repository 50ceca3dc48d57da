// Stand-in for statusbar.StatusBarHelper, a small status bar helper library that no registry
// serves: switches the status bar icons between light and dark.
package statusbar;

import android.app.Activity;
import android.view.View;

public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** light true gives white status bar icons, false dark ones. */
    public static void setStatusBarTextLight(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
