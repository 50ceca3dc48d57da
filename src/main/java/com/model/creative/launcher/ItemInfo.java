package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.midelor.compat.ComponentKey;
import com.model.creative.launcher.compat.UserHandleCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** One item of the desktop, the dock, a folder or the drawer, as a row of the favorites table. */
public class ItemInfo {
    public static final int NO_ID = -1;

    public long id = NO_ID;
    /** One of the LauncherSettings.Favorites.ITEM_TYPE_* values. */
    public int itemType;
    /** CONTAINER_DESKTOP, CONTAINER_HOTSEAT or the id of the folder holding the item. */
    public long container = NO_ID;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    /** The dock page of an item in the dock (its screenId is then the slot), see Hotseat.decodeScreenIdAndPageId. */
    public int mCurrentHotseatPageId;
    public int rank;
    /** When the app was first installed (System.currentTimeMillis()), for sorting by install time. */
    public long firstInstallTime;
    public boolean requiresDbUpdate;
    public CharSequence title;
    public CharSequence contentDescription;
    public ComponentName componentName;
    public Intent intent;
    public UserHandleCompat user;
    public int appWidgetId = -1;
    public Object tag;
    public Bitmap iconBitmap;

    public ItemInfo() {
        user = UserHandleCompat.myUserHandle();
    }

    public ItemInfo(ItemInfo info) {
        copyFrom(info);
    }

    public void copyFrom(ItemInfo info) {
        id = info.id;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        rank = info.rank;
        screenId = info.screenId;
        itemType = info.itemType;
        container = info.container;
        user = info.user;
        title = info.title;
        componentName = info.componentName;
        contentDescription = info.contentDescription;
    }

    public Intent getIntent() {
        return intent;
    }

    /** The icon shown for the item, or null when it has none. */
    public Bitmap getIcon(IconCache iconCache) {
        return iconBitmap;
    }

    public ComponentKey toComponentKey() {
        ComponentName cn = componentName != null ? componentName
                : intent != null ? intent.getComponent() : null;
        return new ComponentKey(cn, user);
    }

    /** Writes the fields into values, for the database. */
    public void onAddToDatabase(ContentValues values) {
        values.put(LauncherSettings.Favorites.ITEM_TYPE, itemType);
        values.put(LauncherSettings.Favorites.CONTAINER, container);
        values.put(LauncherSettings.Favorites.SCREEN, screenId);
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        values.put(LauncherSettings.Favorites.SPANX, spanX);
        values.put(LauncherSettings.Favorites.SPANY, spanY);
    }

    public void updateValuesWithCoordinates(ContentValues values, int cellX, int cellY) {
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
    }

    public static byte[] flattenBitmap(Bitmap bitmap) {
        int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.w("Favorite", "Could not write icon");
            return null;
        }
    }

    static void writeBitmap(ContentValues values, Bitmap bitmap) {
        if (bitmap != null) {
            values.put(LauncherSettings.Favorites.ICON, flattenBitmap(bitmap));
        }
    }

    @Override
    public String toString() {
        return "Item(id=" + id + " type=" + itemType + " container=" + container + " screen=" + screenId
                + " cellX=" + cellX + " cellY=" + cellY + " spanX=" + spanX + " spanY=" + spanY + ")";
    }
}
