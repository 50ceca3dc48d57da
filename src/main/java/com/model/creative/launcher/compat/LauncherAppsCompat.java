/*
 * Finds launchable activities by querying the package manager for ACTION_MAIN with
 * CATEGORY_LAUNCHER, and wraps each match in a LauncherActivityInfoCompat that carries the
 * caller's profile. Starting an app goes instead through the system LauncherApps service, which
 * receives the profile's UserHandle.
 */
package com.model.creative.launcher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/** Lists and resolves the launchable activities of the installed apps. */
public class LauncherAppsCompat {
    private static LauncherAppsCompat sInstance;
    private final Context mContext;

    private LauncherAppsCompat(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The cached instance is replaced whenever the caller's application context is not the one it
     * holds, so a call from another application context gets a fresh wrapper.
     */
    public static synchronized LauncherAppsCompat getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new LauncherAppsCompat(context);
        }
        return sInstance;
    }

    /** The launchable activities of one package, or of every package when packageName is null. */
    public List<LauncherActivityInfoCompat> getActivityList(String packageName, UserHandleCompat user) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (packageName != null) {
            mainIntent.setPackage(packageName);
        }
        // The query runs with no flags through this process's package manager. The user is only
        // stored in each wrapper.
        List<ResolveInfo> infos = mContext.getPackageManager().queryIntentActivities(mainIntent, 0);
        ArrayList<LauncherActivityInfoCompat> list = new ArrayList<>(infos.size());
        for (ResolveInfo info : infos) {
            list.add(new LauncherActivityInfoCompat(mContext, info, user));
        }
        return list;
    }

    public LauncherActivityInfoCompat resolveActivity(Intent intent, UserHandleCompat user) {
        // A null result, or one without activityInfo, means nothing resolves the intent and maps
        // to null.
        ResolveInfo info = mContext.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? null : new LauncherActivityInfoCompat(mContext, info, user);
    }

    /**
     * Builds an explicit intent for the component, so the answer is true exactly when
     * resolveActivity finds a match for it.
     */
    public boolean isActivityEnabledForProfile(ComponentName component, UserHandleCompat user) {
        return resolveActivity(new Intent().setComponent(component), user) != null;
    }

    /** Starts the component's main activity as the given user (the system's LauncherApps). */
    public void startActivityForProfile(ComponentName component, UserHandleCompat user, android.graphics.Rect sourceBounds,
            android.os.Bundle opts) {
        android.content.pm.LauncherApps launcherApps = (android.content.pm.LauncherApps) mContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        launcherApps.startMainActivity(component, user.getUser(), sourceBounds, opts);
    }
}
