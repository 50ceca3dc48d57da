/*
 * Keeps the launcher's SQLite desktop database: it creates the item and screen tables, hands out
 * new ids from two running counters, and fills the tables from an XML layout. The constructor
 * opens the database, which runs onCreate on first use, and then seeds the counters from the
 * highest stored ids. loadDefaultWorkspace walks the layout, and each row takes its id from
 * generateNewItemId through addRow; desktop page numbers are gathered in sorted order and given
 * screen rows. afterDefaultWorkspaceLoaded or prepareExistingDatabase then brings the screen rows
 * and counters in line with the stored items. Table names are read from LauncherProvider's static
 * fields at each call.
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

/**
 * The desktop database of LauncherProvider: creates the favorites and workspaceScreens tables,
 * hands out item and screen ids, and fills the tables from a default layout (res/xml).
 */
class LauncherProvider$DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "Launcher.DatabaseHelper";
    static final String DATABASE_NAME = "launcher.db";
    private static final int DATABASE_VERSION = 1;

    private final Context mContext;
    private long mMaxItemId = -1;
    private long mMaxScreenId = -1;

    LauncherProvider$DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        // The ids go on from the highest ones in the tables.
        if (mMaxItemId == -1) {
            mMaxItemId = initializeMaxId(getWritableDatabase(), LauncherProvider.TABLE_FAVORITES);
        }
        // On a brand-new database, onCreate has already set this counter to 0, so the test fails
        // and the counter stays 0. On an existing database it is still -1 and is read from the
        // table.
        if (mMaxScreenId == -1) {
            mMaxScreenId = initializeMaxId(getWritableDatabase(), LauncherProvider.TABLE_WORKSPACE_SCREENS);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The constructor replaces the item counter right after this runs. The screen counter
        // keeps the 0 set here.
        mMaxItemId = 1;
        mMaxScreenId = 0;
        createEmptyDB(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates both tables and marks the database as new, so the first load writes the default layout. */
    void createEmptyDB(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a database that already has the tables. The columns
        // match the names in LauncherSettings.Favorites.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LauncherProvider.TABLE_FAVORITES + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "title TEXT,"
                + "intent TEXT,"
                + "container INTEGER,"
                + "screen INTEGER,"
                + "cellX INTEGER,"
                + "cellY INTEGER,"
                + "spanX INTEGER,"
                + "spanY INTEGER,"
                + "itemType INTEGER,"
                + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                + "appWidgetProvider TEXT,"
                + "iconType INTEGER,"
                + "iconPackage TEXT,"
                + "iconResource TEXT,"
                + "icon BLOB,"
                + "modified INTEGER NOT NULL DEFAULT 0"
                + ");");
        // _id is the page number that favorites rows store in their screen column, and screenRank
        // orders the pages.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LauncherProvider.TABLE_WORKSPACE_SCREENS + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "screenRank INTEGER,"
                + "modified INTEGER NOT NULL DEFAULT 0"
                + ");");
        // The flag is set only after both CREATE statements have succeeded.
        setFlagEmptyDbCreated();
    }

    private void setFlagEmptyDbCreated() {
        // commit() writes synchronously, so the flag is stored before this returns. The key
        // follows the same DISABLE_ALL_APPS switch that selects the table names.
        SharedPreferences sp = mContext.getSharedPreferences("com.model.creative.launcher.prefs", Context.MODE_PRIVATE);
        sp.edit().putBoolean(LauncherApplication.DISABLE_ALL_APPS
                ? "EMPTY_DESKTOP_DATABASE_CREATED" : "EMPTY_DATABASE_CREATED", true).commit();
    }

    /**
     * Returns the highest _id, or 0 for an empty or unreadable table; a missing table is logged
     * rather than thrown. Example: rows with ids 3, 7 and 12 give 12, so the next
     * generateNewItemId returns 13. Because the result is never negative, the generate methods
     * will not throw afterwards.
     */
    private static long initializeMaxId(SQLiteDatabase db, String table) {
        long id = -1;
        try (Cursor c = db.rawQuery("SELECT MAX(_id) FROM " + table, null)) {
            if (c != null && c.moveToNext()) {
                id = c.getLong(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "No table " + table, e);
        }
        return Math.max(id, 0);
    }

    /**
     * -1 means no value has been read yet. Otherwise the counter is bumped before it is returned,
     * so ids are handed out in strictly increasing order.
     */
    long generateNewItemId() {
        if (mMaxItemId < 0) {
            throw new RuntimeException("Error: max item id was not initialized");
        }
        mMaxItemId += 1;
        return mMaxItemId;
    }

    /**
     * Looks at the next id without reserving it, so a later generateNewItemId returns the same
     * value.
     */
    long getNextNewItemId() {
        return mMaxItemId + 1;
    }

    /**
     * Stores id + 1 as the current maximum. For example, updateMaxItemId(10) makes the next
     * generateNewItemId return 12.
     */
    void updateMaxItemId(long id) {
        mMaxItemId = id + 1;
    }

    long generateNewScreenId() {
        if (mMaxScreenId < 0) {
            throw new RuntimeException("Error: max screen id was not initialized");
        }
        mMaxScreenId += 1;
        return mMaxScreenId;
    }

    long getMaxScreenId() {
        return mMaxScreenId;
    }

    /**
     * Unlike updateMaxItemId, this stores the value as given, so the next generated screen id is
     * maxScreenId + 1.
     */
    void updateMaxScreenId(long maxScreenId) {
        mMaxScreenId = maxScreenId;
    }

    /**
     * True when the intent would open the system's chooser: the best match is the resolver
     * rather than one of the activities that can handle it.
     */
    static boolean wouldLaunchResolverActivity(ResolveInfo resolved, List<ResolveInfo> appList) {
        // A null resolution counts as "no chooser". An empty appList with a non-null resolution
        // returns true, because nothing in it matches the resolved activity.
        if (resolved == null || resolved.activityInfo == null) {
            return false;
        }
        for (ResolveInfo info : appList) {
            if (info.activityInfo.name.equals(resolved.activityInfo.name)
                    && info.activityInfo.packageName.equals(resolved.activityInfo.packageName)) {
                return false;
            }
        }
        return true;
    }

    /** The one system app among the activities, or null when there is none or more than one. */
    static ResolveInfo getSingleSystemActivity(PackageManager packageManager, List<ResolveInfo> appList) {
        // A second system app makes the result null, and so does any package that cannot be looked
        // up. An empty list also returns null.
        ResolveInfo systemResolve = null;
        for (ResolveInfo info : appList) {
            try {
                ApplicationInfo ai = packageManager.getApplicationInfo(info.activityInfo.packageName, 0);
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    if (systemResolve != null) {
                        return null;
                    }
                    systemResolve = info;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "Unable to get info about resolve results", e);
                return null;
            }
        }
        return systemResolve;
    }

    /**
     * Adds the items of a default layout (res/xml: favorite, shortcut, folder elements) to the
     * favorites table, and a screen row for each page they use. Returns the number of items. Each
     * app goes into LauncherProvider.mCommonFavorite, so the generated icons that follow skip it.
     */
    static int loadDefaultWorkspace(LauncherProvider$DatabaseHelper helper, SQLiteDatabase db, int workspaceResourceId) {
        // Only desktop page numbers go into screenIds. Because it is a TreeSet, duplicates
        // collapse and pages come out in ascending order. For example, screens 3, 1 and 3 become
        // rows 1→rank 0 and 3→rank 1.
        Context context = helper.mContext;
        PackageManager pm = context.getPackageManager();
        TreeSet<Long> screenIds = new TreeSet<>();
        int count = 0;
        try (XmlResourceParser parser = context.getResources().getXml(workspaceResourceId)) {
            // While a folder element is open, folderId is its row id and folderDepth is its XML
            // depth. -1 means no folder is open.
            long folderId = -1;
            int folderDepth = -1;
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Only the folder's own end tag sits at folderDepth; its children close one level
                // deeper. Later items therefore go back to the desktop or hotseat.
                if (type == XmlPullParser.END_TAG && parser.getDepth() == folderDepth) {
                    folderId = -1;
                    folderDepth = -1;
                    continue;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (!"favorite".equals(name) && !"shortcut".equals(name) && !"folder".equals(name)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // Children of a folder take the folder as their container and screen 0, and add no
                // page.
                if (folderId > 0) {
                    values.put("container", folderId);
                    values.put("screen", 0);
                } else {
                    String container = parser.getAttributeValue(null, "container");
                    // Without a container attribute, the item goes on the desktop (-100).
                    values.put("container", container != null ? Long.parseLong(container) : LauncherSettings.Favorites.CONTAINER_DESKTOP);
                    // Outside a folder the screen attribute is required. If it is absent,
                    // parseLong throws, the catch below ends parsing, and the rest of the layout
                    // is skipped.
                    long screen = Long.parseLong(parser.getAttributeValue(null, "screen"));
                    values.put("screen", screen);
                    // Pages are recorded only for desktop items, since other containers such as
                    // the hotseat are not workspace pages.
                    if (container == null || Long.parseLong(container) == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                        screenIds.add(screen);
                    }
                }
                // Missing positions default to cell 0,0, and missing spans default to 1×1.
                values.put("cellX", parser.getAttributeIntValue(null, "x", 0));
                values.put("cellY", parser.getAttributeIntValue(null, "y", 0));
                values.put("spanX", parser.getAttributeIntValue(null, "spanX", 1));
                values.put("spanY", parser.getAttributeIntValue(null, "spanY", 1));
                long id;
                if ("folder".equals(name)) {
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    // A title given as a string resource is resolved; otherwise the attribute's
                    // literal text is used.
                    values.put("title", titleRes != 0 ? context.getString(titleRes) : parser.getAttributeValue(null, "title"));
                    values.put("itemType", LauncherSettings.Favorites.ITEM_TYPE_FOLDER);
                    id = addRow(helper, db, values);
                    // A folder opens only if its row was inserted. If the insert failed, its
                    // children are read as top-level items and need their own screen attribute.
                    if (id > 0) {
                        folderId = id;
                        folderDepth = parser.getDepth();
                        count++;
                    }
                    continue;
                }
                Intent intent = resolveIntent(pm, parser);
                if (intent == null) {
                    continue;
                }
                // Flags 0 means the activity must resolve as it is; entries whose app is not
                // installed are skipped without error.
                ResolveInfo ri = pm.resolveActivity(intent, 0);
                if (ri == null || ri.activityInfo == null) {
                    continue;
                }
                ActivityInfo ai = ri.activityInfo;
                // The stored intent is pinned to the activity that actually resolved, so it no
                // longer depends on the original URI or component.
                intent.setComponent(new ComponentName(ai.packageName, ai.name));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                values.put("intent", intent.toUri(0));
                values.put("title", ai.loadLabel(pm).toString());
                // Favorite and shortcut elements are both stored as application items.
                values.put("itemType", LauncherSettings.Favorites.ITEM_TYPE_APPLICATION);
                if (addRow(helper, db, values) > 0) {
                    count++;
                    // Only rows that were actually inserted are recorded.
                    LauncherProvider.mCommonFavorite.add(intent.getComponent());
                }
            }
        } catch (Exception e) {
            // Rows inserted before the failure stay in place. The screen loop below still runs,
            // for the pages gathered so far.
            Log.w(TAG, "Got exception parsing favorites.", e);
        }
        // Ranks run from 0 in ascending page order. rank++ moves on for every page, including
        // pages that already have a row.
        int rank = 0;
        for (long screenId : screenIds) {
            addScreenIfMissing(helper, db, screenId, rank++);
        }
        return count;
    }

    /** The intent of a favorite: its packageName/className, or its uri. */
    private static Intent resolveIntent(PackageManager pm, XmlResourceParser parser) {
        String packageName = parser.getAttributeValue(null, "packageName");
        String className = parser.getAttributeValue(null, "className");
        // An explicit package and class take precedence over any uri attribute.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(packageName, className));
        }
        String uri = parser.getAttributeValue(null, "uri");
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            List<ResolveInfo> apps = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo resolved = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // When the system would show a chooser, the favorite falls back to the single system
            // app that can handle it. If there is none, or more than one, the favorite is dropped.
            if (wouldLaunchResolverActivity(resolved, apps)) {
                resolved = getSingleSystemActivity(pm, apps);
                if (resolved == null) {
                    return null;
                }
            }
            if (resolved == null) {
                return null;
            }
            // The resolved package's launcher entry replaces the parsed intent when one exists.
            // The caller resolves the returned intent again and pins the component.
            Intent launch = pm.getLaunchIntentForPackage(resolved.activityInfo.packageName);
            return launch != null ? launch : intent;
        } catch (Exception e) {
            Log.w(TAG, "Unable to add favorite: " + uri, e);
            return null;
        }
    }

    private static long addRow(LauncherProvider$DatabaseHelper helper, SQLiteDatabase db, ContentValues values) {
        // The id is taken before the insert, so a failed insert leaves a gap in the ids. Callers
        // treat -1 as failure.
        long id = helper.generateNewItemId();
        values.put("_id", id);
        return LauncherProvider.insertItem(db, LauncherProvider.TABLE_FAVORITES, values) < 0 ? -1 : id;
    }

    /**
     * An existing row is left as it is, rank included, so a page that is already present keeps its
     * position.
     */
    private static void addScreenIfMissing(LauncherProvider$DatabaseHelper helper, SQLiteDatabase db, long screenId, int rank) {
        try (Cursor c = db.query(LauncherProvider.TABLE_WORKSPACE_SCREENS, null, "_id = ?",
                new String[]{String.valueOf(screenId)}, null, null, null)) {
            if (c.getCount() > 0) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("_id", screenId);
        values.put("screenRank", rank);
        db.insert(LauncherProvider.TABLE_WORKSPACE_SCREENS, null, values);
        // Keeps the screen counter at or above every stored page, so generateNewScreenId does not
        // hand out an id that is already used.
        if (screenId > helper.mMaxScreenId) {
            helper.mMaxScreenId = screenId;
        }
    }

    /**
     * After the default layout, the first two pages exist (the generated icons go to pages 1 and
     * 2), ranked in the order of their ids.
     */
    static void afterDefaultWorkspaceLoaded(LauncherProvider$DatabaseHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Pages 1 and 2 are created if absent. Their ranks here are temporary, because the loop
        // below re-ranks every row.
        addScreenIfMissing(helper, db, 1, 0);
        addScreenIfMissing(helper, db, 2, 1);
        ArrayList<Long> ids = new ArrayList<>();
        try (Cursor c = db.query(LauncherProvider.TABLE_WORKSPACE_SCREENS, new String[]{"_id"}, null, null,
                null, null, "_id")) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        // Ranks follow ascending _id order. For example, ids 1, 2 and 5 get ranks 0, 1 and 2,
        // whatever ranks they had before.
        for (int rank = 0; rank < ids.size(); rank++) {
            ContentValues values = new ContentValues();
            values.put("screenRank", rank);
            db.update(LauncherProvider.TABLE_WORKSPACE_SCREENS, values, "_id = ?", new String[]{String.valueOf(ids.get(rank))});
        }
        // The item counter is re-read from the table so it covers every row the layout inserted.
        helper.mMaxItemId = initializeMaxId(db, LauncherProvider.TABLE_FAVORITES);
    }

    /**
     * An existing database read again (no default layout): the id counters follow its rows, and
     * every page that holds items has a screen row.
     */
    static void prepareExistingDatabase(LauncherProvider$DatabaseHelper helper, SQLiteDatabase db) {
        helper.mMaxItemId = initializeMaxId(db, LauncherProvider.TABLE_FAVORITES);
        helper.mMaxScreenId = initializeMaxId(db, LauncherProvider.TABLE_WORKSPACE_SCREENS);
        TreeSet<Long> screens = new TreeSet<>();
        // Collects the distinct page numbers that desktop items use.
        try (Cursor c = db.rawQuery("SELECT DISTINCT screen FROM " + LauncherProvider.TABLE_FAVORITES
                + " WHERE container = ?", new String[]{String.valueOf(LauncherSettings.Favorites.CONTAINER_DESKTOP)})) {
            while (c.moveToNext()) {
                screens.add(c.getLong(0));
            }
        }
        // New ranks start after the existing row count, and rank++ moves on for every page in the
        // set. For example, with 3 rows present and pages {0, 1, 4}, pages 0 and 1 use up ranks 3
        // and 4 as existing rows, so page 4 is added with rank 5.
        int rank = (int) countScreens(db);
        for (long screenId : screens) {
            addScreenIfMissing(helper, db, screenId, rank++);
        }
    }

    private static long countScreens(SQLiteDatabase db) {
        return android.database.DatabaseUtils.queryNumEntries(db, LauncherProvider.TABLE_WORKSPACE_SCREENS);
    }
}
