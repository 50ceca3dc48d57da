/*
 * Backs the launcher's home-screen database as a ContentProvider and seeds the first layout. The
 * generic query, insert, update, delete and bulkInsert calls take the table name from the first
 * URI path segment and an optional row id from the second. On first run,
 * loadDefaultFavoritesIfNecessary builds two occupancy grids, one for desktop screen 1 and one for
 * screen 2, and loads an XML workspace through the database helper. It then fills free cells in
 * three passes: common system apps (loadIOSCommon), ranked popular apps (loadFavoritedShortcut),
 * and system apps plus a system folder (loadSystemFolder). Finally resetDefaultWorkspace moves
 * some rows. The passes share static state: the grids, mCommonFavorite (components already
 * placed), sMostUserApps and S_SYSTEM_FOLDER_ID. preSetDefaultPreferences separately writes
 * default settings from an asset JSON file and from resource values.
 */
package com.model.creative.launcher;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Contacts;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import app.freestyle.adapter.FreeStyleHelper;
import app.prefs.PrefsManager;
import app.launcher.apps.UserInfo;
import app.util5.AppUtils;

import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.FileUtil;
import com.model.creative.widget.clock.ClockView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import org.xmlpull.v1.XmlPullParser;
import java.util.TreeSet;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike a plain table provider, this class also holds static seeding state that lasts for the
 * whole process. A second seeding run in the same process therefore sees what the first one left
 * behind: the system folder id, the placed components and the most-used app list.
 */
@SuppressLint("LongLogTag")
public class LauncherProvider extends ContentProvider {
    /**
     * Occupancy grid for desktop screen 1, indexed [row][column]; true means the cell is taken. It
     * is allocated only in loadDefaultFavoritesIfNecessary. The placement helpers that read it
     * (findSpaceForItem, insertIOSCommon, loadFavoritedShortcut) need that allocation to have
     * happened first.
     */
    static boolean[][] mOccupied;
    /**
     * Same kind of grid for desktop screen 2. It is used once screen 1 has no free cell, and it is
     * built with the same size and reserved rows as screen 1.
     */
    static boolean[][] mOccupied2;

    /**
     * Picked once at class load. When DISABLE_ALL_APPS is set, desktop-only mode keeps its
     * favorites in separately prefixed tables, so the two modes never share rows.
     */
    static String TABLE_FAVORITES = LauncherApplication.DISABLE_ALL_APPS
            ? "desktop_favorites" : "favorites";

    /**
     * Follows the same DISABLE_ALL_APPS switch as TABLE_FAVORITES, so the screens table always
     * matches the favorites table in use.
     */
    static String TABLE_WORKSPACE_SCREENS = LauncherApplication.DISABLE_ALL_APPS
            ? "desktop_workspaceScreens" : "workspaceScreens";

    static final Uri CONTENT_APPWIDGET_RESET_URI =
            Uri.parse("content://com.model.creative.launcher.settings/appWidgetReset");

    /**
     * One-shot flag. markJustLoadedFromOldDb sets it, and justLoadedOldDb reads it and clears it,
     * so only the first caller after an import sees it.
     */
    private static boolean sJustLoadedFromOldDb;

    /**
     * Owns the SQLite database and the item and screen id counters. It is created in onCreate, and
     * query creates it again if it is still null.
     */
    private LauncherProvider$DatabaseHelper mOpenHelper;

    /**
     * Id of a compose widget; -1 means none. getFavoritedApps only diverts apps into sMostUserApps
     * for the widget when this is positive, and loadDefaultFavoritesIfNecessary only saves the
     * widget's app selection under the same test.
     */
    public static int COMPOSE_WIDGET_ID = -1;
    public static int XDROID_COMPOSE_MD_WIDGET_ID_4x2 = -1;
    public static int XDROID_COMPOSE_MD_WIDGET_ID_2x2 = -1;
    /**
     * Row id of the seeded system folder; zero or below means it has not been created yet. It is
     * static, so once a folder exists, later seeding runs in the same process add apps to it
     * instead of creating another one.
     */
    public static long S_SYSTEM_FOLDER_ID = -1;
    /**
     * When positive, getFavoritedApps sends up to 8 qualifying apps to sMostUserApps instead of
     * placing them on the desktop.
     */
    public static long sMostUserFolderId = -1;
    /**
     * Apps held back from desktop placement by getFavoritedApps. The list is never cleared here,
     * so repeated calls keep appending until its size cap is reached.
     */
    public static final ArrayList<AppInfo> sMostUserApps = new ArrayList<>();
    /**
     * Components already placed during seeding. Every pass checks it so no app is added to the
     * desktop twice. getCommonComponentName clears it and rebuilds it.
     */
    public static final ArrayList<ComponentName> mCommonFavorite = new ArrayList<>();
    /**
     * Only read here, in loadSystemFolder, where in iOS mode it keeps apps already in the dock out
     * of the system-app placement.
     */
    static final ArrayList<ComponentName> dockItems = new ArrayList<>();
    /**
     * Public entry for inserting a row without going through a URI. Like every insert path here,
     * it throws if values lack an "_id" key.
     */
    public static long insertItem(SQLiteDatabase db, String table, ContentValues values) {
        return dbInsertAndCheck(db, table, values);
    }

    /**
     * Joins the types with OR, starting from the last element. For example, {0, 1, 4} gives
     * "itemType=4 OR itemType=1 OR itemType=0". An empty array gives an empty string, which
     * callers must not pass as a WHERE clause expecting a match.
     */
    public static String buildOrWhereString(int[] types) {
        StringBuilder selection = new StringBuilder();
        for (int i = types.length - 1; i >=0; i--) {
            selection.append("itemType=").append(types[i]);
            if (i > 0) {
                selection.append(" OR ");
            }
        }
        return selection.toString();
    }

