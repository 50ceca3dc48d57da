package com.model.creative.launcher;

import android.net.Uri;
import android.provider.BaseColumns;

abstract class LauncherSettings$WorkspaceScreens implements BaseColumns {
    static Uri CONTENT_URI = Uri.parse("content://com.model.creative.launcher.settings/" + LauncherProvider.TABLE_WORKSPACE_SCREENS + "?notify=true");

    public static void init() {
        // Same switch as Favorites.init(); the table name and the URI must stay in step.
        String tmp_user = LauncherApplication.DISABLE_ALL_APPS ? "desktop_workspaceScreens" : "workspaceScreens";
        LauncherProvider.TABLE_WORKSPACE_SCREENS = tmp_user;
        CONTENT_URI = Uri.parse("content://com.model.creative.launcher.settings/" + tmp_user + "?notify=true");
    }
}
