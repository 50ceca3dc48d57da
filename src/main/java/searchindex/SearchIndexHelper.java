package searchindex;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The search index of the apps' names: one row per search key of a title, by package. Renaming an
 * app (EditItemInfo) deletes its package's rows and adds the new name's keys.
 */
public final class SearchIndexHelper extends SQLiteOpenHelper {
    private static final String TABLE = "search_index";
    private static SearchIndexHelper sInstance;

    private SearchIndexHelper(Context context) {
        super(context, "search_index.db", null, 1);
    }

    public static synchronized SearchIndexHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SearchIndexHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                + " package TEXT, search_key TEXT, sort_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Drops every row of the package. */
    public void deletePackage(String packageName) {
        if (packageName != null) {
            getWritableDatabase().delete(TABLE, "package = ?", new String[]{packageName});
        }
    }

    /** Adds one search key of a title. */
    public void insertEntry(String title, String packageName, String searchKey, String sortKey) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("package", packageName);
        values.put("search_key", searchKey);
        values.put("sort_key", sortKey);
        getWritableDatabase().insert(TABLE, null, values);
    }
}
