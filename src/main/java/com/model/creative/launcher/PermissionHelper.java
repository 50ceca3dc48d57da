/*
 * Static helpers that each make one platform call. The check methods return
 * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, and the request methods each carry a
 * fixed request code. The rest set text appearances, build a Gmail account chooser intent, and
 * return typed system-service lookups as Object. Callers of a request method must match its code
 * in their permission result callback to tell the replies apart.
 */
package com.model.creative.launcher;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.model.creative.launcher.setting.fragment.GmailUnreadPreFragment;
import com.model.creative.slidingmenu.BaseActivity;
import com.videoclip.MainActivity;

/**
 * Static wrappers around permission checks, permission requests and a few
 * other platform calls.
 */
public abstract class PermissionHelper {

    public static void requestLegacyPermissions(Activity activity, String[] permissions) {
        // Request code 202302 comes back in the result callback; the other request methods use
        // 3002, 2001, 1000 and 17.
        activity.requestPermissions(permissions, 202302);
    }

    public static int checkLauncherStoragePermission(Launcher activity) {
        // Checks only the read-storage permission; checkBaseStoragePermission makes the same check
        // for a BaseActivity.
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static void requestLauncherPermissions(Launcher activity, String[] permissions) {
        activity.requestPermissions(permissions, 3002);
    }

    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static int checkWriteStoragePermission(MainActivity activity) {
        return activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static void applyTextAppearanceB(TextView tvHint) {
        // Applies a style resource by id; applyTextAppearanceA applies a different style.
        tvHint.setTextAppearance(2132018581);
    }

    public static int checkGmailPermission(Activity activity) {
        return activity.checkSelfPermission("com.google.android.gm.permission.READ_CONTENT_PROVIDER");
    }

    public static void applyTextAppearanceA(TextView tvHint) {
        tvHint.setTextAppearance(2132018582);
    }

    public static int checkBaseStoragePermission(BaseActivity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int checkMediaImagesPermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static void requestGmailPermissions(GmailUnreadPreFragment activity, String[] permissions) {
        // The reply goes to this object's own permission result callback with code 2001.
        activity.requestPermissions(permissions, 2001);
    }

    public static int checkLauncherCalendarPermission(Launcher activity) {
        return activity.checkSelfPermission("android.permission.READ_CALENDAR");
    }

    public static int checkCalendarPermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_CALENDAR");
    }

    public static void requestMainPermissions(MainActivity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1000);
    }

    public static void requestActivityPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 17);
    }

    public static int checkBluetoothConnectPermission(Context context) {
        return context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT");
    }

    public static Intent newGmailAccountIntent(String[] accountTypes) {
        // accountTypes limits which accounts the chooser lists and Gmail replaces its description
        // text. The null arguments preselect no account and give no add-account options.
        return AccountManager.newChooseAccountIntent(null, null, accountTypes, "Gmail", null, null, null);
    }

    public static Object getWallpaperManagerService(BaseActivity activity) {
        // getSystemService returns null when the service is not available, so callers must
        // null-check before casting the Object result.
        return activity.getSystemService(WallpaperManager.class);
    }

    public static Object getWindowManagerService(Context context) {
        return context.getSystemService(WindowManager.class);
    }

    public static Object getDisplayManagerService(Context context) {
        return context.getSystemService(DisplayManager.class);
    }
}
