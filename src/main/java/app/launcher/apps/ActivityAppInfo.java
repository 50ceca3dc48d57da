/*
 * Wraps one activity that the package manager resolved and produces its icon. It tries three
 * sources in turn: the activity's own icon resource at 480 dpi, then the resolver's loadIcon
 * result, then a fixed system drawable. AppList.resolve creates these items, and resolve on an
 * item itself returns null.
 */
package app.launcher.apps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ActivityAppInfo extends AppItem {
    public final ResolveInfo resolveInfo;
    public final ActivityInfo activityInfo;
    public final PackageManager packageManager;

    public ActivityAppInfo(Context context, ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        this.activityInfo = activityInfo;
        new ComponentName(activityInfo.packageName, activityInfo.name);
        this.packageManager = context.getPackageManager();
    }

    @Override // app.launcher.apps.AppItem
    public final Drawable getIcon(Context context) {
        ResolveInfo resolveInfo = this.resolveInfo;
        int iconResource = resolveInfo.getIconResource();
        PackageManager packageManager = this.packageManager;
        Drawable drawable = null;
        // A zero icon resource means none is declared, so the density lookup is skipped. A missing
        // application or resource is swallowed and leaves drawable null, which the later fallbacks
        // handle.
        if (iconResource != 0) {
            try {
                drawable = packageManager.getResourcesForApplication(this.activityInfo.applicationInfo).getDrawableForDensity(iconResource, 480);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            }
        }
        if (drawable == null) {
            // loadIcon works out the icon through the PackageManager on its own terms when the
            // direct lookup gave nothing.
            drawable = resolveInfo.loadIcon(packageManager);
        }
        // If both earlier steps gave null, the system resource is returned instead, so callers do
        // not receive null from that path.
        return drawable == null ? Resources.getSystem().getDrawableForDensity(17629184, 480) : drawable;
    }

    // A single resolved activity does not resolve further intents.
    @Override // app.launcher.apps.AppItem
    public AppItem resolve(Intent intent, UserInfo userInfo) {
        return null;
    }
}
