package com.model.creative.launcher;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class LauncherSettings$Favorites implements BaseColumns {
    /**
     * Assigned again by init(), so a read before init() gets the default favorites table name.
     */
    public static Uri CONTENT_URI = Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_FAVORITES + "?notify=true");
    static Uri CONTENT_URI_NO_NOTIFICATION;

    static {
        // The parsed URI is discarded; only the Uri.parse call runs.
        Uri.parse("content://com.android.launcher2.settings/" + LauncherProvider.TABLE_FAVORITES + "?notify=true");
        // notify=false lets writes skip change notification.
        CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_FAVORITES + "?notify=false");
    }

    /**
     * Single row URI; it also uses notify=false.
     */
    public static Uri getContentUri(long id) {
        return Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_FAVORITES + "/" + id + "?notify=false");
    }

    /**
     * Both URIs and the provider table name have to be updated together here. Call this before any
     * use of the URIs so they match DISABLE_ALL_APPS.
     */
    public static void init() {
        String tmp_user = LauncherApplication.DISABLE_ALL_APPS ? "desktop_favorites" : "favorites";
        LauncherProvider.TABLE_FAVORITES = tmp_user;
        CONTENT_URI = Uri.parse("content://com.model.creative.launcher.settings/" + tmp_user + "?notify=true");
        CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_FAVORITES + "?notify=false");
    }
}
