package com.model.creative.launcher.notificationbadge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.List;

/**
 * The launcher's status bar hears of app notifications ("<package>.accessibility.CHANGE_NOTIFICATION"):
 * "pkg" names the app, "posted" tells a notification came (its icon, "icon", goes first in the bar)
 * or went (its icon leaves). The package list keeps the bar's order, newest first.
 */
final class StatusBarView$NotificationAccessibilityBroadcastReceiver extends BroadcastReceiver {
    private final StatusBarView statusBarView;

    StatusBarView$NotificationAccessibilityBroadcastReceiver(StatusBarView statusBarView) {
        this.statusBarView = statusBarView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra("pkg");
        List<String> pkgs = StatusBarView.getNotificationAccessibilityPkgList(statusBarView);
        if (pkg == null || pkgs == null) {
            return;
        }
        int index = pkgs.indexOf(pkg);
        if (intent.getBooleanExtra("posted", true)) {
            Bitmap icon = intent.getParcelableExtra("icon");
            if (index < 0 && icon != null) {
                pkgs.add(0, pkg);
                statusBarView.addNotificationCloneBitmap(icon);
            }
        } else if (index >= 0) {
            pkgs.remove(index);
            statusBarView.removeNotificationCloneBitmap(index);
        }
    }
}
