package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

import java.util.HashMap;

/** Titles and icon bitmaps of the installed apps' activities, kept once loaded. */
public class IconCache {
    private static final HashMap<ComponentName, CacheEntry> sCache = new HashMap<>();

    public final Context mContext;
    private final PackageManager mPackageManager;
    private Bitmap mDefaultIcon;

    public static class CacheEntry {
        public Bitmap icon;
        public CharSequence title;
    }

    public IconCache(Context context) {
        mContext = context;
        mPackageManager = context.getPackageManager();
    }

    /** Forgets every cached title and icon, so the next lookup loads them again. */
    public static void clear() {
        synchronized (sCache) {
            sCache.clear();
        }
    }

    public void remove(ComponentName componentName) {
        synchronized (sCache) {
            sCache.remove(componentName);
        }
    }

    public static Drawable getFullResIcon(Resources resources, int iconId) {
        try {
            return resources.getDrawableForDensity(iconId, resources.getDisplayMetrics().densityDpi, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public Drawable getFullResIcon(int iconId, String packageName) {
        try {
            Drawable d = getFullResIcon(mPackageManager.getResourcesForApplication(packageName), iconId);
            return d != null ? d : getFullResDefaultActivityIcon();
        } catch (PackageManager.NameNotFoundException e) {
            return getFullResDefaultActivityIcon();
        }
    }

    public Drawable getFullResIcon(ResolveInfo info) {
        Drawable d = info.loadIcon(mPackageManager);
        return d != null ? d : getFullResDefaultActivityIcon();
    }

    public Drawable getFullResIcon(ActivityInfo info) {
        Drawable d = info.loadIcon(mPackageManager);
        return d != null ? d : getFullResDefaultActivityIcon();
    }

    public Drawable getFullResDefaultActivityIcon() {
        return mContext.getResources().getDrawable(android.R.mipmap.sym_def_app_icon, null);
    }

    private Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = Utilities.createIconBitmap(mContext, getFullResDefaultActivityIcon());
        }
        return mDefaultIcon;
    }

    public boolean isDefaultIcon(Bitmap icon) {
        return mDefaultIcon == icon;
    }

    private CacheEntry cacheLocked(ComponentName componentName, ResolveInfo info) {
        CacheEntry entry = sCache.get(componentName);
        if (entry == null) {
            entry = new CacheEntry();
            if (info == null) {
                info = mPackageManager.resolveActivity(new Intent().setComponent(componentName), 0);
            }
            if (info != null) {
                entry.title = info.loadLabel(mPackageManager);
                entry.icon = Utilities.createIconBitmap(mContext, getFullResIcon(info));
                sCache.put(componentName, entry);
            } else {
                entry.title = componentName.getClassName();
                entry.icon = getDefaultIcon();
            }
        }
        return entry;
    }

    public void getTitleAndIcon(AppInfo application, ResolveInfo info) {
        synchronized (sCache) {
            CacheEntry entry = cacheLocked(application.componentName, info);
            application.title = entry.title;
            application.iconBitmap = entry.icon;
        }
    }

    public void getTitleAndIcon(AppInfo application, LauncherActivityInfoCompat info, boolean useLowResIcon) {
        getTitleAndIcon(application, info == null ? null : info.getResolveInfo());
    }

    /** Fills the shortcut's title and icon from the activity that the intent opens. */
    public void getTitleAndIcon(ShortcutInfo shortcut, Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            shortcut.setIcon(getDefaultIcon());
            return;
        }
        getTitleAndIcon(shortcut, component, null, shortcut.user, false);
    }

    public void getTitleAndIcon(ShortcutInfo shortcut, ComponentName component, LauncherActivityInfoCompat info,
                                UserHandleCompat user, boolean usePkgIcon) {
        synchronized (sCache) {
            CacheEntry entry = cacheLocked(component, info == null ? null : info.getResolveInfo());
            shortcut.setIcon(entry.icon);
            shortcut.title = entry.title;
            shortcut.usingFallbackIcon = isDefaultIcon(entry.icon);
        }
    }

    public Bitmap getIcon(Intent intent, UserHandleCompat user) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return getDefaultIcon();
        }
        synchronized (sCache) {
            return cacheLocked(component, null).icon;
        }
    }
}
