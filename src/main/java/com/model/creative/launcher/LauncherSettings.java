/*
 * Defines the column names, constant values and content URIs for the desktop database's two
 * tables, the favorites and the workspace screens. Table names are mutable statics on
 * LauncherProvider, and the URIs are built by concatenating them. Each nested init() picks a table
 * name from LauncherApplication.DISABLE_ALL_APPS, writes it back to LauncherProvider and rebuilds
 * the URIs. Until init() runs, the URIs point at whatever table names LauncherProvider held when
 * this class was loaded.
 */
package com.model.creative.launcher;

import android.net.Uri;
import android.provider.BaseColumns;

/** The desktop database: its two tables, their columns and content URIs (LauncherProvider). */
public class LauncherSettings {
    public static abstract class Favorites implements BaseColumns {
        public static final String TITLE = "title";
        public static final String INTENT = "intent";
        public static final String CONTAINER = "container";
        public static final int CONTAINER_DESKTOP = -100;
        public static final int CONTAINER_HOTSEAT = -101;
        public static final String SCREEN = "screen";
        public static final String CELLX = "cellX";
        public static final String CELLY = "cellY";
        public static final String SPANX = "spanX";
        public static final String SPANY = "spanY";
        /**
         * The ITEM_TYPE column holds one of the ITEM_TYPE_ values below; 3 is not defined here.
         */
        public static final String ITEM_TYPE = "itemType";
        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;
        public static final int ITEM_TYPE_FOLDER = 2;
        public static final int ITEM_TYPE_APPWIDGET = 4;
        /** A widget of the launcher itself (clock, weather, …), told apart by its appWidgetId. */
        public static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;
        public static final String APPWIDGET_ID = "appWidgetId";
        public static final String APPWIDGET_PROVIDER = "appWidgetProvider";
        /**
         * The ICON_TYPE column holds one of the two ICON_TYPE_ values that follow.
         */
        public static final String ICON_TYPE = "iconType";
        public static final int ICON_TYPE_RESOURCE = 0;
        public static final int ICON_TYPE_BITMAP = 1;
        public static final String ICON_PACKAGE = "iconPackage";
        public static final String ICON_RESOURCE = "iconResource";
        public static final String ICON = "icon";

        public static Uri CONTENT_URI = Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_FAVORITES + "?notify=true");
        /**
         * This URI carries notify=false, unlike CONTENT_URI's notify=true; the static block below
         * assigns it.
         */
        static Uri CONTENT_URI_NO_NOTIFICATION;

        static {
            Uri.parse("content://com.android.launcher2.settings/" + LauncherProvider.TABLE_FAVORITES + "?notify=true");
            CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_FAVORITES + "?notify=false");
        }

        /**
         * Builds a per-row URI without notification; for example, with the table "favorites" and
         * id 7 it gives ".../favorites/7?notify=false".
         */
        public static Uri getContentUri(long id) {
            return Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_FAVORITES + "/" + id + "?notify=false");
        }

        public static void init() {
            // With DISABLE_ALL_APPS set, the favorites table becomes "desktop_favorites".
            String tmp_user = LauncherApplication.DISABLE_ALL_APPS ? "desktop_favorites" : "favorites";
            LauncherProvider.TABLE_FAVORITES = tmp_user;
            CONTENT_URI = Uri.parse("content://com.model.creative.launcher.settings/" + tmp_user + "?notify=true");
            // This reads LauncherProvider.TABLE_FAVORITES, so it depends on the assignment two
            // lines up running first.
            CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_FAVORITES + "?notify=false");
        }
    }

    public static abstract class WorkspaceScreens implements BaseColumns {
        /** The position of the screen among the desktop pages. */
        public static final String SCREEN_RANK = "screenRank";

        static Uri CONTENT_URI = Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_WORKSPACE_SCREENS + "?notify=true");

        /**
         * This mirrors Favorites.init(): it picks the screens table by DISABLE_ALL_APPS and
         * rebuilds CONTENT_URI to match.
         */
        public static void init() {
            String tmp_user = LauncherApplication.DISABLE_ALL_APPS ? "desktop_workspaceScreens" : "workspaceScreens";
            LauncherProvider.TABLE_WORKSPACE_SCREENS = tmp_user;
            CONTENT_URI = Uri.parse("content://com.model.creative.launcher.settings/" + tmp_user + "?notify=true");
        }
    }
}
