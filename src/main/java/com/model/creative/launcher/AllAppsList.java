/*
 * Holds the drawer's app list plus two change buffers. add and addPackage append to both data and
 * added. removePackage moves matching entries from data into removed. clear empties all three
 * lists. Apps of a package are found by asking PackageManager for its MAIN/LAUNCHER activities.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/** The drawer's apps, with the ones added and removed since the last bind. */
public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>(42);
    public final ArrayList<AppInfo> added = new ArrayList<>(42);
    public final ArrayList<AppInfo> removed = new ArrayList<>();
    private final IconCache mIconCache;

    public AllAppsList(IconCache iconCache) {
        mIconCache = iconCache;
    }

    /** Adds the app unless an app of the same component is already listed. */
    public void add(AppInfo info) {
        // The duplicate check is a linear scan by ComponentName. A repeat keeps the first entry
        // and is not recorded in added.
        if (findActivity(data, info.componentName)) {
            return;
        }
        data.add(info);
        added.add(info);
    }

    public void clear() {
        data.clear();
        added.clear();
        removed.clear();
    }

    public int size() {
        return data.size();
    }

    /** Adds every launchable activity of the package. */
    public void addPackage(Context context, String packageName) {
        for (ResolveInfo info : findActivitiesForPackage(context, packageName)) {
            add(new AppInfo(info, mIconCache));
        }
    }

    /** Removes every app of the package. */
    public void removePackage(String packageName) {
        // Walking backwards keeps remove(i) from shifting entries that have not been visited yet.
        for (int i = data.size() - 1; i >= 0; i--) {
            AppInfo info = data.get(i);
            if (info.componentName.getPackageName().equals(packageName)) {
                removed.add(info);
                data.remove(i);
            }
        }
    }

    public static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Limiting the launcher intent to one package matches only that package's launchable
        // activities. A null query result becomes an empty list.
        mainIntent.setPackage(packageName);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        return apps != null ? apps : new ArrayList<ResolveInfo>();
    }

    private static boolean findActivity(List<AppInfo> apps, ComponentName component) {
        for (AppInfo info : apps) {
            if (info.componentName.equals(component)) {
                return true;
            }
        }
        return false;
    }
}
