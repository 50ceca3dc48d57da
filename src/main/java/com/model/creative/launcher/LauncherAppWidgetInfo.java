package com.model.creative.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.ContentValues;

/** A home-screen widget of another app, placed on the desktop. */
public class LauncherAppWidgetInfo extends ItemInfo {
    public ComponentName providerName;
    public AppWidgetHostView hostView;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        spanX = -1;
        spanY = -1;
    }

    /** A widget of the launcher itself; itemType tells which kind (5 for the built-in widgets). */
    public LauncherAppWidgetInfo(int appWidgetId, int itemType) {
        this.itemType = itemType;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.APPWIDGET_ID, appWidgetId);
        if (providerName != null) {
            values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER, providerName.flattenToString());
        }
    }

    @Override
    public String toString() {
        return "AppWidget(id=" + appWidgetId + ")";
    }
}
