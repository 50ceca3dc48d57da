package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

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

    /**
     * "Send to desktop": puts an icon for the app whose component the intent's "componentName"
     * extra names in the first free cell, and binds it. An intent without it adds nothing.
     */
    public static void sendToDeskTop(Context context, Intent intent) {
        ComponentName cn = intent.getParcelableExtra("componentName");
        if (cn == null) {
            return;
        }
        LauncherAppState app = LauncherAppState.getInstance(context);
        ArrayList<ItemInfo> items = new ArrayList<>();
        items.add(new ShortcutInfo(cn, app.getIconCache()));
        app.getModel().addAndBindAddedApps(context, items, new ArrayList<AppInfo>());
    }
}
