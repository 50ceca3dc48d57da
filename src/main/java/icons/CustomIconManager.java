package icons;

import android.text.TextUtils;

import com.welrovan.select.activities.SelectAppsActivity;

import app.shortcut.ShortcutInfo2;

/**
 * Merged callback: kind tells which host it serves. Kind 4 refreshes the "Title (n/total)" counter
 * of SelectAppsActivity after the selection changed.
 */
public final class CustomIconManager {
    public final Object host;
    public final int kind;

    public CustomIconManager(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public final void refresh() {
        switch (this.kind) {
            case 4: {
                SelectAppsActivity activity = (SelectAppsActivity) this.host;
                if (SelectAppsActivity.allApps == null || TextUtils.isEmpty(activity.title)) {
                    return;
                }
                int count = 0;
                for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                    if (((ShortcutInfo2) SelectAppsActivity.allApps.get(i)).selected) {
                        count++;
                    }
                }
                activity.titleView.setText(activity.title + " (" + count + "/" + SelectAppsActivity.allApps.size() + ")");
                return;
            }
            default:
                return;
        }
    }
}
