/*
 * Reacts to a package installer broadcast by adding the installed app's icon to the desktop when
 * that setting is on. It only acts on Oreo or later, and not when the iOS launcher flag is set. It
 * reads the session's package name and the user from the intent, lists that package's launcher
 * activities for the user, and queues the first one with InstallShortcutReceiver.
 */
package com.model.creative.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.UserHandle;
import android.text.TextUtils;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.List;

/**
 * Receiver for package installer session events.
 */
public class SessionCommitReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!SettingData.getAddNewAppIconToDesktop(context)){
            return;
        }
        if (Utilities.ATLEAST_OREO && !Utilities.IS_IOS_LAUNCHER) {
            PackageInstaller.SessionInfo sessionInfo =
                    intent.getParcelableExtra(PackageInstaller.EXTRA_SESSION);
            UserHandle user = intent.getParcelableExtra(Intent.EXTRA_USER);
            // Stops when the session has no package name, because there is nothing to look up.
            if (TextUtils.isEmpty(sessionInfo.getAppPackageName())) {
                return;
            }

            String packageName = sessionInfo.getAppPackageName();
            UserHandleCompat userHandle = UserHandleCompat.fromUser(user);
            LauncherAppsCompat launcherAppsCompat = LauncherAppsCompat.getInstance(context);

            List<LauncherActivityInfoCompat> list = launcherAppsCompat.getActivityList(packageName, userHandle);
            // Only the first launcher activity is queued, even if the package has several. A null
            // or empty list adds nothing.
            if (list != null && !list.isEmpty()) {
                InstallShortcutReceiver.queueActivityInfo(list.get(0), context);
            }
        }
    }
}
