/*
 * A single BroadcastReceiver class serves several owners, and kind, fixed at construction, chooses
 * how onReceive casts target and reacts. Kind 0 watches package and external-storage app changes
 * for an AppList. Kind 1 handles theme uninstall and apply for MineThemeTabView, 2 and 4 reload
 * wallpaper thumbnails into their views, and 3 reloads NewThemeTabActivity's theme list. Any other
 * value tracks connectivity for a ConnectivityReceiverMonitor, and a kind that does not match the
 * target's type makes the cast throw ClassCastException.
 */
package app.launcher.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperLocalView;

import app.core.ChangeListener;
import app.core.ConnectivityReceiverMonitor;
import app.core.FeatureFlags;
import app.crop.FileUtils;
import app.helper.LauncherUtils2;
import app.helper.WallpaperUtil2;
import model.ThemeItem;
import app.util.TypeChecks;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive. Values 0 to 4 have their own handlers, and every other
     * value falls through to the connectivity handler.
     */
    public final int kind;
    /**
     * The owner object that the chosen branch casts and updates; its type must agree with kind.
     */
    public final Object target;

    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Object target = this.target;
        String action = intent.getAction();
        int i = this.kind;
        if (i == 0) {
            UserInfo.current();
            boolean equals = "android.intent.action.PACKAGE_CHANGED".equals(action);
            AppList appList = (AppList) target;
            if (equals || "android.intent.action.PACKAGE_REMOVED".equals(action) || "android.intent.action.PACKAGE_ADDED".equals(action)) {
                // Package broadcasts carry the package in the data URI, so for
                // package:com.example.app the scheme-specific part is com.example.app. A null or
                // empty name skips all handling.
                String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                // True when the package is being updated rather than newly added or fully removed.
                // A removal that is part of a replace is ignored below.
                boolean booleanExtra = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                if (schemeSpecificPart != null && schemeSpecificPart.length() != 0) {
                    if ("android.intent.action.PACKAGE_CHANGED".equals(action)) {
                        // Walks a copy from getActivities, so AppList's lock is held only while
                        // that copy is made.
                        Iterator iterator = appList.getActivities().iterator();
                        if (iterator.hasNext()) {
                            TypeChecks.failIfNotNull(iterator.next());
                            throw null;
                        }
                    } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                        if (!booleanExtra) {
                            Iterator iterator = appList.getActivities().iterator();
                            if (iterator.hasNext()) {
                                TypeChecks.failIfNotNull(iterator.next());
                                throw null;
                            }
                        }
                    } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                        Iterator iterator = appList.getActivities().iterator();
                        if (!booleanExtra) {
                            if (iterator.hasNext()) {
                                TypeChecks.failIfNotNull(iterator.next());
                                throw null;
                            }
                        } else if (iterator.hasNext()) {
                            TypeChecks.failIfNotNull(iterator.next());
                            throw null;
                        }
                    }
                }
            } else if ("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE".equals(action)) {
                // External-storage broadcasts list the affected packages in an array extra instead
                // of the data URI.
                intent.getBooleanExtra("android.intent.extra.REPLACING", !FeatureFlags.enabled);
                intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                Iterator iterator = appList.getActivities().iterator();
                if (iterator.hasNext()) {
                    TypeChecks.failIfNotNull(iterator.next());
                    throw null;
                }
            } else if ("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE".equals(action)) {
                intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                Iterator iterator = appList.getActivities().iterator();
                if (iterator.hasNext()) {
                    TypeChecks.failIfNotNull(iterator.next());
                    throw null;
                }
            }
        } else if (i == 1) {
            MineThemeTabView mineThemeTabView = (MineThemeTabView) target;
            // An uninstall request carries the theme's list position, package and name; the
            // position defaults to 0 when absent.
            if (TextUtils.equals(action, "uninstall_theme")) {
                int intExtra = intent.getIntExtra("uninstall_position", 0);
                String packageName = intent.getStringExtra("uninstall_pkg");
                intent.getStringExtra("uninstall_name");
                // If the theme being removed is the current one, the view first switches its
                // selection with selectTheme(1).
                if (TextUtils.equals(mineThemeTabView.currentTheme, packageName)) {
                    mineThemeTabView.selectTheme(1);
                }
                Context viewContext = mineThemeTabView.context;
                boolean api26 = LauncherUtils2.isApi26;
                try {
                    // getPackageInfo throws when the package is not installed, which sends control
                    // to the file-removal branch. When it succeeds, the system uninstall screen
                    // opens for a package: URI, and launch failures are ignored.
                    viewContext.getPackageManager().getPackageInfo(packageName, 1);
                    try {
                        Uri parse = Uri.parse("package:" + packageName);
                        viewContext.startActivity(new Intent("android.intent.action.DELETE", parse));
                    } catch (Exception e) {
                    }
                } catch (Exception e2) {
                    // The theme is not an installed package: remove its downloaded files instead.
                    String themePackage = ((ThemeItem) mineThemeTabView.themes.get(intExtra)).packageName;
                    // Built-in theme ids and ids of 22 characters or fewer are never deleted. For
                    // longer ids the first 19 characters are dropped to form the file name, so a
                    // 30-character id yields its last 11 characters.
                    if (!TextUtils.equals("native", themePackage) && !TextUtils.equals("com.model.creative.launcher.androidL", themePackage) && !TextUtils.equals("com.model.creative.launcher.s8", themePackage) && !TextUtils.equals("com.model.creative.launcher.s8.unity", themePackage) && !TextUtils.equals("com.model.creative.launcher.cube_3d", themePackage) && !TextUtils.equals("com.model.creative.launcher.colortheme", themePackage) && themePackage.length() > 22) {
                        String themeName = themePackage.substring(19);
                        // A theme may exist as an unpacked directory at savePath plus name, or as
                        // the same path with .zip added. Both are deleted if either one exists.
                        File file = new File(((ThemeItem) mineThemeTabView.themes.get(intExtra)).savePath + themeName);
                        File file2 = new File(androidx.constraintlayout.core.Outlines.concat(new StringBuilder(), ((ThemeItem) mineThemeTabView.themes.get(intExtra)).savePath, themeName, ".zip"));
                        if (file.exists() || file2.exists()) {
                            FileUtils.deleteDirectory(file.getPath());
                            FileUtils.deleteFile(file2.getPath());
                            mineThemeTabView.refresh();
                            // Announces the removal to one fixed package with the same action
                            // string the kind 3 branch reacts to, so theme lists there reload.
                            Intent uninstalledIntent = new Intent();
                            uninstalledIntent.setAction("com.welrovan.themeaction_uninstalled_theme");
                            uninstalledIntent.setPackage("com.model.creative.launcher");
                            viewContext.sendBroadcast(uninstalledIntent);
                        }
                    }
                }
                // The uninstall event is reported whether or not anything was actually removed.
                MobclickThemeReceiver.sendThemeEvent(viewContext, "uninstall");
            } else if (TextUtils.equals(action, mineThemeTabView.getContext().getPackageName() + ".ACTION_APPLY_THEME")) {
                // The file name extra is preferred and the package extra is the fallback. When
                // both are empty, setPackageName is not called.
                String themeFileName = intent.getStringExtra("EXTRA_THEME_FILE_NAME");
                if (TextUtils.isEmpty(themeFileName)) {
                    themeFileName = intent.getStringExtra("EXTRA_THEME_PKG");
                }
                if (!TextUtils.isEmpty(themeFileName)) {
                    mineThemeTabView.setPackageName(themeFileName);
                }
                ArrayList themes = mineThemeTabView.themes;
                if (themes != null) {
                    for (ThemeItem item : (ArrayList<ThemeItem>) themes) {
                        // An item is marked applied when its name or package equals currentTheme,
                        // and every other item has the flag cleared.
                        item.applied = TextUtils.equals(item.name, mineThemeTabView.currentTheme) || TextUtils.equals(item.packageName, mineThemeTabView.currentTheme);
                    }
                }
                // The adapter may not exist yet; the applied flags are updated either way.
                BaseAdapter baseAdapter = mineThemeTabView.adapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }
            }
        } else if (i == 2) {
            // Thumbnails are listed again and the view's item list rebuilt from them before the
            // adapter is told to redraw.
            ArrayList listThumbs = WallpaperUtil2.listThumbs();
            MineWallpaperView mineWallpaperView = (MineWallpaperView) target;
            mineWallpaperView.wallpaperPaths = listThumbs;
            mineWallpaperView.items = MineWallpaperView.buildWallpaperList(listThumbs);
            mineWallpaperView.wallpaperAdapter.notifyDataSetChanged();
        } else if (i == 3) {
            // Download and uninstall broadcasts trigger the same reload: filter options first,
            // then the theme list. The grid redraw is skipped while its adapter is null.
            if (TextUtils.equals(action, ((NewThemeTabActivity) target).getPackageName() + ".action_theme_download_label")) {
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) target;
                newThemeTabActivity.loadFilterOptions();
                newThemeTabActivity.loadThemeList();
                if (newThemeTabActivity.gridAdapter == null) {
                    return;
                }
                newThemeTabActivity.gridAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")) {
                NewThemeTabActivity tabActivity = (NewThemeTabActivity) target;
                tabActivity.loadFilterOptions();
                tabActivity.loadThemeList();
                if (tabActivity.gridAdapter == null) {
                    return;
                }
                tabActivity.gridAdapter.notifyDataSetChanged();
            }
        } else if (i != 4) {
            if (TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                // Without a ConnectivityManager, neither ready nor any listener changes.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    ConnectivityReceiverMonitor connectivityReceiverMonitor = (ConnectivityReceiverMonitor) target;
                    if (activeNetworkInfo != null) {
                        // ready is true only when an active network exists and reports itself
                        // available; with no active network it is false.
                        connectivityReceiverMonitor.ready = activeNetworkInfo.isAvailable();
                    } else {
                        connectivityReceiverMonitor.ready = false;
                    }
                    int index = 0;
                    // size() is read on each pass, so listeners added during onChange are also
                    // called. Null entries are skipped.
                    while (index < ((ArrayList) connectivityReceiverMonitor.data).size()) {
                        ChangeListener changeListener = (ChangeListener) ((ArrayList) connectivityReceiverMonitor.data).get(index);
                        if (changeListener != null) {
                            changeListener.onChange();
                        }
                        index++;
                    }
                }
            }
        } else {
            // Does the same thumbnail reload as kind 2, then unregisters the view's
            // installReceiver and sets that field to null. Unregistering a receiver that is not
            // registered throws IllegalArgumentException.
            ArrayList wallpaperList = WallpaperUtil2.listThumbs();
            WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) target;
            wallpaperLocalView.wallpaperFiles = wallpaperList;
            wallpaperLocalView.adapter.notifyDataSetChanged();
            wallpaperLocalView.activity.unregisterReceiver(wallpaperLocalView.installReceiver);
            wallpaperLocalView.installReceiver = null;
        }
    }
}
