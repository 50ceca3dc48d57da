/*
 * The drawer's record of one launchable activity, built from launcher-apps compat info, from a
 * ResolveInfo, or as a copy of another AppInfo. Both real-app constructors set the component,
 * package, launch intent and application item type, and then have IconCache fill in the title and
 * icon. makeShortcut wraps it in a ShortcutInfo.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

/** An installed app as the drawer lists it. */
public class AppInfo extends ItemInfo {
    public String packageName;
    /** Marks the drawer's built-in entries (settings, themes, …); 0 for a real app. */
    public int specialTag;
    public String toolbarTag;
    public int guestureTag;
    public int flags;

    public AppInfo() {
        // Only this no-argument form uses the shortcut item type; the other constructors set the
        // application type.
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
    }

    public AppInfo(Context context, LauncherActivityInfoCompat info, UserHandleCompat user, IconCache iconCache) {
        componentName = info.getComponentName();
        packageName = componentName.getPackageName();
        // NO_ID means the app is not yet placed in any container.
        container = ItemInfo.NO_ID;
        firstInstallTime = info.getFirstInstallTime();
        this.user = user;
        intent = makeLaunchIntent(componentName);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        iconCache.getTitleAndIcon(this, info, true);
    }

    public AppInfo(ResolveInfo info, IconCache iconCache) {
        componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        packageName = info.activityInfo.packageName;
        container = ItemInfo.NO_ID;
        intent = makeLaunchIntent(componentName);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        // Only this path reads the install time from PackageManager. If the package has gone,
        // firstInstallTime keeps its default.
        try {
            PackageManager pm = iconCache.mContext.getPackageManager();
            firstInstallTime = pm.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        iconCache.getTitleAndIcon(this, info);
    }

    /**
     * The intent and title are copied, while the component and icon bitmap are shared with the
     * source. specialTag, toolbarTag and guestureTag are not set here and start at their defaults.
     */
    public AppInfo(AppInfo info) {
        super(info);
        componentName = info.componentName;
        packageName = info.packageName;
        title = info.title == null ? null : info.title.toString();
        intent = new Intent(info.intent);
        flags = info.flags;
        firstInstallTime = info.firstInstallTime;
        iconBitmap = info.iconBitmap;
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public long getItemId() {
        return id;
    }

    public ShortcutInfo makeShortcut() {
        return new ShortcutInfo(this);
    }

    @Override
    public String toString() {
        return "ApplicationInfo(title=" + title + " P=" + packageName + " " + super.toString() + ")";
    }
}