    /**
     * Deletes one favorites row directly on the given database. The row URI from getContentUri has
     * two path segments, so the table comes from the first segment and the selection becomes
     * "_id=<id>". Unlike delete(), this sends no change notification, so callers must refresh
     * observers themselves.
     */
    public static void deleteFavorite(long id, SQLiteDatabase db) {
        Uri uri = LauncherSettings.Favorites.getContentUri(id);
        String table;
        String selection;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
            selection = null;
        } else if (uri.getPathSegments().size() == 2) {
            if (!TextUtils.isEmpty(null)) {
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
            table = uri.getPathSegments().get(0);
            selection = "_id=" + ContentUris.parseId(uri);
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        db.delete(table, selection, null);
    }
    /**
     * Inserts a row with the values specified.
     *
     * @param values the values to be inserted
     */
    private static long dbInsertAndCheck(SQLiteDatabase db,
                                         String table, ContentValues values) {
        // Item ids are never left to SQLite here. Callers take them from the helper, for example
        // through generateNewItemId, and a row without "_id" fails loudly instead of getting an id
        // that the helper's counter does not know about. db.insert returns -1 when the insert
        // fails, and callers test for that.
        if (!values.containsKey("_id")) {
            throw new RuntimeException("Error: attempting to add item without specifying an id");
        }
        return db.insert(table, null, values);
    }

    /**
     * Creates the database helper and registers this instance with LauncherAppState, so the rest
     * of the app can reach the seeding and id methods. Returning true tells the framework the
     * provider loaded.
     */
    @Override
    public final boolean onCreate() {
        final Context context = getContext();
        mOpenHelper = new LauncherProvider$DatabaseHelper(context);

        LauncherAppState.setLauncherProvider(this);
        return true;
    }

    /**
     * Resolves the intent to a single activity and places it in the first free cell of screen 1,
     * or of screen 2 if screen 1 is full, then returns the count increased by one. The count comes
     * back unchanged when nothing resolves, the component is already placed, both grids are full,
     * the insert fails, or anything throws.
     */
    private int insertIOSCommon(PackageManager packageManager,
                                Intent intent, int itemAppCount) {
        LauncherAppState.getInstance(getContext()).getDynamicGrid();
        ResolveInfo info = packageManager.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // When the default resolution would open a chooser, the method picks the single system
        // activity among the candidates instead. If that yields null, the code below returns
        // without inserting.
        if (LauncherProvider$DatabaseHelper.wouldLaunchResolverActivity(info, apps)) {
            ResolveInfo resolveActivityInfo = LauncherProvider$DatabaseHelper.getSingleSystemActivity(packageManager, apps);
            info = resolveActivityInfo;
        }
        ActivityInfo activityInfo = info == null ? null : info.activityInfo;
        if (activityInfo == null) {
            return itemAppCount;
        }
        // 加入 桌面
        ContentValues values = new ContentValues();
        ComponentName cn = new ComponentName(activityInfo.packageName,
                activityInfo.name);
        // 是否已经添加过
        if (mCommonFavorite.contains(cn)) {
            return itemAppCount;
        }

        if (Utilities.IS_IOS_LAUNCHER && TextUtils.equals("com.welrovan.os.launcher",
                "com.model.creative.launcher")) {
            mCommonFavorite.add(cn);
            return ++itemAppCount;
        }

        try {
            String title = activityInfo.loadLabel(packageManager).toString();
            // 设置 ComponentName 到 Intent
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // 插入数据库
            values.put("intent", intent.toUri(0));
            values.put("container", LauncherSettings.Favorites.CONTAINER_DESKTOP);
            values.put("screen", 1);

            // findSpaceForItem marks the cell it returns as taken. A cell claimed here therefore
            // stays claimed even if the insert below fails.
            int[] pos = findSpaceForItem(mOccupied);
            // A full screen 1 returns {-1, -1}. The search then moves to screen 2, and the screen
            // column is overwritten with 2 so the row lands on the page whose cell was found.
            if (pos[0] < 0 && pos[1] < 0) {
                pos = findSpaceForItem(mOccupied2);
                values.put("screen", 2);
            }
            // Both grids are full, so no row is written and the count is returned unchanged.
            if (pos[0] < 0) {
                return itemAppCount;
            }

            values.put("cellX", pos[0]);
            values.put("cellY", pos[1]);
            values.put("title", title);
            values.put("itemType", 0);
            values.put("spanX", 1);
            values.put("spanY", 1);
            // The id comes from the helper's counter, which satisfies the "_id" rule in
            // dbInsertAndCheck and keeps the helper's maximum item id current.
            long id = mOpenHelper.generateNewItemId();
            values.put("_id", Long.valueOf(id));
            if (dbInsertAndCheck(mOpenHelper.getWritableDatabase(),
                    TABLE_FAVORITES, values) < 0) {
                return itemAppCount;
            }
            mCommonFavorite.add(cn);
            return ++itemAppCount;
        } catch (Exception ignored) {
        }
        return itemAppCount;
    }

    /**
     * Places popular apps from getFavoritedApps in random order (shuffled), one cell each, on
     * screen 1 and then screen 2. The running count starts at itemAppCount, so the returned total
     * also includes the items placed before this pass. It stops early when no cell is left, or
     * once 11 items in total exist under the ios launcher model.
     */
    private int loadFavoritedShortcut(final int itemAppCount, IconCache iconCache) {
        ArrayList<AppInfo> recentApps = getFavoritedApps(getContext(), iconCache);
        Collections.shuffle(recentApps);

        int itemCounts = itemAppCount;
        ContentValues values = new ContentValues();
        LauncherAppState.getInstance(getContext()).getDynamicGrid();
        int count = recentApps.size();
        String launcherModel = SettingData.getLauncherModel(getContext());
        for (int i = 0; i < count; i++) {
            AppInfo info = recentApps.get(i);
            int[] pos;
            if (Utilities.IS_IOS_LAUNCHER &&
                    TextUtils.equals("com.welrovan.os.launcher", "com.model.creative.launcher")) {
                mCommonFavorite.add(info.componentName);
                itemCounts++;
                continue;
            }
            // One ContentValues object is reused across apps. Clearing it stops a previous app's
            // keys from leaking into this row.
            values.clear();
            values.put("container", LauncherSettings.Favorites.CONTAINER_DESKTOP);
            pos = findSpaceForItem(mOccupied);
            int current = 1;
            if (pos[0] < 0) {
                current = 2;
                // In these builds, screen 2 is searched from the bottom row upward and left to
                // right within each row. On a 5-row grid, row 4 is tried first. This differs from
                // findSpaceForItem, which scans from the top row down.
                if (Utilities.IS_CREATIVE_LAUNCHER ||
                        Utilities.IS_S20_LAUNCHER) {
                    // search the second page from the bottom row up
                    pos = new int[]{-1, -1};
                    boolean found = false;
                    for (int k = mOccupied2.length - 1; k >= 0; k--) {
                        for (int j = 0; j < mOccupied2[k].length; j++) {
                            if (!mOccupied2[k][j]) {
                                mOccupied2[k][j] = true;
                                pos[0] = j;
                                pos[1] = k;
                                found = true;
                                break;
                            }
                        }
                        if (found) break;
                    }
                } else {
                    pos = findSpaceForItem(mOccupied2);
                }
            }

            // No free cell on either screen ends the pass. The apps still in the shuffled list are
            // simply not placed.
            if (pos[0] < 0) {
                return itemCounts;
            }
            values.put("screen", current);

            values.put("cellX", pos[0]);
            values.put("cellY", pos[1]);
            values.put("title", info.title.toString());

            ShortcutInfo shortcutInfo = new ShortcutInfo(info);
            values.put("intent",
                    shortcutInfo.intent.toUri(0));
            values.put("itemType", 0);
            values.put("spanX", 1);
            values.put("spanY", 1);

            long id = mOpenHelper.generateNewItemId();
            values.put("_id", id);
            // The insert result is not checked here. The component is recorded and counted even if
            // the row was not written.
            dbInsertAndCheck(mOpenHelper.getWritableDatabase(), TABLE_FAVORITES, values);

            mCommonFavorite.add(info.componentName);
            itemCounts++;

            // The limit includes items placed by loadIOSCommon. With 6 common apps already placed,
            // for example, this pass adds at most 5 more under the ios model.
            if (itemCounts >= 11 &&
                    TextUtils.equals(launcherModel, "launcher_model_ios")) {
                break;
            }
        }
        return itemCounts;
    }

    /**
     * Tries a fixed sequence of app kinds in order: calendar, gallery, camera (skipped when
     * IS_IOS_LAUNCHER), email, clock, calculator, weather, app store, music and contacts. Each is
     * placed through insertIOSCommon while fewer than 6 items exist, or fewer than 8 for contacts.
     * Kinds with no matching app are skipped, so the result can be anywhere from 0 to that cap. It
     * returns 0 when there is no context.
     */
    private int loadIOSCommon() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        final PackageManager packageManager = context.getPackageManager();
        int itemAppCount = 0;
        Intent intent;
        // 日历
        intent = AppUtil.getCalenderIntent(packageManager);
        if (intent != null) {
            itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
        }
        //图库
        intent = AppUtil.getGalleryIntent(packageManager);
        if (intent != null && itemAppCount < 6) {
            itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
        }
        // Camera
        if (!Utilities.IS_IOS_LAUNCHER) {
            intent = AppUtil.getCameraIntent(packageManager);
            if (intent != null && itemAppCount < 6) {
                itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
            }
        }
        // email
        intent = AppUtil.getEmailIntent(packageManager);
        if (intent != null && itemAppCount < 6) {
            itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
        }
        // clock
        intent = ClockView.findClockAppIntent(context);
        if (intent != null && itemAppCount < 6) {
            itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
        }
        // calculator
        intent = AppUtil.getCalculatorIntent(packageManager);
        if (intent != null && itemAppCount < 6) {
            itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
        }
        // weather
        ComponentName[] weatherComponents= new ComponentName[]{new ComponentName("com.vivo.weather",
                "com.vivo.weather.WeatherMain"), new ComponentName("com.huawei.android.totemweather",
                "com.huawei.android.totemweather.WeatherHome"),
                new ComponentName("com.miui.weather2", "com.miui.weather2.ActivityWeatherMain")};
        ActivityInfo activityInfo = null;
        for (int i = 0; i < weatherComponents.length; i++) {
            try {
                activityInfo = packageManager.getActivityInfo(weatherComponents[i], 0);
                break;
            } catch (PackageManager.NameNotFoundException e) {
                // If the component is not found under its current package name, the lookup is
                // retried with the name mapped through currentToCanonicalPackageNames. If that
                // fails too, the loop moves on to the next candidate.
                try {
                    String[] packages = packageManager.currentToCanonicalPackageNames(
                            new String[] { weatherComponents[i].getPackageName() });
                    activityInfo = packageManager.getActivityInfo(new ComponentName(packages[0],
                            weatherComponents[i].getClassName()), 0);
                    break;
                } catch (PackageManager.NameNotFoundException e1) {
                    continue;
                }
            }
        }
        // When no candidate resolved, the intent is null and the weather slot is skipped, so it
        // does not use up a cell.
        intent = activityInfo == null ? null : AppUtil.getIntent(
                activityInfo.packageName, activityInfo.name);
        if (intent != null && itemAppCount < 6) {
            itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
        }

        // Google Store
        intent = AppUtil.getGPIntent();
        if (itemAppCount < 6) {
            itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
        }

        // music
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MUSIC);
        if (itemAppCount < 6) {
            itemAppCount = insertIOSCommon(packageManager, intent, itemAppCount);
        }

