/*
 * Holds an icon item's title, launch intent, icon bitmap and icon source. Three constructors build
 * it from another shortcut, from a drawer AppInfo, or from a component name filled in by the icon
 * cache. getIcon loads the bitmap from the cache on first use. getTargetComponent prefers the
 * intent's component over componentName, and the package and class names are taken from that
 * choice. onAddToDatabase writes the title, the intent as a URI and, depending on how the icon was
 * chosen, either the bitmap or the resource reference.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/** An app or shortcut icon on the desktop, the dock or in a folder. */
public class ShortcutInfo extends ItemInfo {
    /** The icon, drawn from the icon cache or the database. */
    public Bitmap mIcon;
    public Intent.ShortcutIconResource iconResource;
    public boolean customIcon;
    public boolean usingFallbackIcon;
    /** True for a shortcut that opens a uri rather than an app activity. */
    public boolean isUriShortcut;
    public int flags;

    /**
     * Items default to the shortcut type; the constructors for apps set the application type
     * instead.
     */
    public ShortcutInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
    }

    public ShortcutInfo(Context context, ShortcutInfo info) {
        super(info);
        title = info.title == null ? null : info.title.toString();
        // The intent is copied, so changing the new item's intent leaves the source item's intent
        // as it was.
        intent = info.intent == null ? null : new Intent(info.intent);
        iconResource = info.iconResource;
        mIcon = info.mIcon;
        customIcon = info.customIcon;
        isUriShortcut = info.isUriShortcut;
        firstInstallTime = info.firstInstallTime;
    }

    /** A shortcut for an app of the drawer. */
    public ShortcutInfo(AppInfo info) {
        super(info);
        title = info.title == null ? null : info.title.toString();
        intent = info.intent == null ? null : new Intent(info.intent);
        componentName = info.componentName;
        mIcon = info.iconBitmap;
        customIcon = false;
        firstInstallTime = info.firstInstallTime;
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    /** A shortcut for an activity, its title and icon taken from the cache. */
    public ShortcutInfo(ComponentName cn, IconCache iconCache) {
        componentName = cn;
        // The launch intent is built from the component before the cache is asked for a title and
        // icon. With a null cache, both stay unset.
        intent = AppInfo.makeLaunchIntent(cn);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        if (iconCache != null) {
            iconCache.getTitleAndIcon(this, intent);
        }
    }

    public void setIcon(Bitmap b) {
        mIcon = b;
    }

    @Override
    public Bitmap getIcon(IconCache iconCache) {
        // The cache is asked only while no bitmap is held; once one is set, later calls return it
        // as it is.
        if (mIcon == null && iconCache != null) {
            updateIcon(iconCache);
        }
        return mIcon;
    }

    public void updateIcon(IconCache iconCache) {
        iconCache.getTitleAndIcon(this, intent);
    }

    public String getPackageName() {
        ComponentName cn = getTargetComponent();
        // With no component in either place, the intent's package is used. For example, an intent
        // that names only a package and has a null componentName returns that package, and
        // getClassName returns null.
        return cn == null ? (intent == null ? null : intent.getPackage()) : cn.getPackageName();
    }

    public String getClassName() {
        ComponentName cn = getTargetComponent();
        return cn == null ? null : cn.getClassName();
    }

    public ComponentName getTargetComponent() {
        return intent != null && intent.getComponent() != null ? intent.getComponent() : componentName;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.TITLE, title != null ? title.toString() : null);
        // toUri(0) stores the intent as a string.
        values.put(LauncherSettings.Favorites.INTENT, intent != null ? intent.toUri(0) : null);
        // A custom icon wins: its bitmap is stored. Otherwise a resource icon is stored by package
        // and resource name. When neither applies, no icon columns are written here.
        if (customIcon) {
            values.put(LauncherSettings.Favorites.ICON_TYPE, LauncherSettings.Favorites.ICON_TYPE_BITMAP);
            writeBitmap(values, mIcon);
        } else if (iconResource != null) {
            values.put(LauncherSettings.Favorites.ICON_TYPE, LauncherSettings.Favorites.ICON_TYPE_RESOURCE);
            values.put(LauncherSettings.Favorites.ICON_PACKAGE, iconResource.packageName);
            values.put(LauncherSettings.Favorites.ICON_RESOURCE, iconResource.resourceName);
        }
    }

    @Override
    public String toString() {
        return "ShortcutInfo(title=" + title + " " + super.toString() + ")";
    }
}
