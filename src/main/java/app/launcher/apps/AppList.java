/*
 * Resolves intents through the PackageManager into ActivityAppInfo items. It also holds an apps
 * list whose copies are handed out under the object's lock.
 */
package app.launcher.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class AppList extends AppItem {
    public final ArrayList apps = new ArrayList();
    public final Context context;
    public final PackageManager packageManager;

    public AppList(Context context) {
        this.packageManager = context.getPackageManager();
        this.context = context;
        new DispatchReceiver(this, 0);
    }

    /**
     * Copies the list while holding this instance's lock, so callers can iterate the copy while
     * the original changes. DispatchReceiver kind 0 walks these copies.
     */
    public final synchronized ArrayList getActivities() {
        return new ArrayList(this.apps);
    }

    // The resolver itself has no icon.
    @Override // app.launcher.apps.AppItem
    public Drawable getIcon(Context context) {
        return null;
    }

    @Override // app.launcher.apps.AppItem
    public final AppItem resolve(Intent intent, UserInfo userInfo) {
        // No flags are passed. A null result means no activity handles the intent, and that null
        // is returned as is.
        ResolveInfo resolveActivity = this.packageManager.resolveActivity(intent, 0);
        if (resolveActivity == null) {
            return null;
        }
        return new ActivityAppInfo(this.context, resolveActivity);
    }
}
