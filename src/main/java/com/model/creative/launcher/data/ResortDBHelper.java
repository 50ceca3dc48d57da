/*
 * Opens sort.db and creates the drawer table with columns for id, component name, index and app
 * name. On a schema version change it drops and recreates the table, which discards every stored
 * order. It also gives out new row ids from a counter kept only in memory; the counter is not read
 * back from the table.
 */
package com.model.creative.launcher.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class ResortDBHelper extends SQLiteOpenHelper {

    /**
     * resort db name. The db is used to resort drawer apps
     */
    public final static String DATABASE_NAME = "sort.db";

    /**
     * the table name which is used to record drawer apps index
     */
    public final static String TABLE_DRAWER_NAME = "drawer";

    private static final int DATABASE_VERSION = 1;

    /**
     * last generated drawer app item id; it increases one by one.
     */
    private int mMaxItemId = DATABASE_VERSION;

    public ResortDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    /**
     * 获取下一个新id
     * 生成规则 在已有id基础上+1
     */
    public final long generateNewItemId(){
        // The counter starts at 1, so this check fails only if repeated increments overflow int
        // and wrap it negative.
        if(mMaxItemId >= 0){
          
        } else {
            throw new RuntimeException("Error: max item id was not initialized");
        }
        // Pre-increment: the counter goes from 1 to 2 on the first call, and 2 is the value
        // returned.
        mMaxItemId += 1;
        return mMaxItemId;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Builds "CREATE TABLE IF NOT EXISTS drawer(_id INTEGER PRIMARY KEY,_componentname
            // VARCHAR,_index INTEGER,_appname VARCHAR);". A SQLException is printed and swallowed,
            // leaving no table.
            StringBuffer sB = new StringBuffer();
            sB.append("CREATE TABLE IF NOT EXISTS ");
            sB.append(TABLE_DRAWER_NAME);
            sB.append("(");
            sB.append("_id");
            sB.append(" INTEGER PRIMARY KEY,");
            sB.append("_componentname");
            sB.append(" VARCHAR,");
            sB.append("_index");
            sB.append(" INTEGER,");
            sB.append("_appname");
            sB.append(" VARCHAR");
            sB.append(");");
            db.execSQL(sB.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StringBuffer sB = new StringBuffer();
        sB.append("DROP TABLE IF EXISTS ");
        sB.append(TABLE_DRAWER_NAME);
        db.execSQL(sB.toString());
        onCreate(db);
    }
}
