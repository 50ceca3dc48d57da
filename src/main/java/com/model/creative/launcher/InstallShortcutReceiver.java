package com.model.creative.launcher;

import android.content.Context;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;

import java.util.ArrayList;

/** Puts the icon of a newly installed app on the desktop (SessionCommitReceiver hands the app in). */
public class InstallShortcutReceiver {

    /** Places an icon for the activity in the first free cell from the last page on, and binds it. */
    public static void queueActivityInfo(LauncherActivityInfoCompat info, Context context) {
        LauncherAppState app = LauncherAppState.getInstance(context);
        AppInfo appInfo = new AppInfo(context, info, info.getUser(), app.getIconCache());
        ArrayList<ItemInfo> items = new ArrayList<>();
        items.add(appInfo.makeShortcut());
        app.getModel().addAndBindAddedApps(context, items, new ArrayList<AppInfo>());
    }
}
