/*
 * Resolves intents for a user the same way as LauncherAppsItem, through a second LauncherApps
 * reference fetched after the parent's. Both fields then hold the service, and the override reads
 * only the subclass's.
 */
package app.launcher.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import java.util.HashMap;

public final class ProfileLauncherApps extends LauncherAppsItem {
    public final LauncherApps launcherApps2;

    public ProfileLauncherApps(Context context) {
        super(context);
        new HashMap();
        this.launcherApps2 = (LauncherApps) context.getSystemService("launcherapps");
    }

    @Override // app.launcher.apps.LauncherAppsItem
    public final AppItem resolve(Intent intent, UserInfo userInfo) {
        // Uses launcherApps2 rather than the parent's field; an unmatched intent yields null.
        LauncherActivityInfo resolveActivity = this.launcherApps2.resolveActivity(intent, userInfo.user);
        if (resolveActivity == null) {
            return null;
        }
        return new LauncherActivityIcon(resolveActivity);
    }
}
