package com.model.creative.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Opens the app-category database (classify.db) that UIUtil unzips from the assets into the app's
 * databases folder, for sorting apps into folders by category.
 */
public class AssetsDatabaseManager {
    private static AssetsDatabaseManager sManager;
    private final Context mContext;
    private SQLiteDatabase mDatabase;

    private AssetsDatabaseManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void initManager(Context context) {
        if (sManager == null) {
            sManager = new AssetsDatabaseManager(context);
        }
    }

    public static AssetsDatabaseManager getManager() {
        return sManager;
    }

    /** The category database, opened read-only on first use; null while it has not been unzipped. */
    public SQLiteDatabase getDatabase() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            File file = new File("/data/data/" + mContext.getApplicationInfo().packageName + "/databases/classify.db");
            if (!file.exists()) {
                return null;
            }
            mDatabase = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        }
        return mDatabase;
    }
}
