/*
 * Resolves intents for a given user through the LauncherApps system service and wraps each match
 * in a LauncherActivityIcon. The resolver itself has no icon.
 */
package app.launcher.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class LauncherAppsItem extends AppItem {
    public final LauncherApps launcherApps;

    public LauncherAppsItem(Context context) {
        new HashMap();
        // The service is fetched once at construction, and "launcherapps" is the LauncherApps
        // service name.
        this.launcherApps = (LauncherApps) context.getSystemService("launcherapps");
    }

    // The resolver itself has no icon.
    @Override // app.launcher.apps.AppItem
    public Drawable getIcon(Context context) {
        return null;
    }

    @Override // app.launcher.apps.AppItem
    public AppItem resolve(Intent intent, UserInfo userInfo) {
        // A null result means no activity in that user's profile matches, and null is returned
        // instead of an item.
        LauncherActivityInfo resolveActivity = this.launcherApps.resolveActivity(intent, userInfo.user);
        if (resolveActivity == null) {
            return null;
        }
        return new LauncherActivityIcon(resolveActivity);
    }
}
