/*
 * Builds the shared app list in the background only when the static SelectAppsActivity.allApps is
 * null or empty and the activity is still reachable. Each launchable activity becomes a
 * ShortcutInfo2. Entries come from LauncherApps or a PackageManager launcher query, chosen by
 * FeatureFlags.hasLauncherApps, and are preselected when their ComponentName is in
 * activity.selectedItems. The entries collected in activity.tempList are sorted with
 * AppNameComparator and copied under a lock into ShortcutInfo2.shortcutList and allApps, each only
 * while it is empty. onPostExecute then asks the activity to rebuild its layout.
 */
package app.select.list;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.UserHandle;

import com.welrovan.select.activities.SelectAppsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.FeatureFlags;
import app.shortcut.ShortcutInfo2;

/**
 * Loads the launchable apps once and stores them, sorted, in the shared app lists.
 */
public final class AppLoadTask extends AsyncTask {
    /**
     * Lets the activity be collected while the task runs; both methods re-fetch it and check for
     * null.
     */
    public final WeakReference activityRef;

    public AppLoadTask(SelectAppsActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        SelectAppsActivity activity = (SelectAppsActivity) this.activityRef.get();
        // If allApps is null the scan still runs, but only shortcutList can be filled, since
        // allApps is filled below only when it exists.
        if (SelectAppsActivity.allApps == null || SelectAppsActivity.allApps.size() <= 0) {
            if (activity != null) {
                // Cleared first so a repeated run does not append a second copy of every app.
                activity.tempList.clear();

                if (FeatureFlags.hasLauncherApps) {
                    UserHandle user = android.os.Process.myUserHandle();
                    // Only activities for the current process's user are listed.
                    List apps = ((LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE))
                        .getActivityList(null, user);
                    Resources resources = activity.getResources();
                    // densityDpi is passed to getIcon so each icon is loaded at the screen's
                    // density before conversion to a bitmap.
                    int density = resources.getDisplayMetrics().densityDpi;

                    for (int i = 0; i < apps.size(); i++) {
                        LauncherActivityInfo app = (LauncherActivityInfo) apps.get(i);
                        ShortcutInfo2 shortcutInfo = new ShortcutInfo2(
                            app.getLabel().toString(),
                            FeatureFlags.createIconBitmap(activity, app.getIcon(density)),
                            app.getComponentName().getPackageName(),
                            app.getUser(),
                            new Intent().setComponent(app.getComponentName())
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            app.getComponentName());
                        // Preselected entries sort ahead of the rest because the comparator orders
                        // by selected first.
                        if (activity.selectedItems.contains(app.getComponentName())) {
                            shortcutInfo.selected = true;
                        }
                        // Ends the scan without sorting or publishing; onPostExecute still runs
                        // and rebuilds.
                        if (activity.tempList == null) return null;
                        activity.tempList.add(shortcutInfo);
                        if (SelectAppsActivity.allApps == null) continue;
                    }
                } else {
                    PackageManager pm = activity.getPackageManager();
                    // This fallback query gives no user handle, so entries carry null for it.
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    List resolveInfoList = pm.queryIntentActivities(intent, 0);

                    for (int i = 0; i < resolveInfoList.size(); i++) {
                        ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.get(i);
                        // Results without activityInfo are skipped, because no component can be
                        // built for them.
                        if (resolveInfo.activityInfo != null) {
                            ComponentName component = new ComponentName(
                                resolveInfo.activityInfo.packageName,
                                resolveInfo.activityInfo.name);
                            ShortcutInfo2 shortcutInfo = new ShortcutInfo2(
                                resolveInfo.loadLabel(pm).toString(),
                                FeatureFlags.createIconBitmap(activity, resolveInfo.loadIcon(pm)),
                                resolveInfo.activityInfo.packageName,
                                null,
                                new Intent().setComponent(component)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                component);
                            if (activity.selectedItems.contains(component)) {
                                shortcutInfo.selected = true;
                            }
                            activity.tempList.add(shortcutInfo);
                            if (SelectAppsActivity.allApps == null) continue;
                        }
                    }
                }

                // Sorting before publishing means both shared lists receive the same order:
                // selected first, then by title.
                Collections.sort(activity.tempList, new AppNameComparator());
                // Holding the lock makes the empty-checks and fills atomic against other threads
                // that lock shortcutList; a list already filled is left untouched.
                synchronized (ShortcutInfo2.shortcutList) {
                    if (ShortcutInfo2.shortcutList.size() == 0) {
                        ShortcutInfo2.shortcutList.addAll(new ArrayList(activity.tempList));
                    }
                    if (SelectAppsActivity.allApps != null &&
                        SelectAppsActivity.allApps.size() == 0) {
                        // Both shared lists hold the same ShortcutInfo2 objects, so selection
                        // flags set through one are seen through the other.
                        SelectAppsActivity.allApps.addAll(activity.tempList);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        SelectAppsActivity activity = (SelectAppsActivity) this.activityRef.get();
        // Skips the rebuild when the activity was collected or is finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.rebuildLayout();
        }
    }
}
