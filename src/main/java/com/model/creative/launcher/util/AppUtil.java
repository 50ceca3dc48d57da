/*
 * Derives the prime state from the default shared preferences, where either the purchase flag or
 * the subscription flag is enough, and gates feature unlocks, ad removal and the upgrade offer on
 * it. Launch intents start an activity in its own task, either for a named component or, for
 * gallery, calendar, camera, email and calculator, for the first app the package manager resolves.
 * The other helpers cover store links, sharing, component lists stored as text, the usage-access
 * check and setting a wallpaper from a raw resource.
 */
package com.model.creative.launcher.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: the prime (paid) state, launch intents for the common apps and store links.
 * The prime state is what the billing client reported and PrimeHelper stored.
 */
public final class AppUtil {
    /**
     * closeIfPackageMismatch finishes any activity whose package name differs from this value.
     */
    public static final String PACKAGE = "com.model.creative.launcher";

    /** True once a purchase or a subscription was confirmed by the billing client. */
    public static boolean isPrimeUser(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("is_purchased", false) || prefs.getBoolean("is_subscribed", false);
    }

    /** Prime features are open to prime users only. */
    public static boolean isFeatureUnlock(Context context) {
        return isPrimeUser(context);
    }

    /** Ads are removed for prime users only. */
    public static boolean isPrimeAdRemove(Context context) {
        return isPrimeUser(context);
    }

    /** A user who had a version before the current one (its version key is not yet 101). */
    public static boolean isOldUser(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A version key of 101 or more ends the check before the package manager is asked.
        if (prefs.getInt("key_primary_version", 0) >= 101) {
            return false;
        }
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Equal times mean the app was never updated after its first install, so an app that
            // was installed and later upgraded gives true; a failed lookup counts as not old.
            return info.firstInstallTime != info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }

    /** Offers the upgrade to a user who is not prime and did not ask to stop the offer. */
    public static void showPremiumDialog(Activity activity, ViewGroup root) {
        // The offer is skipped for prime users and when the private preferences file (mode 0 is
        // Context.MODE_PRIVATE) holds no_show_popup_prime as true.
        if (isPrimeUser(activity) || activity.getSharedPreferences("launcher_extra_pre_name", 0)
                .getBoolean("no_show_popup_prime", false)) {
            return;
        }
        // The activity is started by class name in this package, so startActivity throws
        // ActivityNotFoundException unless the manifest declares that exact name.
        activity.startActivity(new Intent().setClassName(activity, "com.model.creative.ad.billing.UpgradePrimeDialogActivity"));
    }

    /** Closes an activity that runs under another package name than this launcher's. */
    public static void closeIfPackageMismatch(Activity activity) {
        if (!TextUtils.equals(activity.getPackageName(), PACKAGE)) {
            activity.finish();
        }
    }

    public static boolean isInstalledPackage(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // any exception is taken as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkAppUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts, so
        // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** The launch intent of an activity; this launcher's own entries use a class name as a key. */
    public static Intent getIntent(String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        // setFlags replaces any earlier flags; NEW_TASK lets a non-activity context start the
        // intent, and RESET_TASK_IF_NEEDED brings a running app back to its task, as a launcher
        // tap would.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    public static Intent getIntentURI(String packageName, String className) {
        return getIntent(packageName, className);
    }

    /** The stored form of the store shortcut's intent. */
    public static String getIntentString() {
        // toUri(0) yields the text form that Intent.parseUri turns back into the same action,
        // category, component and flags.
        return getGPIntent().toUri(0);
    }

    public static Intent getGPIntent() {
        return getIntent("com.android.vending", "com.android.vending.AssetBrowserActivity");
    }

    public static Intent getGalleryIntent(PackageManager pm) {
        return findLauncherIntent(pm, new Intent(Intent.ACTION_VIEW).setType("image/*"));
    }

    public static Intent getCalenderIntent(PackageManager pm) {
        return findLauncherIntent(pm, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALENDAR));
    }

    public static Intent getCameraIntent(PackageManager pm) {
        return findLauncherIntent(pm, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static Intent getEmailIntent(PackageManager pm) {
        return findLauncherIntent(pm, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL));
    }

    public static Intent getCalculatorIntent(PackageManager pm) {
        return findLauncherIntent(pm, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALCULATOR));
    }

    /** The launch intent of the first app that handles query, or null when none does. */
    private static Intent findLauncherIntent(PackageManager pm, Intent query) {
        // Only the first activity in the package manager's order is used, so when several apps
        // match, the first one listed wins; an empty result makes the public getters return null.
        List<ResolveInfo> infos = pm.queryIntentActivities(query, 0);
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        String packageName = infos.get(0).activityInfo.packageName;
        Intent launch = pm.getLaunchIntentForPackage(packageName);
        if (launch != null && launch.getComponent() != null) {
            return getIntent(packageName, launch.getComponent().getClassName());
        }
        return getIntent(packageName, infos.get(0).activityInfo.name);
    }

    /** Splits "pkg/cls;pkg/cls;" into component names. */
    public static ArrayList<ComponentName> getComponentNameList(String names) {
        ArrayList<ComponentName> list = new ArrayList<>();
        if (TextUtils.isEmpty(names)) {
            return list;
        }
        // Example: "a/.B;c/d.E;" splits into two parts because split drops the trailing empty
        // part; unflattenFromString expands ".B" to "a.B", and a part with no '/' gives null and
        // is skipped.
        for (String name : names.split(";")) {
            ComponentName cn = TextUtils.isEmpty(name) ? null : ComponentName.unflattenFromString(name);
            if (cn != null) {
                list.add(cn);
            }
        }
        return list;
    }

    public static void gotoGooglePlay(Context context, String packageName) {
        // The market: scheme opens the store app directly; when no app handles it, the same intent
        // is retried with the store's web page, and a second failure is dropped silently.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(intent, null);
        // The chooser needs NEW_TASK as well, because the context may be an application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void setWallpaperByResId(Context context, Resources resources, int resId) {
        // try-with-resources closes the raw stream even when setStream fails; any failure is only
        // printed, and the caller is not told.
        try (InputStream in = resources.openRawResource(resId)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