        // Contacts is only tried outside IS_IOS_LAUNCHER and on devices whose Build.BRAND is not
        // the one listed. Its cap of 8 lets it be added even after the six-item limit has been
        // reached.
        if (!Utilities.IS_IOS_LAUNCHER &&
                !"Meizu".equals(android.os.Build.BRAND)) {
            Intent contacts = new Intent(Intent.ACTION_VIEW);
            contacts.setData(Contacts.People.CONTENT_URI);
            if (itemAppCount < 8) {
                itemAppCount = insertIOSCommon(packageManager, contacts, itemAppCount);
            }
        }
        return itemAppCount;
    }

    /**
     * Collects every launchable system app (FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP) as an AppInfo.
     * In IS_IOS_LAUNCHER mode it places some of them directly on screen 1 after the first
     * iOSCommon cells. It may then create a system folder on screen 1, place some media-like apps
     * as loose icons, and put every app left in allSmApps into that folder. iOSCommon is the
     * number of cells already filled in row-major order.
     */
    private void loadSystemFolder(int iOSCommon, IconCache iconCache) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        final PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return;
        }
        ArrayList<AppInfo> allSmApps = new ArrayList<>();
        ContentValues values = new ContentValues();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : activities) {
            ActivityInfo ai = info.activityInfo;
            if (ai != null && ai.applicationInfo != null) {
                String pkgName = ai.packageName;
                if (pkgName == null) {
                    continue;
                }
                // Apps installed by the user are dropped, so only system or updated-system apps
                // can reach the desktop or the folder.
                if (!((ai.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ||
                        (ai.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
                    continue;
                }
                String name = ai.name;
                // Looks up the launcher's activity list for the package and keeps only the entry
                // whose class matches this resolved activity. That gives one AppInfo per launcher
                // activity, with its title and icon taken from the icon cache. Any exception
                // quietly skips the app.
                try {
                    LauncherAppsCompat launcherApps = LauncherAppsCompat.getInstance(getContext());
                    List<LauncherActivityInfoCompat> activityList
                            = launcherApps.getActivityList(pkgName, UserHandleCompat.myUserHandle());
                    if (activityList != null && activityList.size() > 0) {
                        for (int i = 0; i < activityList.size(); i++) {
                            LauncherActivityInfoCompat activityInfo = activityList.get(i);
                            ComponentName cmpName = activityInfo.getComponentName();
                            if (cmpName == null || !TextUtils.equals(name, cmpName.getClassName())) {
                                continue;
                            }
                            AppInfo appInfo = new AppInfo(getContext(), activityInfo,
                                    UserHandleCompat.myUserHandle(), iconCache);
                            iconCache.getTitleAndIcon(appInfo, activityInfo, false);
                            // In iOS mode, apps already placed by earlier passes or already in the
                            // dock are not collected again.
                            if (Utilities.IS_IOS_LAUNCHER &&
                                    (mCommonFavorite.contains(appInfo.componentName) ||
                                            dockItems.contains(appInfo.componentName))) {
                                break;
                            }
                            allSmApps.add(appInfo);

                            break;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // calculate an empty cell, if iOSCommon > 0
        final DynamicGrid grid = LauncherAppState.getInstance(getContext()).getDynamicGrid();
        final DeviceProfile profile = grid.getDeviceProfile();
        // Despite its name, this is the number of columns. Cells are addressed as cellX = n %
        // columns and cellY = n / columns, where n counts filled cells.
        int maxAppCountPerPage = (int) profile.numColumns;
        int mRowsAdd = 0;
        int mColsAdd = 0;
        if (Utilities.IS_IOS_LAUNCHER) {
            final Resources resources = getContext().getResources();
            mColsAdd = resources.getInteger(R.integer.user_system_folder_cols);
            mRowsAdd = resources.getInteger(R.integer.user_system_folder_rows);
            int addCount = 0;
            // The starting cell is derived from the number of cells already filled. With 4 columns
            // and iOSCommon 6, for example, placement starts at column 2 of row 1.
            if (iOSCommon > 0) {
                mColsAdd = iOSCommon % maxAppCountPerPage;
                mRowsAdd = iOSCommon / maxAppCountPerPage;
            }
            int size = allSmApps.size();
            // Walks from the end of the list, so removing entries as they are placed does not
            // shift the indices still to be visited.
            for (int i = size - 1; i >= 0; i--) {
                AppInfo appInfo = allSmApps.get(i);
                if (appInfo.componentName != null) {
                    String value = appInfo.componentName.flattenToString();
                    // Components whose flattened name contains any of these words are not placed
                    // here. They stay in allSmApps for the loose-icon pass or for the folder.
                    if (value.contains("music") || value.contains("game") || value.contains("sms")
                            || value.contains("phone") || value.contains("dialer") || value.contains("video")
                            || value.contains("note") || value.contains("market") || value.contains("media")
                            || value.contains("file") || value.contains("weather")) {
                        continue;
                    }
                }
                if (mCommonFavorite.contains(appInfo.componentName)) {
                    continue;
                }
                values.clear();
                values.put("container", LauncherSettings.Favorites.CONTAINER_DESKTOP);
                if (iOSCommon > 0) {
                    // Direct placement only runs while the row is at most numRows - 4. On a 6-row
                    // grid, for example, that means rows 0 to 2. It also stops at one specific
                    // cell per variant, so that cell stays free.
                    if (mRowsAdd <= profile.numRows - 4) {
                        values.put("screen", 1);
                        if (Utilities.IS_OS14_LAUNCHER
                                ? (mColsAdd == maxAppCountPerPage - 1 && mRowsAdd == profile.numRows - 2)
                                : (Utilities.IS_IOS_LAUNCHER && (mColsAdd == maxAppCountPerPage - 2
                                        && mRowsAdd == profile.numRows - 4))) {
                            break;
                        }
                        values.put("cellX", mColsAdd);
                        values.put("cellY", mRowsAdd);
                    } else {
                        break;
                    }
                }
                if (!TextUtils.equals("com.welrovan.os.launcher",
                        "com.model.creative.launcher") &&
                        !TextUtils.equals("com.welrovan.os14.launcher",
                                "com.model.creative.launcher")) {

                    values.put("title", appInfo.title.toString());
                    ShortcutInfo shortcutInfo = new ShortcutInfo(appInfo);
                    values.put("intent", shortcutInfo.intent.toUri(0));
                    values.put("itemType", 0);
                    values.put("spanX", 1);
                    values.put("spanY", 1);

                    long id = mOpenHelper.generateNewItemId();
                    values.put("_id", id);
                    dbInsertAndCheck(mOpenHelper.getWritableDatabase(), TABLE_FAVORITES, values);

                    mCommonFavorite.add(appInfo.componentName);
                } else {
                    mCommonFavorite.add(appInfo.componentName);
                }

                // The placed app leaves allSmApps, so it is not also added to the system folder
                // below.
                allSmApps.remove(appInfo);
                addCount++;
                // Advances in row-major order. With 4 columns, column 3 is followed by column 0 of
                // the next row.
                mColsAdd++;
                if (mColsAdd == maxAppCountPerPage) {
                    mColsAdd = 0;
                    mRowsAdd++;
                }
            }

            // From here on, iOSCommon counts every cell already filled, so the loose-icon pass
            // continues right after these apps.
            iOSCommon += addCount;
        }

        // The folder is created only once per process. Besides the name checks, this needs fewer
        // than (numRows - 2) * columns filled cells, which keeps the last two rows free. On a 6x4
        // grid that means fewer than 16.
        if (S_SYSTEM_FOLDER_ID <= 0 &&
                (TextUtils.equals("com.welrovan.os.launcher",
                        "com.model.creative.launcher")
                        || TextUtils.equals("com.welrovan.os14.launcher",
                        "com.model.creative.launcher")
                        || iOSCommon < (profile.numRows - 2) * maxAppCountPerPage)) {
            // create system folder
            values.clear();
            values.put("container", LauncherSettings.Favorites.CONTAINER_DESKTOP);
            values.put("screen", 1);
            values.put("title", context.getResources().getString(
                    R.string.launcher3_folder_name_system));

            values.put("itemType", 2);
            // The folder's position depends on the build variant. OS14 and the default case use a
            // 1x1 folder in the last column, at row numRows - 2 (or numRows - 1 on grids of 4 rows
            // or fewer). iOS uses a 2x2 folder starting at column numColumns - 2 and row numRows -
            // 3. On a 6x4 grid, for example, the iOS folder covers columns 2-3 and rows 3-4.
            if (Utilities.IS_OS14_LAUNCHER) {
                values.put("spanX", 1);
                values.put("spanY", 1);
                values.put("cellX", maxAppCountPerPage - 1);
                float cellY;
                if (profile.numRows > 4) {
                    cellY = profile.numRows - 2;
                } else {
                    cellY = profile.numRows - 1;
                }
                values.put("cellY", (int) cellY);
            } else if (Utilities.IS_IOS_LAUNCHER) {
                values.put("spanX", 2);
                values.put("spanY", 2);
                values.put("cellX", maxAppCountPerPage - 2);
                float cellY;
                if (profile.numRows > 4) {
                    cellY = profile.numRows - 3;
                } else {
                    cellY = profile.numRows - 1;
                }
                values.put("cellY", (int) cellY);
            } else {
                values.put("spanX", 1);
                values.put("spanY", 1);
                values.put("cellX", maxAppCountPerPage - 1);
                float cellY;
                if (profile.numRows > 4) {
                    cellY = profile.numRows - 2;
                } else {
                    cellY = profile.numRows - 1;
                }
                values.put("cellY", (int) cellY);
            }

            long id = mOpenHelper.generateNewItemId();
            values.put("_id", id);
            // The returned row id becomes the folder id and is later used as the container of the
            // folder's apps. If the insert fails, it returns -1, which leaves the id at zero or
            // below and skips filling the folder.
            S_SYSTEM_FOLDER_ID = dbInsertAndCheck(mOpenHelper.getWritableDatabase(), TABLE_FAVORITES, values);
            for (int i = allSmApps.size() - 1; i >= 0; i--) {
                AppInfo appInfo = allSmApps.get(i);
                // Loose-icon pass: media-like apps are placed at the next row-major cell after
                // iOSCommon, while iOSCommon stays at least two below the folder limit. On a 6x4
                // grid that means while iOSCommon is under 15. Each app placed advances iOSCommon
                // and leaves the folder list.
                if (iOSCommon < (profile.numRows - 2) * maxAppCountPerPage - 1 &&
                        (!TextUtils.equals("com.welrovan.os.launcher",
                                "com.model.creative.launcher") &&
                        !TextUtils.equals("com.welrovan.os14.launcher",
                        "com.model.creative.launcher"))) {
                    if (appInfo.componentName != null) {
                        String value = appInfo.componentName.flattenToString();
                        if (value.contains("music")
                                || value.contains("game")
                                || value.contains("video")
                                || value.contains("note")
                                || value.contains("market")
                                || value.contains("file")
                                || value.contains("weather")) {

                            values.clear();
                            values.put("container", LauncherSettings.Favorites.CONTAINER_DESKTOP);
                            values.put("screen", 1);
                            if (appInfo.title != null) {
                                values.put("title", appInfo.title.toString());
                            }
                            ShortcutInfo shortcutInfo = new ShortcutInfo(appInfo);
                            values.put("intent", shortcutInfo.intent.toUri(0));
                            values.put("itemType", 0);
                            values.put("spanX", 1);
                            values.put("spanY", 1);
                            values.put("cellX", iOSCommon % maxAppCountPerPage);
                            values.put("cellY", iOSCommon / maxAppCountPerPage);

                            id = mOpenHelper.generateNewItemId();
                            values.put("_id", id);
                            dbInsertAndCheck(mOpenHelper.getWritableDatabase(), TABLE_FAVORITES, values);
                            iOSCommon++;
                            allSmApps.remove(appInfo);
                        }
                    }
                }
            }
        }

        // Every app not placed elsewhere becomes a folder child: the folder's row id as container,
        // screen 0, and no cellX or cellY.
        if (S_SYSTEM_FOLDER_ID > 0) {
            for (int i = 0; i < allSmApps.size(); i++) {
                AppInfo appInfo = allSmApps.get(i);
                values.clear();
                values.put("container", S_SYSTEM_FOLDER_ID);
                values.put("screen", 0);
                if (appInfo.title != null) {
                    values.put("title", appInfo.title.toString());
                }
                ShortcutInfo shortcutInfo = new ShortcutInfo(appInfo);
                values.put("intent", shortcutInfo.intent.toUri(0));
                values.put("itemType", 0);
                values.put("spanX", 1);
                values.put("spanY", 1);

                long id = mOpenHelper.generateNewItemId();
                values.put("_id", id);
                dbInsertAndCheck(mOpenHelper.getWritableDatabase(), TABLE_FAVORITES, values);
            }
        }
    }

    /**
     * Only runs on a first run (the empty-database flag is set) or when forceSet is true. It reads
     * an asset config picked by theme, defaulting to the saved launcher model, and writes the
     * entries of its "drawer" object to the default SharedPreferences. It then writes a fixed set
     * of resource defaults through PrefsManager, with overrides for the ios and s10 models. A
     * missing asset throws IOException, and invalid JSON or a missing "drawer" throws
     * JSONException.
     */
    public static void preSetDefaultPreferences(Context context, String launcherTheme,
                                                boolean forceSet) throws IOException, JSONException {
        SharedPreferences sp = context.getSharedPreferences("com.model.creative.launcher.prefs",
                Context.MODE_PRIVATE);
        // The flag key follows DISABLE_ALL_APPS, like the table names, so each mode tracks its own
        // first run.
        if (!sp.getBoolean(LauncherApplication.DISABLE_ALL_APPS ? "EMPTY_DESKTOP_DATABASE_CREATED" :
                "EMPTY_DATABASE_CREATED", false) && !forceSet) {
            return;
        }

        final SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(context);
        // 根据模式，写
        final AssetManager as = context.getAssets();
        if (as == null) {
            return;
        }
        if (TextUtils.isEmpty(launcherTheme)) {
            launcherTheme = SettingData.getLauncherModel(context);
        }
        InputStream is;
        if ("launcher_model_s10".equals(launcherTheme)) {
            is = as.open("launcher_s_cfg");
        } else if ("launcher_model_ios".equals(launcherTheme)) {
            is = as.open("launcher_i_cfg");
        } else {
            is = as.open("launcher_normal_cfg");
        }
        if (is == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            // Lines are joined without separators, which is harmless for JSON whose tokens do not
            // span lines.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            is.close();
        }
        String text = new String(sb);
        JSONObject jsonObject = new JSONObject(text);
        JSONObject jsonDrawer = jsonObject.getJSONObject("drawer");
        Iterator keys = jsonDrawer.keys();
        SharedPreferences.Editor thisEditor = mPref.edit();
        // Decides the stored type from the text of each value. For example, "12" becomes int 12,
        // "-3" becomes int -3, "true" becomes a boolean, and "1.5" stays a string.
        Pattern pattern = Pattern.compile("(-)?[0-9]*");
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = jsonDrawer.optString(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (TextUtils.equals(value, "false") || TextUtils.equals(value, "true")) {
                    thisEditor.putBoolean(key, Boolean.parseBoolean(value));
                } else {
                    // The folder preview background key is always stored as a string, even when
                    // its value looks like a number, because it is later written as a string
                    // resource value as well.
                    if (pattern.matcher(value).matches() && !"pref_key_folder_preview_background".equals(key)) {
                        int result = Integer.parseInt(value);
                        thisEditor.putInt(key, result);
                    } else {
                        thisEditor.putString(key, value);
                    }
                }
            }
        }
        // commit writes synchronously, so the drawer values are on disk before the PrefsManager
        // defaults below are set.
        thisEditor.commit();

        String sharedPrefsName = PrefsManager.getPreferencesName(context);
        PrefsManager prefs = PrefsManager.getInstance(context);

        Resources resources = context.getResources();
        prefs.setBoolean(sharedPrefsName, "pref_set_default_launcher",
                resources.getBoolean(R.bool.pref_set_default_launcher));
        // desktop pref
        int defaultValue = resources.getInteger(R.integer.pref_desktop_icon_label_color);
        prefs.setInt(defaultValue, sharedPrefsName, "pref_desktop_icon_label_color");
        defaultValue = resources.getInteger(R.integer.pref_desktop_color_layer);
        prefs.setInt(defaultValue, sharedPrefsName, "pref_desktop_color_layer");

        prefs.setString(sharedPrefsName, "pref_desktop_transition_effect",
                resources.getString(R.string.pref_desktop_transition_effect_default_value));
        prefs.setString(sharedPrefsName, "pref_desktop_horizontal_margin",
                resources.getString(R.string.pref_desktop_horizontal_margin_default_value));
        prefs.setString(sharedPrefsName, "pref_desktop_vertical_margin",
                resources.getString(R.string.pref_desktop_vertical_margin_default_value));
        prefs.setString(sharedPrefsName, "pref_search_page_style",
                resources.getString(R.string.pref_search_page_style_default_value));
        prefs.setString(sharedPrefsName, "pref_theme_screen_orientation",
                resources.getString(R.string.pref_theme_screen_orientation_default_value));
        prefs.setString(sharedPrefsName, "pref_dock_pages",
                resources.getString(R.string.pref_dock_pages_default_value));
        prefs.setString(sharedPrefsName, "pref_dock_height",
                resources.getString(R.string.pref_dock_height_default_value));
        prefs.setString(sharedPrefsName, "pref_dock_width_margin",
                resources.getString(R.string.pref_dock_width_margin_default_value));
        prefs.setString(sharedPrefsName, "pref_folder_transition_animation",
                resources.getString(R.string.pref_folder_transition_animation_default_value));

        prefs.setString(sharedPrefsName, "pref_theme_scroll_speed",
                resources.getString(R.string.pref_theme_scroll_speed_default_value));
        prefs.setString(sharedPrefsName, "pref_theme_animation_speed",
                resources.getString(R.string.pref_theme_animation_speed_default_value));
        prefs.setString(sharedPrefsName, "pref_theme_app_open_animation",
                resources.getString(R.string.pref_theme_app_open_animation_default_value));
        // all app
        prefs.setString(sharedPrefsName, "pref_drawer_slide_orientation",
                resources.getString(R.string.pref_drawer_slide_orientation_default_value));
        prefs.setString(sharedPrefsName, "pref_drawer_transition_effect",
                resources.getString(R.string.pref_drawer_transition_effect_default_value));
        prefs.setString(sharedPrefsName, "pref_drawer_transition_animation",
                resources.getString(R.string.pref_drawer_transition_animation_default_value));
        prefs.setString(sharedPrefsName, "pref_drawer_bg_color_style",
                resources.getString(R.string.pref_drawer_bg_color_style_default_value));
        prefs.setString(sharedPrefsName, "pref_theme_select_font",
                resources.getString(R.string.pref_theme_select_font_default_value));

        prefs.setBoolean(sharedPrefsName, "pref_desktop_hide_desktop_indicator",
                resources.getBoolean(R.bool.pref_desktop_hide_desktop_indicator));
        prefs.setBoolean(sharedPrefsName, "pref_desktop_hide_shadow",
                resources.getBoolean(R.bool.pref_desktop_hide_shadow));
        prefs.setBoolean(sharedPrefsName, "pref_persistent_search_bar",
                resources.getBoolean(R.bool.pref_persistent_search_bar));
        prefs.setBoolean(sharedPrefsName, "pref_add_new_apps_icon_to_desktop",
                resources.getBoolean(R.bool.pref_add_new_apps_icon_to_desktop));
        prefs.setBoolean(sharedPrefsName, "pref_desktop_hide_icon_label",
                resources.getBoolean(R.bool.pref_desktop_hide_icon_label));
        prefs.setBoolean(sharedPrefsName, "pref_desktop_icon_label_shadow",
                resources.getBoolean(R.bool.pref_desktop_icon_label_shadow));
        prefs.setBoolean(sharedPrefsName, "pref_search_hide_app_is_show",
                false);
        prefs.setBoolean(sharedPrefsName, "pref_desktop_lock_desktop",
                resources.getBoolean(R.bool.pref_desktop_lock_desktop));
        prefs.setBoolean(sharedPrefsName, "pref_desktop_hide_notification_bar",
                resources.getBoolean(R.bool.pref_desktop_hide_notification_bar));
        prefs.setBoolean(sharedPrefsName, "pref_desktop_transparent_status_bar_clone",
                resources.getBoolean(R.bool.pref_desktop_transparent_status_bar_clone));
        prefs.setBoolean(sharedPrefsName, "pref_desktop_show_notification",
                resources.getBoolean(R.bool.pref_desktop_show_notification));
        prefs.setBoolean(sharedPrefsName, "pref_enable_wallpaper_scrolling",
                resources.getBoolean(R.bool.pref_enable_wallpaper_scrolling));
        prefs.setBoolean(sharedPrefsName, "pref_destop_enable_infinite_scrolling",
                resources.getBoolean(R.bool.pref_destop_enable_infinite_scrolling));
        prefs.setBoolean(sharedPrefsName, "pref_dock_enable_dock",
                resources.getBoolean(R.bool.pref_dock_enable_dock));
        prefs.setBoolean(sharedPrefsName, "pref_dock_allow_widgets_in_dock",
                resources.getBoolean(R.bool.pref_dock_allow_widgets_in_dock));
        prefs.setBoolean(sharedPrefsName, "pref_dock_allow_dock_icon_gesture",
                resources.getBoolean(R.bool.pref_dock_allow_dock_icon_gesture));
        prefs.setBoolean(sharedPrefsName, "pref_dock_enable_vibration",
                resources.getBoolean(R.bool.pref_dock_enable_vibration));
        prefs.setBoolean(sharedPrefsName, "pref_dock_enable_editing",
                resources.getBoolean(R.bool.pref_dock_enable_editing));
        prefs.setBoolean(sharedPrefsName, "pref_home_button_to_edit_mode",
                resources.getBoolean(R.bool.pref_home_button_to_edit_mode));
        prefs.setBoolean(sharedPrefsName, "pref_key_persistent",
                resources.getBoolean(R.bool.pref_key_persistent));
        prefs.setBoolean(sharedPrefsName, "pref_enable_notification_toolbar",
                resources.getBoolean(R.bool.pref_enable_notification_toolbar));
        prefs.setBoolean(sharedPrefsName, "pref_drawer_enable_quick_A_Z_bar",
                resources.getBoolean(R.bool.pref_drawer_enable_quick_A_Z_bar));
        prefs.setBoolean(sharedPrefsName, "pref_drawer_enable_app_recent_history",
                resources.getBoolean(R.bool.pref_drawer_enable_app_recent_history));
        prefs.setBoolean(sharedPrefsName, "pref_drawer_display_label_as_two_lines",
                resources.getBoolean(R.bool.pref_drawer_display_label_as_two_lines));
        prefs.setBoolean(sharedPrefsName, "pref_drawer_hide_menu",
                resources.getBoolean(R.bool.pref_drawer_hide_menu));
        prefs.setBoolean(sharedPrefsName, "pref_drawer_enable_infinite_scrolling",
                resources.getBoolean(R.bool.pref_drawer_enable_infinite_scrolling));
        prefs.setBoolean(sharedPrefsName, "pref_drawer_reset_position",
                resources.getBoolean(R.bool.pref_drawer_reset_position));
        prefs.setBoolean(sharedPrefsName, "pref_theme_enable_font_shadows",
                resources.getBoolean(R.bool.pref_theme_enable_font_shadows));
        prefs.setBoolean(sharedPrefsName, "pref_hotseat_search",
                resources.getBoolean(R.bool.pref_hotseat_search));
        defaultValue = resources.getInteger(R.integer.pref_desktop_kk_color_wallpaper);
        prefs.setInt(defaultValue, sharedPrefsName, "pref_desktop_kk_color_wallpaper");
        defaultValue = resources.getInteger(R.integer.pref_drawer_icon_label_color);
        prefs.setInt(defaultValue, sharedPrefsName, "pref_drawer_icon_label_color");
        defaultValue = resources.getInteger(R.integer.pref_folder_background_color);
        prefs.setInt(defaultValue, sharedPrefsName, "pref_folder_background_color");
        prefs.setBoolean(sharedPrefsName, "pref_dock_show_label",
                resources.getBoolean(R.bool.pref_dock_show_label));

        prefs.setString(sharedPrefsName, "pref_folder_open_style",
                resources.getString(R.string.pref_folder_open_style_default_value));
        prefs.setString(sharedPrefsName, "pref_key_folder_preview_style",
                resources.getString(R.string.pref_key_folder_preview_style_default_value));
        defaultValue = resources.getInteger(R.integer.pref_folder_icon_label_color);
        prefs.setInt(defaultValue, sharedPrefsName, "pref_folder_icon_label_color");
        prefs.setString(sharedPrefsName, "pref_key_folder_preview_background",
                resources.getString(R.string.pref_key_folder_preview_background_default_value));

        // Theme-specific values are written after the generic ones for the same keys. Writing them
        // last is what makes them win, so this block must stay after the generic defaults.
        if ("launcher_model_ios".equals(launcherTheme)) {
            defaultValue = resources.getInteger(2131427475);
            prefs.setInt(defaultValue, sharedPrefsName, "pref_folder_background_color");
            prefs.setBoolean(sharedPrefsName, "pref_dock_show_label",
                    resources.getBoolean(R.bool.pref_dock_show_label_default_true));
            prefs.setString(sharedPrefsName, "pref_folder_open_style",
                    resources.getString(R.string.pref_folder_open_style_default_value_ios));
            prefs.setString(sharedPrefsName, "pref_key_folder_preview_style",
                    resources.getString(R.string.pref_key_folder_preview_style_default_value_ios));
            defaultValue = resources.getInteger(R.integer.pref_folder_icon_label_color_ios);
            prefs.setInt(defaultValue, sharedPrefsName, "pref_folder_icon_label_color");
            prefs.setString(sharedPrefsName, "pref_key_folder_preview_background",
                    resources.getString(R.string.pref_key_folder_preview_background_default_value_ios));
        } else if ("launcher_model_s10".equals(launcherTheme)) {
            prefs.setBoolean(sharedPrefsName, "pref_dock_show_label",
                    resources.getBoolean(R.bool.pref_dock_show_label_default_false));
            prefs.setString(sharedPrefsName, "pref_key_folder_preview_style",
                    resources.getString(R.string.pref_key_folder_preview_style_default_value_s10));
            prefs.setString(sharedPrefsName, "pref_key_folder_preview_background",
                    resources.getString(R.string.pref_key_folder_preview_background_default_value_s10));
            prefs.setString(sharedPrefsName, "pref_drawer_slide_orientation",
                    resources.getString(R.string.pref_drawer_slide_orientation_default_value_s10));
        }

        // Nothing set through PrefsManager above is stored until this commit for the same
        // preferences name.
        prefs.commit(sharedPrefsName);
    }

    /**
     * Adjusts rows after seeding by running update() on the no-notification favorites URI. In iOS
     * mode it moves chosen items, matched by intent substring, exact title or exact intent, onto
     * fixed rows counted from the bottom of the grid. Otherwise, on tall 5-row grids, it shifts
     * rows up within screens 1 to 3.
     */
    private void resetDefaultWorkspace(Context context) {
        if (Utilities.IS_IOS_LAUNCHER) {
            final DynamicGrid dynGrid = LauncherAppState.getInstance(getContext()).getDynamicGrid();
            DeviceProfile mPortraitProfile = dynGrid.getDeviceProfile();
            ContentValues values = new ContentValues();
            // The same ContentValues object is reused, so each later put of "cellY" changes the
            // row for the updates that follow it.
            values.put("cellY", mPortraitProfile.numRows - 2);
            update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                    values, "intent like ?", new String[]{
                    "%com.android.settings%"});
            update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                    values, "intent like ?", new String[]{
                    "%launcher_custompageview%"});
            if (Utilities.IS_OS14_LAUNCHER) {
                update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                        values, "intent like ?", new String[]{
                        "%photo_shuffle_wallpaper%"});
            }

            values.put("cellY", mPortraitProfile.numRows - 3);
            update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                    values, "title = ?", new String[]{
                    context.getResources().getString(2131952573)});
            update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                    values, "title = ?", new String[]{
                    context.getResources().getString(2131953620)});

            if (Utilities.IS_OS14_LAUNCHER) {
                values.put("cellY", mPortraitProfile.numRows - 1);
            }
            values.put("cellY", mPortraitProfile.numRows - 4);
            update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                    values, "title = ?", new String[]{
                    context.getResources().getString(2131953170)});
            values.put("cellY", mPortraitProfile.numRows - 2);
            String intentName = AppUtil.getIntentString();
            update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                    values, "intent = ?", new String[]{
                    intentName});
        } else {
            // Row shifting is skipped on small phones, when config_short_allapps is set, and on
            // displays at least 2200 pixels tall.
            final DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int rows = SettingData.getDesktopGridRowDefault(context);
            if (!(Launcher.isSmallPhone
                    || context.getResources().getBoolean(R.bool.config_short_allapps)
                    || dm.heightPixels >= 2200)) {
                if (rows == 5) {
                    for (int i = 1; i <= 3; i ++) {
                        // 第五行是空的情况，
                        Cursor cursor = query(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                                null, "cellY = ? and screen = ?",
                                new String[]{5 + "", i + ""}, null);
                        // A screen that has any item at cellY 5 gets its rows moved up by one.
                        // start is 3, or 2 when row 3 is occupied. Each j then moves the items at
                        // row j + 1 to row j. With start 3 and 5 rows, row 4 goes to 3 and row 5
                        // goes to 4. Ascending order means every target row has just been emptied.
                        if (cursor.getCount() > 0) {
                            // 第三行是否为空
                            Cursor cursorR = query(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                                    null, "cellY = ? and screen = ?",
                                    new String[]{3 + "", i + ""}, null);
                            int start = 3;
                            if (cursorR.getCount() > 0) {
                                start = 2;
                            }
                            cursorR.close();
                            for (int j = start; j < rows; j++) {
                                ContentValues values = new ContentValues();
                                values.put("cellY", j);
                                update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                                        values, "cellY = ? and screen = ?",
                                        new String[]{(j + 1) + "", i + ""});
                            }
                        }
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Synchronized, so concurrent callers cannot seed the database twice. There are three paths.
     * On first run it seeds the full default layout. If the database was not upgraded from an old
     * one, it either loads the recovery layout after an import or prepares the existing database.
     * In both cases a one-time all-apps dock shortcut may follow.
     */
    public final synchronized void loadDefaultFavoritesIfNecessary(int origWorkspaceResId,
                                                                   IconCache iconCache) {
        SharedPreferences sp = getContext().getSharedPreferences("com.model.creative.launcher.prefs",
                Context.MODE_PRIVATE);
        boolean createEmptyDb = sp.getBoolean(LauncherApplication.DISABLE_ALL_APPS ?
                "EMPTY_DESKTOP_DATABASE_CREATED" :
                "EMPTY_DATABASE_CREATED", false);

        String launcherTheme = SettingData.getLauncherModel(getContext());

        if (createEmptyDb) {
            int workspaceResId = origWorkspaceResId;
            // A caller id of 0 means the resource is chosen here by theme and screen size. Even
            // then, a resource id saved earlier under DEFAULT_WORKSPACE_RESOURCE_ID overrides the
            // computed one.
            if (origWorkspaceResId == 0) {
                if (TextUtils.equals("launcher_model_s10", launcherTheme)) {
                    workspaceResId = 2132148238;
                } else if (TextUtils.equals("launcher_model_ios", launcherTheme)) {
                    workspaceResId = 2132148237;
                } else {
                    workspaceResId = R.xml.default_workspace_normal;
                }
                if (Launcher.isSmallPhone) {
                    if (TextUtils.equals("launcher_model_s10", launcherTheme)) {
                        workspaceResId = 2132148241;
                    } else if (TextUtils.equals("launcher_model_ios", launcherTheme)) {
                        workspaceResId = 2132148240;
                    } else {
                        workspaceResId = R.xml.default_workspace_small_normal;
                    }
                }
                workspaceResId = sp.getInt("DEFAULT_WORKSPACE_RESOURCE_ID", workspaceResId);
            }

            final SharedPreferences.Editor editor = sp.edit();
            editor.remove(LauncherApplication.DISABLE_ALL_APPS ?
                    "EMPTY_DESKTOP_DATABASE_CREATED" :
                    "EMPTY_DATABASE_CREATED");
            editor.putInt("KEY_RECOMMEND_VERSION", 10);
            // A non-zero caller id is saved, so later runs with id 0 reuse the same layout
            // resource.
            if (origWorkspaceResId != 0) {
                editor.putInt("DEFAULT_WORKSPACE_RESOURCE_ID", origWorkspaceResId);
            }

            // In S20 builds the tables are created first, so the XML layout load below has tables
            // to insert into.
            if (Utilities.IS_S20_LAUNCHER) {
                // 先做建表操作
                mOpenHelper.createEmptyDB(mOpenHelper.getWritableDatabase());
            }

            final DynamicGrid dynGrid = LauncherAppState.getInstance(getContext()).getDynamicGrid();
            DeviceProfile mPortraitProfile = dynGrid.getDeviceProfile();
            // Both grids are sized rows x columns from the portrait device profile, so cellY is
            // the first index and cellX the second.
            mOccupied = new boolean[(int) mPortraitProfile.numRows][(int) mPortraitProfile.numColumns];
            mOccupied2 = new boolean[(int) mPortraitProfile.numRows][(int) mPortraitProfile.numColumns];
            // Outside the ios theme and IS_IOS_LAUNCHER, every row except the last two is marked
            // taken on both screens, so seeding fills only the bottom two rows. With 5 rows, that
            // leaves rows 3 and 4 free.
            if (!(TextUtils.equals("launcher_model_ios", launcherTheme)
                        || Utilities.IS_IOS_LAUNCHER)) {
                for (int i = 0; i < mOccupied.length - 2; i++) {
                    for (int j = 0; j < mOccupied[i].length; j++) {
                        mOccupied[i][j] = true;
                        mOccupied2[i][j] = true;
                    }

                }
            }
            // 保留空出
            if (Utilities.IS_CREATIVE_LAUNCHER) {
                // Creative builds free the third row from the bottom of screen 2, so the later
                // bottom-up search there can also use that row.
                Arrays.fill(mOccupied2[mOccupied2.length - 3], false);
            }
            // The last row of screen 1 is reserved. Outside iOS mode, only its first cell is freed
            // again. On a 5x4 grid that is not iOS, findSpaceForItem on screen 1 therefore returns
            // (0,3), (1,3), (2,3), (3,3) and then (0,4), before screen 2 is used.
            Arrays.fill(mOccupied[mOccupied.length - 1], true);
            if (Utilities.IS_IOS_LAUNCHER) {
                mOccupied[mOccupied.length - 2][(int) (mPortraitProfile.numColumns - 1)] = true;
            } else {
                mOccupied[mOccupied.length - 1][0] = false;
            }

            LauncherProvider$DatabaseHelper mOpenHelpers = mOpenHelper;
            LauncherProvider$DatabaseHelper.loadDefaultWorkspace(mOpenHelpers, mOpenHelpers.getWritableDatabase(),
                    workspaceResId);

            LauncherProvider$DatabaseHelper.afterDefaultWorkspaceLoaded(mOpenHelper);
            // The editor holding the cleared first-run flag is committed only after the XML layout
            // has been loaded. If the process dies before this point, the flag survives and the
            // next start seeds again.
            editor.commit();

            // The passes run in a fixed order. Common apps go first, popular apps continue their
            // count, and the system folder pass uses the combined count as its starting cell.
            // resetDefaultWorkspace runs last, so its row moves see every row inserted above.
            if (iconCache != null) {
                // 加载快捷方式
                int iOSCommon = 0;
                if (TextUtils.equals("launcher_model_ios", launcherTheme)) {
                    iOSCommon = loadIOSCommon();
                }
                iOSCommon = loadFavoritedShortcut(iOSCommon, iconCache);
                loadSystemFolder(iOSCommon, iconCache);

                resetDefaultWorkspace(getContext());

                // The apps set aside in sMostUserApps during getFavoritedApps are saved as the
                // compose widget's selection, each tagged with its list index and the current
                // user.
                if (AppUtils.isNotEmptyCollection(sMostUserApps) && COMPOSE_WIDGET_ID > 0) {
                    ArrayList apps = new ArrayList();
                    for (int j = 0; j < sMostUserApps.size(); j++) {
                        FreeStyleAppInfo appInfo = new FreeStyleAppInfo
                                (j, new ComponentKey(sMostUserApps.get(j).componentName,
                                        UserInfo.current()));
                        apps.add(appInfo);
                    }

                    FreeStyleHelper.saveSelectedApps
                            (COMPOSE_WIDGET_ID, getContext(), apps);
                }
            }
        } else if (!sp.getBoolean("UPGRADED_FROM_OLD_DATABASE",false)){
            // After an import, the recovery layout is loaded, with a small-phone variant.
            // Otherwise the existing database is only prepared and nothing is seeded.
            if (sp.getBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", false)) {
                int id = R.xml.default_workspace_recover;
                if (Launcher.isSmallPhone) {
                    id = R.xml.default_workspace_small_recover;
                }
                LauncherProvider$DatabaseHelper mOpenHelpers = mOpenHelper;
                LauncherProvider$DatabaseHelper.loadDefaultWorkspace(mOpenHelpers, mOpenHelpers.getWritableDatabase(), id);
            } else {
                LauncherProvider$DatabaseHelper mOpenHelpers = mOpenHelper;
                LauncherProvider$DatabaseHelper.prepareExistingDatabase(mOpenHelpers, mOpenHelpers.getWritableDatabase());
            }
        }

        // 将“所有应用”添加到Dock拦上
        if (sp.getBoolean("NEED_ADD_ALLAPPS_SHORTCUT", true)) {
            // The flag is cleared before any of the checks below. That makes this a one-time
            // decision even when the method then returns without adding the shortcut.
            sp.edit().putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", false).commit();

            int maxAppCount = AppsCustomizePagedView.ALLAPPS_PAGE_COUNTY;

            // The shortcut layout is only loaded in builds that are neither S10 nor S20, and only
            // under the s10 theme. Other themes return here.
            if (!Utilities.IS_S10_LAUNCHER && !Utilities.IS_S20_LAUNCHER) {
                if (!TextUtils.equals("launcher_model_s10", launcherTheme)) {
                    return;
                }
                int id = R.xml.default_all_apps_shortcut;
                if (TextUtils.equals("launcher_model_s10", launcherTheme)) {
                    id = R.xml.default_all_apps_shortcut_7rows;
                }
                LauncherProvider$DatabaseHelper mOpenHelpers = mOpenHelper;
                LauncherProvider$DatabaseHelper.loadDefaultWorkspace(mOpenHelpers, mOpenHelpers.getWritableDatabase(), id);
            }
        }
    }

    /**
     * Scans rows from the top down and columns left to right, then claims the first free cell by
     * setting it to true. It returns {column, row}, or {-1, -1} when the grid is full. The passed
     * grid is changed, so calling it twice never returns the same cell.
     */
    private static int[] findSpaceForItem(boolean[][] mOccupied_recommend) {
        int[] pos = new int[]{-1, -1};
        for (int i = 0; i < mOccupied_recommend.length; i++) {
            for (int j = 0; j < mOccupied_recommend[i].length; j++) {
                if (!mOccupied_recommend[i][j]) {
                    mOccupied_recommend[i][j] = true;
                    pos[0] = j;
                    pos[1] = i;
                    return pos;
                }
            }
        }

        return pos;
    }



    /**
     * 热门app shortcut 列表
     */
    public static ArrayList<AppInfo> getFavoritedApps(Context mContext, IconCache iconCache) {
        ArrayList<String> favoritePkgs
                = FileUtil.readAssetsRankPkgFile(mContext);
        // 去掉google search
        favoritePkgs.remove("com.google.android.googlequicksearchbox");
        if (favoritePkgs.size() == 0) {
            favoritePkgs.add("com.facebook.katana");
            favoritePkgs.add("com.twitter.android");
            favoritePkgs.add("com.whatsapp");
            favoritePkgs.add("com.tencent.mm");
            favoritePkgs.add("com.tencent.mobileqq");
            favoritePkgs.add("jp.naver.line.android");
            favoritePkgs.add("com.skype.rover");
            favoritePkgs.add("com.kakao.talk");
            favoritePkgs.add("com.instagram.android");
            favoritePkgs.add("com.android.vending");
            favoritePkgs.add("com.google.android.gm");
            favoritePkgs.add("com.evernote");
        }
        int MAX_FAVORITE = Utilities.IS_IOS_LAUNCHER ? 16 : 14;
        ArrayList<AppInfo> result = new ArrayList<AppInfo>();
        PackageManager manager = mContext.getPackageManager();
        for (String fav : favoritePkgs) {
            try {
                final List<ResolveInfo> activities;
                if ((activities = AllAppsList.findActivitiesForPackage(
                        mContext, fav)).size() > 0) {
                    // The cap is checked only when another match is found, so the list returns as
                    // soon as it already holds MAX_FAVORITE entries. For example, with a cap of 14
                    // and a compose widget present, the first 5 matches fill sMostUserApps and the
                    // next 14 fill the result.
                    if (result.size() >= MAX_FAVORITE) {
                        return result;
                    }
                    ResolveInfo resolveInfo = activities.get(0);
                    boolean shouldAddToFavorites = false;
                    if (!TextUtils.equals("com.android.chrome", resolveInfo.activityInfo.packageName)) {
                        // maybe user delete favorite component name from Workspace
                        shouldAddToFavorites = true;
                        if (iconCache.mContext instanceof Launcher) {
                            ComponentName cmpName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                            if (mCommonFavorite.contains(cmpName)) {
                                shouldAddToFavorites = false;
                            }
                        }
                    }

                    if (shouldAddToFavorites) {
                        if (sMostUserFolderId > 0 && sMostUserApps.size() < 8) {
                            AppInfo data = new AppInfo(resolveInfo, iconCache);
                            sMostUserApps.add(data);
                        } else if (COMPOSE_WIDGET_ID > 0 && sMostUserApps.size() < 5) {
                            AppInfo info = new AppInfo(resolveInfo, iconCache);
                            sMostUserApps.add(info);
                        } else {
                            result.add(new AppInfo(resolveInfo, iconCache));
                        }
                    }
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Notifies observers unless the URI's "notify" parameter is set to anything other than "true".
     * An absent parameter therefore means the change is announced.
     */
    private void sendNotify(Uri uri) {
        String notify = uri.getQueryParameter("notify");
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Clears one import flag per call, checking "upgraded" before "first page after import". Once
     * neither flag is set, loadDefaultFavoritesIfNecessary no longer takes its import paths.
     */
    public final synchronized void justRmLoadedOldDbPref() {
        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences("com.model.creative.launcher.prefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (sp.getBoolean("UPGRADED_FROM_OLD_DATABASE",false)) {
            editor = sp.edit();
            editor.remove("UPGRADED_FROM_OLD_DATABASE");
        } else if (sp.getBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", false)) {
            editor = sp.edit();
            editor.remove("LOAD_FIRST_PAGE_AFTER_IMPORT");
        } else {
            return;
        }
        editor.commit();
    }

    public static void markJustLoadedFromOldDb() {
        sJustLoadedFromOldDb = true;
    }

    public final long getNextNewItemId() {
        return mOpenHelper.getNextNewItemId();
    }

    /**
     * Reports whether an old database was just loaded: either import flag in preferences, or the
     * one-shot static flag. That static flag is cleared by this call, so a second call reports
     * only the preference flags.
     */
    public final synchronized boolean justLoadedOldDb() {
        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences("com.model.creative.launcher.prefs",
                Context.MODE_PRIVATE);
        boolean loadedOldDb = sJustLoadedFromOldDb;
        sJustLoadedFromOldDb = false;
        return sp.getBoolean("UPGRADED_FROM_OLD_DATABASE", false)
                || sp.getBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", false)
                || loadedOldDb;
    }

    /**
     * The item and screen id counters live in the helper. These pass-through methods keep external
     * callers and the seeding code on the same counters.
     */
    public final void updateMaxItemId(long itemId) {
        mOpenHelper.updateMaxItemId(itemId);
    }

    public final void updateMaxScreenId(long screenId) {
        mOpenHelper.updateMaxScreenId(screenId);
    }

    public final long getMaxScreenId() {
        return mOpenHelper.getMaxScreenId();
    }

    public final long generateNewItemId() {
        return mOpenHelper.generateNewItemId();
    }

    public final long generateNewScreenId() {
        return mOpenHelper.generateNewScreenId();
    }

    @Override
    public final int bulkInsert(Uri uri, ContentValues[] values) {
        int numValues;
        if (uri.getPathSegments().size() == 1) {
                numValues = values.length;
                String table = uri.getPathSegments().get(0);
                SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                        for (int i = 0; i < numValues; i++) {
                                values[i].put("modified",
                                        System.currentTimeMillis());
                                if (dbInsertAndCheck(db, table, values[i]) < 0) {
                                        return 0;
                                }
                        }
                        db.setTransactionSuccessful();
                } finally {
                        db.endTransaction();
                }
        } else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        sendNotify(uri);
        return values.length;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        String table;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
        } else if (uri.getPathSegments().size() == 2) {
            if (!TextUtils.isEmpty(selection)) {
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
            table = uri.getPathSegments().get(0);
            selection = "_id=" + ContentUris.parseId(uri);
            selectionArgs = null;
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        try {
            count = db.delete(table, selection, selectionArgs);
        } catch (SQLiteReadOnlyDatabaseException ignored) {
        }
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    @Override
    public final String getType(Uri uri) {
        String table;
        String where = null;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
        } else if (uri.getPathSegments().size() == 2) {
            if (!TextUtils.isEmpty(null)) {
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
            table = uri.getPathSegments().get(0);
            where = "_id=" + ContentUris.parseId(uri);
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        return (TextUtils.isEmpty(where) ? "vnd.android.cursor.dir/"
                : "vnd.android.cursor.item/") + table;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (uri.getPathSegments().size() != 1) {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        String table = uri.getPathSegments().get(0);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        values.put("modified", System.currentTimeMillis());
        long rowId = dbInsertAndCheck(db, table, values);
        if (rowId <= 0) {
            return null;
        }
        Uri newUri = ContentUris.withAppendedId(uri, rowId);
        sendNotify(newUri);
        return newUri;
    }

    @Override
    @NonNull
    public final Cursor query(Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        synchronized (this) {
            if (mOpenHelper == null) {
                mOpenHelper = new LauncherProvider$DatabaseHelper(getContext());
            }
        }
        String table;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
        } else if (uri.getPathSegments().size() == 2) {
            if (!TextUtils.isEmpty(selection)) {
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
            table = uri.getPathSegments().get(0);
            selection = "_id=" + ContentUris.parseId(uri);
            selectionArgs = null;
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(table);
        Cursor result = qb.query(mOpenHelper.getWritableDatabase(), projection, selection,
                selectionArgs, null, null, sortOrder);
        // Registering the URI lets the returned cursor be notified when sendNotify runs for that
        // URI.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
        } else if (uri.getPathSegments().size() == 2) {
            if (!TextUtils.isEmpty(selection)) {
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
            table = uri.getPathSegments().get(0);
            selection = "_id=" + ContentUris.parseId(uri);
            selectionArgs = null;
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        values.put("modified", System.currentTimeMillis());
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        try {
            int count = db.update(table, values, selection, selectionArgs);
            if (count > 0) {
                sendNotify(uri);
            }
            return count;
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Rebuilds mCommonFavorite by running the same common-app and popular-app passes used during
     * seeding. Those passes also claim grid cells and insert rows as they go, so the occupancy
     * grids must already exist when this is called.
     */
    public final void getCommonComponentName(IconCache iconCache) {
        mCommonFavorite.clear();
        loadFavoritedShortcut(loadIOSCommon(), iconCache);
    }
}
