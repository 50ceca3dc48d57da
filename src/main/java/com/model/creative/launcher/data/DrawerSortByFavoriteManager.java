/*
 * Records which apps are launched and ranks them for the app drawer, using a small SQLite table
 * that holds a launch count and a last-access time per component. Launches join an in-memory queue
 * through insertOrUpdate(ComponentName); once more than three are queued, a background task writes
 * them to the table and rebuilds the cached lists. Readers get recents ordered by last access, a
 * count-ordered list that getComparator uses, and a favorites list that, on API 22 builds with
 * usage access granted, comes from system usage statistics instead. Each cached list is guarded by
 * synchronizing on itself, and passing -1 to the recents methods forces a reload from the table
 * and removes the size cap.
 */
package com.model.creative.launcher.data;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.helper.LauncherUtils2;
import app.launcher.apps.ApiCompat;
import app.util6.AppUtils;
import executors.ExecutorHolder;

import com.model.creative.launcher.AllAppsList;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.util.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class DrawerSortByFavoriteManager {
    /**
     * Owns the database file at schema version 1; every query in the manager goes through the
     * single instance held in mHelper.
     */
    static final class FavoriteSortDBHelper extends SQLiteOpenHelper {
        public FavoriteSortDBHelper(Context context) {
            super(context, "sort_favorite.db", null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // Each row is one component: count is how many times it was recorded and lastAccess is
            // a System.currentTimeMillis value written by insertOrUpdate. The installed column is
            // always written as 1 and is read without being kept.
            db.execSQL("create table if not exists favorite (_id integer not null primary key autoincrement, componentname text not null, package text not null, installed int not null, count int not null, lastAccess int not null );");
            // The index on componentname serves getSortFavorite(String), which looks up a row by
            // that column on every recorded launch.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_component_name on favorite (componentname);");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops all stored counts and access times and starts again with an
            // empty table.
            db.execSQL("DROP TABLE IF EXISTS favorite");
            onCreate(db);
            db.execSQL("CREATE INDEX IF NOT EXISTS index_component_name on favorite (componentname);");
        }
    }

    /**
     * Holds one table row, or a package-only entry built from usage statistics or from a pending
     * launch, in which case mComponentName stays null.
     */
    public static final class SortFavorite {
        public int _id;
        public String mComponentName;
        public int mCount;
        public long mLastAccess;
        public String mPackage;

        /**
         * Matches by component name when both sides have one; otherwise by package, falling back
         * to identity when this entry has no package. Entries from usage statistics have only a
         * package, so list.contains on them compares packages.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (!(obj instanceof SortFavorite)) return false;
            if (!TextUtils.isEmpty(this.mComponentName) && !TextUtils.isEmpty(((SortFavorite) obj).mComponentName)) {
                return TextUtils.equals(this.mComponentName, ((SortFavorite) obj).mComponentName);
            }
            if (TextUtils.isEmpty(this.mPackage)) {
                return super.equals(obj);
            }
            return TextUtils.equals(this.mPackage, ((SortFavorite) obj).mPackage);
        }
    }

    private final Context mContext;
    private final FavoriteSortDBHelper mHelper;
    /**
     * Set to true after each background flush in insertOrUpdate; nothing in this class sets it
     * back to false.
     */
    public boolean isInsertOrUpdate = false;
    /**
     * Queue of launched ComponentNames, which may include null, that are not yet written to the
     * table; lock on the list itself before touching it.
     */
    private final ArrayList mShouldInsertItemList = new ArrayList();
    /**
     * Cache of component strings ordered by lastAccess, newest first; filled only when empty.
     */
    private final ArrayList<String> mRecentAppsStr = new ArrayList<>();
    /**
     * Cache of component strings ordered by count, ascending, so the most launched component is
     * last.
     */
    private final ArrayList<String> mMoreUseApps = new ArrayList<>();
    /**
     * Component string to lastAccess time, filled together with temps, which keeps the same
     * components in newest-first order; both are guarded by this map's lock.
     */
    private final HashMap<String, Long> mRecentAppMap = new HashMap<>();
    private final ArrayList<String> temps = new ArrayList<>();
    private static DrawerSortByFavoriteManager sInstance;

    /**
     * Adds one package-only entry per recently used package that also appears in allAppsList.
     * Packages are joined into a single ";;"-delimited string so a membership test matches whole
     * names only.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private static void addAppUsageFrequentApps(Context app, ArrayList<SortFavorite> listtmp, AllAppsList allAppsList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < allAppsList.data.size(); i++) {
            if (allAppsList.data.get(i).componentName != null) {
                sb.append(allAppsList.data.get(i).componentName.getPackageName()).append(";;");
            }
        }
        // For packages a and b the string becomes ";;a;;b;;", so searching for ";;a;;" cannot
        // match a package named ab.
        String apps = ";;" + sb;
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar mCalendar = Calendar.getInstance();
        long end = mCalendar.getTimeInMillis();
        // Adding to DAY_OF_WEEK shifts the date by days, so begin is fifteen days before end.
        mCalendar.add(Calendar.DAY_OF_WEEK, -15);
        long begin = mCalendar.getTimeInMillis();
        List<UsageStats> items = ApiCompat.queryUsageStats(usm, begin, end);
        if (items != null && items.size() > 0) {
            for (UsageStats usageStats : items) {
                String packageName = usageStats.getPackageName();
                final SortFavorite favorite = new SortFavorite();
                favorite.mPackage = packageName;
                // Skips empty package names, the "android" system package and any package not in
                // the drawer list.
                if (apps.contains(";;" + favorite.mPackage + ";;") && !TextUtils.isEmpty(favorite.mPackage) && !TextUtils.equals(favorite.mPackage, "android")) {
                    ApiCompat.getFirstTimeStamp(usageStats);
                    ApiCompat.getLastTimeUsed(usageStats);
                    ApiCompat.getLastTimeStamp(usageStats);
                    favorite.mLastAccess = usageStats.getLastTimeStamp();
                    // Both the last time stamp and the last time used must fall inside the window;
                    // contains relies on SortFavorite.equals, so a package reported more than once
                    // is added once.
                    if (favorite.mLastAccess > begin && usageStats.getLastTimeUsed() > begin
                            && !listtmp.contains(favorite)) {
                        listtmp.add(favorite);
                    }
                }
            }
        }
    }

    /**
     * Returns the first row whose componentname matches, or null when none does; insertOrUpdate
     * uses the result to choose between insert and update.
     */
    private SortFavorite getSortFavorite(String componentName) {
        SortFavorite sortFavorite = null;
        Cursor query = mHelper.getWritableDatabase().query("favorite", null, "componentname=?", new String[]{componentName}, null, null, null);
        if (query != null && query.moveToFirst()) {
            int indexid = query.getColumnIndex("_id");
            int indexcomponename = query.getColumnIndex("componentname");
            int indexpackage = query.getColumnIndex("package");
            int indexinstalled = query.getColumnIndex("installed");
            int indexcount = query.getColumnIndex("count");
            int indexlastaccess = query.getColumnIndex("lastAccess");
            sortFavorite = new SortFavorite();
            sortFavorite._id = query.getInt(indexid);
            sortFavorite.mComponentName = query.getString(indexcomponename);
            sortFavorite.mPackage = query.getString(indexpackage);
            sortFavorite.mCount = query.getInt(indexcount);
            query.getInt(indexinstalled);
            sortFavorite.mLastAccess = ((long) query.getInt(indexlastaccess));
        }
        if (query != null) {
            query.close();
        }
        return sortFavorite;
    }

    /**
     * Runs on a background executor and deletes every row for the package, so all of its
     * components are removed at once. Errors are ignored and the in-memory caches are not touched
     * here.
     */
    public final void deleteItemFromDB(final String pkg) {
        ExecutorHolder.execute(() -> {
            try {
                DrawerSortByFavoriteManager.this.getHelper(DrawerSortByFavoriteManager.this).getWritableDatabase().delete("favorite", "package=?", new String[]{pkg});
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Returns component strings: pending launches first, newest first, then the cached table
     * order, without duplicates and capped at size; -1 means reload the cache and return
     * everything.
     */
    public final ArrayList getRecentsFavoriteList(int size) {
        ArrayList recents = new ArrayList();
        synchronized (mRecentAppsStr) {
            if (size == -1) {
                mRecentAppsStr.clear();
            }
            if (mRecentAppsStr.size() <= 0) {
                Cursor c = null;
                try {
                    c = mHelper.getReadableDatabase().query("favorite", new String[]{"componentname"}, null, null, null, null, "lastAccess DESC");
                    int componentIndex = c.getColumnIndex("componentname");
                    if (c.moveToFirst()) {
                        do {
                            recents.add(c.getString(componentIndex));
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Exception ignored) {
                        }
                    }
                }

                mRecentAppsStr.addAll(recents);
            }
        }
        ArrayList fixedRecents = new ArrayList();
        synchronized (mShouldInsertItemList) {
            try {
                if (mShouldInsertItemList.size() > 0) {
                    ArrayList itemList = new ArrayList(mShouldInsertItemList);
                    // Walking the queue backwards puts the most recent launch first, since
                    // launches are appended at the end.
                    for (int i = itemList.size() - 1; i >= 0; i--) {
                        ComponentName component = (ComponentName) itemList.get(i);
                        if (component == null) continue;
                        fixedRecents.add(component.flattenToString());

                    }
                }
            } catch (Exception ignored) {
            }
        }
        fixedRecents.addAll(mRecentAppsStr);
        ArrayList<String> newFixedRecents = new ArrayList<>();
        // Example: queue [X, Y], table [Y, Z], size 2 gives [Y, X, Y, Z] before de-duplication and
        // [Y, X] after, returned as soon as the cap is reached.
        for (int i = 0; i < fixedRecents.size(); i++) {
            String flattenComponent = (String) fixedRecents.get(i);
            if (!newFixedRecents.contains(flattenComponent)) {
                if (newFixedRecents.size() < size || size == -1) {
                    newFixedRecents.add(flattenComponent);
                } else {
                    return newFixedRecents;
                }
            }
        }
        return newFixedRecents;
    }

    /**
     * Returns a copy of the count-ordered cache, loading it from the table only when it is empty;
     * callers that want fresh data clear mMoreUseApps under its lock first.
     */
    public final ArrayList getSortFavoriteList() {
        ArrayList simpleComponentNames;
        synchronized (mMoreUseApps) {
            simpleComponentNames = new ArrayList();
            if (mMoreUseApps.size() <= 0) {
                Cursor c = null;
                try {
                    c = mHelper.getWritableDatabase().query("favorite", new String[]{"componentname", "count"}, null, null, null,
                            null, "count ASC");
                    int indexcomponent = c.getColumnIndex("componentname");
                    if (c.moveToFirst()) {
                        do {
                            mMoreUseApps.add(c.getString(indexcomponent));
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            simpleComponentNames.addAll(mMoreUseApps);
        }
        return simpleComponentNames;
    }

    /**
     * Queues a launch, null included, and records non-null ones with NewInstallAppHelper. The size
     * check counts the entry just added, so the fourth queued launch starts a flush.
     */
    public final void insertOrUpdate(ComponentName comp) {
        synchronized (mShouldInsertItemList) {
            mShouldInsertItemList.add(comp);
        }
        if (comp != null) {
            NewInstallAppHelper.getInstance().insertComponent(comp.flattenToString());
        }
        // Once more than three launches are queued, write them to the database and reload the caches
        if (mShouldInsertItemList.size() > 3) {
            ExecutorHolder.execute(new Runnable() {
                @Override
                public final void run() {
                    ArrayList pending;
                    // Copies and clears the queue under its lock so launches that arrive during
                    // the writes stay queued for the next flush.
                    synchronized (getShouldInsertItemList(DrawerSortByFavoriteManager.this)) {
                        pending = new ArrayList(DrawerSortByFavoriteManager.getShouldInsertItemList(DrawerSortByFavoriteManager.this));
                        getShouldInsertItemList(DrawerSortByFavoriteManager.this).clear();
                    }
                    for (ComponentName componentName : (ArrayList<ComponentName>) pending) {
                        if (componentName == null) continue;
                        insertOrUpdateByName(DrawerSortByFavoriteManager.this, componentName.flattenToString(), componentName.getPackageName());
                    }
                    // The time map and its order list are only emptied here;
                    // getRecentsFavoriteListTimes reloads them the next time it finds the map
                    // empty.
                    synchronized (getRecentAppMap(DrawerSortByFavoriteManager.this)) {
                        getRecentAppMap(DrawerSortByFavoriteManager.this).clear();
                        getTemps(DrawerSortByFavoriteManager.this).clear();
                    }
                    // Passing -1 clears and reloads the recents cache from the rows just written.
                    DrawerSortByFavoriteManager.this.getRecentsFavoriteList(-1);
                    synchronized (getMoreUseApps(DrawerSortByFavoriteManager.this)) {
                        getMoreUseApps(DrawerSortByFavoriteManager.this).clear();
                        DrawerSortByFavoriteManager.this.getSortFavoriteList();
                    }
                    isInsertOrUpdate = true;
                    // Tells this package's own receivers that the drawer library should refresh.
                    if (Utilities.IS_OS14_LAUNCHER) {
                        Intent intent = new Intent("action_refresh_library");
                        intent.setPackage(getContext(DrawerSortByFavoriteManager.this).getPackageName());
                        getContext(DrawerSortByFavoriteManager.this).sendBroadcast(intent);
                    }
                }
            });
        }
    }

    /**
     * Adds a row with count 1 for a new component, or raises count by one and resets lastAccess
     * for a known one; returns false when the insert fails, the update reports a negative count,
     * or an exception is thrown.
     */
    private boolean insertOrUpdate(String componentName, String pkgName) {
        try {
            final SortFavorite sortFavorite = getSortFavorite(componentName);
            final ContentValues contentValues = new ContentValues();
            long count = 1;
            if (sortFavorite == null) {
                contentValues.put("componentname", componentName);
                contentValues.put("package", pkgName);
                contentValues.put("installed", 1);
                contentValues.put("count", 1);
                contentValues.put("lastAccess", System.currentTimeMillis());
                if (mHelper.getWritableDatabase().insert("favorite", null, contentValues) == -1) {
                    count = 0;
                }

            } else {
                // Example: a stored row with count 4 is updated to count 5 with the current time.
                contentValues.put("count", sortFavorite.mCount + 1);
                contentValues.put("lastAccess", System.currentTimeMillis());
                if (mHelper.getWritableDatabase().update("favorite", contentValues, "_id=?", new String[]{String.valueOf(sortFavorite._id)}) < 0) {
                    count = 0;
                }
            }
            return count != 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * On API 22 builds with usage access, returns the usage-statistics entries whenever there are
     * any. Otherwise it reads the table newest first, keeps rows from the last five days, appends
     * pending launches whose package is missing, and writes those to the table.
     */
    public final ArrayList getSortFavorite(AllAppsList allAppsList) {
        ArrayList sortFavoriteList = new ArrayList();
        if (LauncherUtils2.isApi22 && AppUtil.checkAppUsagePermission(LauncherApplication.getContext())) {
            try {
                addAppUsageFrequentApps(LauncherApplication.getContext(), sortFavoriteList, allAppsList);
            } catch (Exception ignored) {
            }
        }
        Cursor cursor = null;
        if (sortFavoriteList.size() > 0) {
            return sortFavoriteList;
        }
        try {
            cursor = mHelper.getReadableDatabase().query("favorite", null, null, null, null, null, "lastAccess DESC");
            while (cursor != null) {
                if (!cursor.moveToNext()) {
                    break;
                }
                {
                    SortFavorite favorite = new SortFavorite();
                    favorite._id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    favorite.mComponentName = cursor.getString(cursor.getColumnIndexOrThrow("componentname"));
                    favorite.mPackage = cursor.getString(cursor.getColumnIndexOrThrow("package"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("installed"));
                    favorite.mCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                    favorite.mLastAccess = cursor.getLong(cursor.getColumnIndexOrThrow("lastAccess"));
                    // Keep only entries used within the last five days
                    long overTime = AppUtils.getCurrentTime() - favorite.mLastAccess;
                    // Integer division truncates each step, so a gap of 5 days 23 hours counts as
                    // 5 and is kept, while 6 days is dropped.
                    if ((((overTime / 1000) / 60) / 60) / 24 <= 5) {
                        sortFavoriteList.add(favorite);
                    }
                }
            }
            ArrayList mSortFavoriteList = new ArrayList();
            int i;
            if (sortFavoriteList.size() > 0) {
                for (i = 0; i < sortFavoriteList.size(); i++) {
                    // Only packages are compared below, so a pending launch of another activity in
                    // a stored package is not added.
                    mSortFavoriteList.add(((SortFavorite) sortFavoriteList.get(i)).mPackage);
                }
            }
            ArrayList mShouldInsertItemList = this.mShouldInsertItemList;
            boolean written = false;
            synchronized (mShouldInsertItemList) {
                if (mShouldInsertItemList.size() > 0) {
                    for (i = 0; i < mShouldInsertItemList.size(); i++) {
                        ComponentName itemComponent = (ComponentName) mShouldInsertItemList.get(i);
                        // Pending launches are added when the database list is empty, or when their
                        // package is not already in it. Each one added is also written to the database
                        // here and, once stored, taken out of the queue.
                        if (mSortFavoriteList.size() <= 0 || !(itemComponent == null || mSortFavoriteList.contains(itemComponent.getPackageName()))) {
                            SortFavorite favorite = new SortFavorite();
                            favorite.mPackage = itemComponent.getPackageName();
                            sortFavoriteList.add(favorite);
                            if (insertOrUpdate(itemComponent.flattenToString(), itemComponent.getPackageName())) {
                                // Decrementing i after removal keeps the loop on the element that
                                // slid into this index.
                                mShouldInsertItemList.remove(i--);
                                written = true;
                            }
                        }
                    }
                }
            }
            // Rows written here would otherwise be missing from the caches, so both recents caches
            // and the count cache are reloaded.
            if (written) {
                getRecentsFavoriteList(-1);
                getRecentsFavoriteListTimes(-1);
                synchronized (mMoreUseApps) {
                    mMoreUseApps.clear();
                    getSortFavoriteList();
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return sortFavoriteList;
    }

    private DrawerSortByFavoriteManager(Context context) {
        // Keeping the application context lets the singleton outlive any activity that first asks
        // for it.
        mContext = context.getApplicationContext();
        mHelper = new FavoriteSortDBHelper(mContext);
    }

    /**
     * Creates the single instance on first call; later calls ignore their context argument.
     */
    public static DrawerSortByFavoriteManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DrawerSortByFavoriteManager(context);
        }
        return sInstance;
    }

    /**
     * Orders items by their position in the count-ordered list, taken once when the comparator is
     * made: a later index, meaning more launches, sorts first. Components not in the list get
     * index -1 and sort after all listed ones; equal indexes fall back to the app-name comparator.
     */
    public final Comparator<ItemInfo> getComparator() {
        ArrayList sortFavoriteList = getSortFavoriteList();
        return (ItemInfo lhs, ItemInfo rhs) -> {
            String first = lhs.componentName.flattenToString();
            String second = rhs.componentName.flattenToString();
            int firstIndex = sortFavoriteList.indexOf(first);
            int secondIndex = sortFavoriteList.indexOf(second);
            // Example: with list [a, b], a has index 0 and b index 1, so b sorts before a.
            if (firstIndex > secondIndex) {
                return -1;
            } else if (firstIndex < secondIndex) {
                return 1;
            } else {
                return LauncherModel.getAppNameComparator().compare(lhs, rhs);
            }
        };
    }

    /**
     * Like getRecentsFavoriteList but also returns a map of component string to access time; the
     * list order and the size rule match that method, except that reaching the cap ends the loop.
     */
    public final Pair<HashMap<String, Long>, ArrayList<String>> getRecentsFavoriteListTimes(int size) {
        HashMap<String, Long> timesList = new HashMap<>();
        ArrayList<String> recents = new ArrayList<>();
        synchronized (mRecentAppMap) {
            if (size == -1) {
                mRecentAppMap.clear();
                temps.clear();
            }
            if (mRecentAppMap.size() == 0) {
                Cursor c = null;
                try {
                    c = mHelper.getReadableDatabase().query("favorite", new String[]{"componentname", "lastAccess"}, null, null, null, null, "lastAccess DESC");
                    int componentIndex = c.getColumnIndex("componentname");
                    int timeIndex = c.getColumnIndex("lastAccess");
                    if (c.moveToFirst()) {
                        do {
                            recents.add(c.getString(componentIndex));
                            timesList.put(c.getString(componentIndex), c.getLong(timeIndex));
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                mRecentAppMap.putAll(timesList);
                temps.addAll(recents);
            }
        }
        HashMap<String, Long> mtimesList = new HashMap<>();
        ArrayList<String> mrecents = new ArrayList<>();
        synchronized (mShouldInsertItemList) {
            try {
                if (mShouldInsertItemList.size() > 0) {
                    ArrayList itemList = new ArrayList(mShouldInsertItemList);
                    for (int i = itemList.size() - 1; i >= 0; i--) {
                        ComponentName component = (ComponentName) itemList.get(i);
                        // Pending launches have no stored time yet, so each is given the current
                        // time.
                        String flattenComponent = component.flattenToString();
                        mtimesList.put(flattenComponent, System.currentTimeMillis());
                        mrecents.add(flattenComponent);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        ArrayList<String> ret = new ArrayList<>();
        mrecents.addAll(temps);
        for (int i = 0; i < mrecents.size(); i++) {
            String flattenComponent = mrecents.get(i);
            if (!ret.contains(flattenComponent)) {
                if (ret.size() < size || size == -1) {
                    ret.add(flattenComponent);
                } else {
                    break;
                }
            }
        }
        // Stored times are put in last, so for a component that is both pending and stored, the
        // table time replaces the current time.
        mtimesList.putAll(mRecentAppMap);
        return new Pair<>(mtimesList,  ret);
    }

    /**
     * These static accessors give the flush task in insertOrUpdate access to the instance's fields
     * and database writes.
     */
    public static Context getContext(DrawerSortByFavoriteManager favoriteManager) {
        return favoriteManager.mContext;
    }

    public static FavoriteSortDBHelper getHelper(DrawerSortByFavoriteManager favoriteManager) {
        return favoriteManager.mHelper;
    }

    public static ArrayList getMoreUseApps(DrawerSortByFavoriteManager favoriteManager) {
        return favoriteManager.mMoreUseApps;
    }

    public static HashMap getRecentAppMap(DrawerSortByFavoriteManager favoriteManager) {
        return favoriteManager.mRecentAppMap;
    }

    public static ArrayList getShouldInsertItemList(DrawerSortByFavoriteManager favoriteManager) {
        return favoriteManager.mShouldInsertItemList;
    }

    public static ArrayList getTemps(DrawerSortByFavoriteManager favoriteManager) {
        return favoriteManager.temps;
    }

    public static void insertOrUpdateByName(DrawerSortByFavoriteManager favoriteManager, String componentName, String pkgName) {
        favoriteManager.insertOrUpdate(componentName, pkgName);
    }
}
