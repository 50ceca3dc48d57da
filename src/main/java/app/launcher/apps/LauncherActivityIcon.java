/*
 * Gives the icon of one LauncherActivityInfo at 480 dpi. The system's user badge is added when the
 * activity belongs to a user other than the running process's.
 */
package app.launcher.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

public final class LauncherActivityIcon extends AppItem {
    public final LauncherActivityInfo launcherInfo;

    public LauncherActivityIcon(LauncherActivityInfo launcherActivityInfo) {
        this.launcherInfo = launcherActivityInfo;
    }

    @Override // app.launcher.apps.AppItem
    public final Drawable getIcon(Context context) {
        // A null user from getUser maps to the current user through UserInfo.of, and that case
        // then gets no badge.
        UserInfo userInfo = UserInfo.of(this.launcherInfo.getUser());
        Drawable launcherIcon = ApiCompat.getLauncherIcon(this.launcherInfo);
        // Users are compared by UserHandle equality. An activity in another profile gets
        // getUserBadgedIcon, while one in the caller's own user returns the plain icon.
        return !UserInfo.current().equals(userInfo) ? context.getPackageManager().getUserBadgedIcon(launcherIcon, userInfo.user) : launcherIcon;
    }

    // A single launcher activity does not resolve further intents.
    @Override // app.launcher.apps.AppItem
    public AppItem resolve(Intent intent, UserInfo userInfo) {
        return null;
    }
}
