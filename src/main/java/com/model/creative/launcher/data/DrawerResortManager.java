/*
 * Stores app drawer ordering records in a SQLite table that ResortDBHelper opens and creates. One
 * shared manager wraps one helper. Writes turn a SortApps into column values through
 * bindContentValues, then insert or update rows keyed by _id. getSortApps reads every row back
 * into SortApps objects. Failures in insert, update and row reading are caught and dropped, so
 * callers get no signal beyond the -1 returned by the id-taking insert.
 */
package com.model.creative.launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class DrawerResortManager {
    private final Context mContext;

    private static DrawerResortManager sInstance;

    private final ResortDBHelper mHelper;

    private DrawerResortManager(Context context) {
        mContext = context;
        mHelper = new ResortDBHelper(context);
    }

    /**
     * Keeps the context from the first call; contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static DrawerResortManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DrawerResortManager(context);
        }
        return sInstance;
    }

    public final void insert(SortApps sortApple) {
        try {
            ContentValues values = new ContentValues();
            // The id comes from the helper's in-memory counter, which starts at 1, so the first
            // row inserted this way gets _id 2.
            values.put("_id", mHelper.generateNewItemId());
            bindContentValues(values, sortApple);
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.insert(ResortDBHelper.TABLE_DRAWER_NAME, null, values);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the caller's id as the primary key and returns the new row id, or -1 if SQLite rejects
     * the row (for example a duplicate _id) or an exception is caught.
     */
    public final long insert(SortApps sortApple,long itemid) {
        long id = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("_id",itemid);
            bindContentValues(values, sortApple);
            SQLiteDatabase db = mHelper.getWritableDatabase();
            id = db.insert(ResortDBHelper.TABLE_DRAWER_NAME, null, values);
        } catch (Exception e) {
        }
        return id;
    }

    public final void update(SortApps sortApple) {
        try {
            ContentValues values = new ContentValues();
            // bindContentValues never writes _id, so an update changes only index, component name
            // and app name, and the row keeps its id.
            bindContentValues(values, sortApple);
            String selection = "_id = ?";
            // A null sortApple throws here, and the catch below turns that into a silent no-op.
            String[] args = new String[]{sortApple.sId + ""};
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.update(ResortDBHelper.TABLE_DRAWER_NAME, values, selection, args);
        } catch (Exception e) {
        }
    }

    public final ArrayList getSortApps() {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The query runs outside the try, so an error opening or querying the database reaches the
        // caller. With no orderBy, rows come back in the database's order, not sorted by _index.
        Cursor cursor = db.query(ResortDBHelper.TABLE_DRAWER_NAME, null, null, null, null, null, null);
        try {
            int indexId = cursor.getColumnIndex("_id");
            int indexIndex = cursor.getColumnIndex("_index");
            int indexComName = cursor.getColumnIndex("_componentname");
            int indexAppName = cursor.getColumnIndex("_appname");

            if (cursor.moveToFirst()) {
                do {
                    SortApps sortApple = new SortApps();
                    sortApple.sId = cursor.getInt(indexId);
                    sortApple.sIndex = cursor.getInt(indexIndex);
                    sortApple.sComponentName = cursor.getString(indexComName);
                    sortApple.sAppName = cursor.getString(indexAppName);
                    list.add(sortApple);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return list;
    }

    public static void bindContentValues(ContentValues values, SortApps sortApple) {
        // With a null record the values keep only what the caller already put, so insert then
        // stores a row holding just _id.
        if (sortApple == null){
            return;
        }

        values.put("_index", sortApple.sIndex);
        values.put("_componentname", sortApple.sComponentName);
        values.put("_appname", sortApple.sAppName);
    }
}
