/*
 * start and launch are thin aliases. start lets launch failures reach the caller and launch
 * swallows them, and both go through startActivitySafely. The MIUI checks read system properties
 * by reflection on android.os.SystemProperties, and the bar helpers look up framework resources by
 * name.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Method;

/** Starting intents from any context, overlay permission and MIUI/system bar queries. */
public final class IntentLauncher {
    /**
     * Computed once when the class loads. An empty property, or a failed reflective read, counts
     * as not MIUI.
     */
    public static final boolean isMiui = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));

    /** Starts the intent; an intent nothing handles throws ActivityNotFoundException to the caller. */
    public static void startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // An activity started from a context that is not an Activity needs a new task. The
            // flag is set on the caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Intent intent) {
        startActivitySafely(context, intent);
    }

    /** Starts the intent, ignoring a missing or refused target. */
    public static void startSafely(Context context, Intent intent) {
        try {
            startActivitySafely(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launch(Context context, Intent intent) {
        startSafely(context, intent);
    }

    public static boolean canDrawOverlays(Context context) {
        // Below API 23 overlay permission is granted at install, so no check is made.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasDrawOverlayPermission(Context context) {
        return canDrawOverlays(context);
    }

    /** The MIUI version from "V12"-style names; -1 off MIUI. */
    public static int getMiuiVersion() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        try {
            // Every non-digit is removed, so "V125" gives 125. An empty name makes parseInt throw,
            // which returns -1.
            return Integer.parseInt(name.replaceAll("[^0-9]", ""));
        } catch (Exception e) {
            return -1;
        }
    }

    /** The MIUI version code; -1 off MIUI. */
    public static int getRomVersion() {
        try {
            return Integer.parseInt(getSystemProperty("ro.miui.ui.version.code"));
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the framework has no such resource, which is taken as no navigation
        // bar.
        return id > 0 && resources.getBoolean(id);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            // Failures give an empty string, not null, so callers can use the result without a
            // null check.
            return "";
        }
    }
}
