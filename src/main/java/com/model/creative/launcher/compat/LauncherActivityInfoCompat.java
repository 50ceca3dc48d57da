/*
 * Wraps one ResolveInfo from a launcher-intent query together with the profile it was listed for.
 * Label, icon and install time are read through the package manager taken from the context at
 * construction.
 */
package com.model.creative.launcher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/** A launchable activity of an installed app, read from the package manager. */
public class LauncherActivityInfoCompat {
    private final PackageManager mPm;
    private final ResolveInfo mResolveInfo;
    private final UserHandleCompat mUser;

    public LauncherActivityInfoCompat(Context context, ResolveInfo info, UserHandleCompat user) {
        mPm = context.getPackageManager();
        mResolveInfo = info;
        mUser = user;
    }

    /**
     * Builds a new ComponentName on each call from the activity's package name and class name.
     */
    public ComponentName getComponentName() {
        return new ComponentName(mResolveInfo.activityInfo.packageName, mResolveInfo.activityInfo.name);
    }

    public UserHandleCompat getUser() {
        return mUser;
    }

    public CharSequence getLabel() {
        return mResolveInfo.loadLabel(mPm);
    }

    public Drawable getIcon(int density) {
        return mResolveInfo.loadIcon(mPm);
    }

    public ApplicationInfo getApplicationInfo() {
        return mResolveInfo.activityInfo.applicationInfo;
    }

    /**
     * Asks the package manager again on every call. If the package is gone by then, the result is
     * 0 instead of an exception.
     */
    public long getFirstInstallTime() {
        try {
            return mPm.getPackageInfo(mResolveInfo.activityInfo.packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public ResolveInfo getResolveInfo() {
        return mResolveInfo;
    }
}
