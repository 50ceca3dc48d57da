/*
 * Static helpers for a launcher. They sort installed apps into named category folders using a
 * bundled classification database plus intent probes, and back up or restore the launcher database
 * and preference files through a timestamped folder. They also decode and shape bitmaps, change
 * status bar appearance through public flags or reflection, and turn configured gestures into
 * launcher actions. The classification database is extracted from an assets zip by unzipDB before
 * AssetsDatabaseManager is queried. Static state is shared across calls: the last requested status
 * bar mode, the last hidden-apps unlock time, the preference key and shortcut URI picked by the
 * last gesture, and a cached vendor UI version.
 */
package com.model.creative.launcher.util;

import app.util.IntentLauncher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.core.Outlines;

import app.util3.CommonUtils;

import com.example.search.SearchActivity;
import com.model.creative.launcher.AssetsDatabaseManager;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutActivity;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.Workspace;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.locker.UnlockPatternActivity;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.OverlayService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.prefs.PrefsManager;

/**
 * Every member is static, and the abstract modifier blocks direct instantiation.
 */
public abstract class UIUtil {

    /**
     * Caches the mode from the last call so a repeated request returns at once. Because it starts
     * false, a first call with dark set to false changes nothing.
     */
    private static boolean isDarkStatus = false;
    /**
     * The cached mode is updated before the reflective work, so it records the requested mode even
     * when that work throws. The vendor extra flag and the public flags share one try block. If
     * the vendor LayoutParams class or its field is missing, the exception is swallowed and the
     * public flags below are not applied either.
     */
    public static void MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        if (isDarkStatus == dark) {
            return;
        }
        isDarkStatus = dark;
        Window window = activity.getWindow();
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored and only the
                // constant value is read.
                darkModeFlag = field.getInt(layoutParams);
                if (dark) {
                    Method extraFlagField = clazz.getMethod("addExtraFlags", int.class);
                    extraFlagField.invoke(window, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    Method clearFlagField = clazz.getMethod("clearExtraFlags", int.class);
                    clearFlagField.invoke(window, darkModeFlag);//清除黑色字体
                }

                // The public flag changes run only while Launcher.ALL_APPS_PULL_UP is false. For
                // dark mode the window must draw its own system bar background and drop
                // translucent status before the light-status-bar flag (dark icons) takes effect.
                if (!Launcher.ALL_APPS_PULL_UP) {
                    if (dark) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        int flag = activity.getWindow().getDecorView().getSystemUiVisibility(); // 获取已有的 flag
                        flag = flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 清除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        window.getDecorView().setSystemUiVisibility(flag);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    // time of the last unlock of the hidden apps, -1 if none
    private static long lastUnlockTimes = -1;
    /**
     * Records the current wall-clock time. isUnlockOver5Minute measures the five-minute window
     * from this value.
     */
    public static void markUnlockTime() {
        lastUnlockTimes = System.currentTimeMillis();
    }
    /**
     * Classifies every launcher activity on the device. Each package is looked up in table "d" and
     * its numeric _classify code is turned into a folder name. Intent probes then move components
     * that are still in "Other" into Personalization (home, theme and gallery handlers),
     * Communication (browsers, mail, messaging) or System (unupdated preinstalled apps). The
     * result maps folder name to an ArrayList of ComponentName. The keys Other, Personalization,
     * Communication, Tools and System are always present, even when their lists are empty.
     */
    public static HashMap analyzApps(Context context) {
        HashMap folderApps = new HashMap<String, ArrayList<ComponentName>>();

        PackageManager pk = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> appList = pk.queryIntentActivities(mainIntent, 0);
        // Extraction failures are printed and ignored. If getDatabase then yields null, the
        // classification loop is skipped and all components end up missing, leaving only the five
        // empty lists created below.
        AssetsDatabaseManager.initManager(context);
        try {
            unzipDB(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        SQLiteDatabase db = mg.getDatabase();
        String category = "Other";
        // Maps the numeric codes stored in the database to folder names. These names also act as
        // map keys, so "Personalization", "Communication" and "Tools" must match the literal keys
        // used further down.
        HashMap<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("1", "Art & Design");
        typeMap.put("2", "Auto & Vehicles");
        typeMap.put("3", "Beauty");
        typeMap.put("4", "Books & Reference");
        typeMap.put("5", "Business");
        typeMap.put("6", "Comics");
        typeMap.put("7", "Communication");
        typeMap.put("8", "Dating");
        typeMap.put("9", "Education");
        typeMap.put("10", "Entertainment");
        typeMap.put("11", "Finance");
        typeMap.put("12", "Food & Drink");
        typeMap.put("13", "Health & Fitness");
        typeMap.put("14", "House & Home");
        typeMap.put("15", "Libraries & Demo");
        typeMap.put("16", "Life");
        typeMap.put("17", "Maps & Navigation");
        typeMap.put("18", "Medical");
        typeMap.put("19", "Music & Audio");
        typeMap.put("20", "News & Magazines");
        typeMap.put("21", "Personalization");
        typeMap.put("22", "Photography");
        typeMap.put("23", "Productivity");
        typeMap.put("24", "Shopping");
        typeMap.put("25", "Social");
        typeMap.put("26", "Sports");
        typeMap.put("27", "Tools");
        typeMap.put("28", "Travel & Local");
        typeMap.put("29", "Video Players & Editors");
        typeMap.put("30", "Weather");
        typeMap.put("31", "Game");
        if (db != null) {
            for (ResolveInfo app : appList) {
                String packages = app.activityInfo.packageName;
                ComponentName component = new ComponentName(packages, app.activityInfo.name);
                // Queries by package name, so several launcher activities from one package all
                // land in the same folder.
                Cursor cur = db.query("d", new String[]{"_classify"}, "_pkg = ? ", new String[]{packages}, null, null, null);
                if (cur != null && cur.moveToFirst()) {
                    String classify = cur.getString(0);
                    // A code missing from typeMap is used verbatim as a folder name. For example,
                    // a stored "42" would create a folder keyed "42".
                    if (typeMap.containsKey(classify)) {
                        classify = typeMap.get(classify);
                    }
                    category = classify;
                } else {
                    category = "Other";
                }
                if (folderApps.get(category) != null) {
                    ((ArrayList) folderApps.get(category)).add(component);
                } else {
                    ArrayList<ComponentName> list = new ArrayList<ComponentName>();
                    list.add(component);
                    folderApps.put(category, list);
                }
                // Each lookup opens its own cursor, so closing it per iteration stops cursors from
                // piling up across the full app list.
                if (cur != null) {
                    try {
                        cur.close();
                    } catch (Exception e) {

                    }
                }
            }
        }

        // Other and Personalization are created up front so the probe loops below can add and
        // remove entries without null checks.
        ArrayList<ComponentName> otherApps = (ArrayList) folderApps.get("Other");
        if (otherApps == null) {
            otherApps = new ArrayList<ComponentName>();
            folderApps.put("Other", otherApps);
        }
        ArrayList<ComponentName> personalizationApps = (ArrayList) folderApps.get("Personalization");
        if (personalizationApps == null) {
            personalizationApps = new ArrayList<ComponentName>();
            folderApps.put("Personalization", personalizationApps);
        }

        //get home app
        // 默认桌面所在的包的名称 && component
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> mHomeList = pk.queryIntentActivities(intent, 0);
        // For each home-screen activity, scan Other for the same component and move it to
        // Personalization. The break right after remove matters: continuing the indexed loop after
        // a removal would skip the element that shifted into the freed slot.
        for (int i = 0; i < mHomeList.size(); i++) {
            ResolveInfo info = mHomeList.get(i);
            for (int j = 0; j < otherApps.size(); j++) {
                ComponentName homeApp = otherApps.get(j);
                ComponentName app = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                if (homeApp != null && homeApp.equals(app)) {
                    personalizationApps.add(homeApp);
                    otherApps.remove(homeApp);
                    break;
                }
            }
        }

        ArrayList<ComponentName> communicationApps = (ArrayList) folderApps.get("Communication");
        if (communicationApps == null) {
            communicationApps = new ArrayList<ComponentName>();
            folderApps.put("Communication", communicationApps);
        }
        //get browser app
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://");
        i.setDataAndType(uri, null);
        List<ResolveInfo> browserApps = pk.queryIntentActivities(i, 0);
        if (browserApps != null) {
            for (int j = 0; j < browserApps.size(); j++) {
                ResolveInfo info = browserApps.get(j);
                for (int k = 0; k < otherApps.size(); k++) {
                    ComponentName cn = otherApps.get(k);
                    ComponentName browser = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                    if (cn != null && cn.equals(browser)) {
                        communicationApps.add(cn);
                        otherApps.remove(cn);
                        break;
                    }
                }
            }
        }
        //go replace theme intent = "com.gau.go.launcherex.theme";
        Intent intentReplace = new Intent("com.gau.go.launcherex.theme");
        List<ResolveInfo> replaceThemes = pk.queryIntentActivities(intentReplace, 0);
        if (replaceThemes != null) {
            for (int j = 0; j < replaceThemes.size(); j++) {
                ResolveInfo replaceTheme = replaceThemes.get(j);
                for (int k = 0; k < otherApps.size(); k++) {
                    ComponentName cn = otherApps.get(k);
                    ComponentName replaceComponent = new ComponentName(replaceTheme.activityInfo.packageName, replaceTheme.activityInfo.name);
                    if (cn != null && cn.equals(replaceComponent)) {
                        personalizationApps.add(cn);
                        otherApps.remove(cn);
                        break;
                    }
                }
            }
        }

        //adw replace theme intent = "org.adw.launcher.THEMES";
        Intent intentadw = new Intent("org.adw.launcher.THEMES");
        List<ResolveInfo> adwThemes = pk.queryIntentActivities(intentadw, 0);
        if (adwThemes != null) {
            for (int j = 0; j < adwThemes.size(); j++) {
                ResolveInfo adwTheme = adwThemes.get(j);
                for (int k = 0; k < otherApps.size(); k++) {
                    ComponentName cn = otherApps.get(k);
                    ComponentName adwComponent = new ComponentName(adwTheme.activityInfo.packageName, adwTheme.activityInfo.name);
                    if (cn != null && cn.equals(adwComponent)) {
                        personalizationApps.add(cn);
                        otherApps.remove(cn);
                        break;
                    }
                }
            }
        }

        //i-launcher themes
        Intent intentI = new Intent("com.i.launcher.themes");
        List<ResolveInfo> iThemes = pk.queryIntentActivities(intentI, 0);
        if (iThemes != null) {
            for (int j = 0; j < iThemes.size(); j++) {
                ResolveInfo iTheme = iThemes.get(j);
                for (int k = 0; k < otherApps.size(); k++) {
                    ComponentName cn = otherApps.get(k);
                    ComponentName iComponent = new ComponentName(iTheme.activityInfo.packageName, iTheme.activityInfo.name);
                    if (cn != null && cn.equals(iComponent)) {
                        personalizationApps.add(cn);
                        otherApps.remove(cn);
                        break;
                    }
                }
            }
        }

        //GALLERY
        Intent intentGallery = new Intent(Intent.ACTION_MAIN);
        intentGallery.addCategory(Intent.CATEGORY_APP_GALLERY);
        List<ResolveInfo> galleryApps = pk.queryIntentActivities(intentGallery, 0);
        if (galleryApps != null) {
            for (int j = 0; j < galleryApps.size(); j++) {
                ResolveInfo galleryApp = galleryApps.get(j);
                for (int k = 0; k < otherApps.size(); k++) {
                    ComponentName cn = otherApps.get(k);
                    ComponentName gComponent = new ComponentName(galleryApp.activityInfo.packageName, galleryApp.activityInfo.name);
                    if (cn != null && cn.equals(gComponent)) {
                        personalizationApps.add(cn);
                        otherApps.remove(cn);
                        break;
                    }
                }
            }
        }

        // Mail     // 邮件客户端
        Intent mail = new Intent(Intent.ACTION_SEND);
        mail.setData(Uri.parse("mailto:"));//仅邮件应用响应
        mail.putExtra(Intent.EXTRA_SUBJECT, "");
        mail.putExtra(Intent.EXTRA_TEXT, "");
        List<ResolveInfo> mailApps = pk.queryIntentActivities(mail, 0);
        if (mailApps != null) {
            for (int j = 0; j < mailApps.size(); j++) {
                ResolveInfo mailApp = mailApps.get(j);
                for (int k = 0; k < otherApps.size(); k++) {
                    ComponentName cn = otherApps.get(k);
                    ComponentName mComponent = new ComponentName(mailApp.activityInfo.packageName, mailApp.activityInfo.name);
                    if (cn != null && cn.equals(mComponent)) {
                        communicationApps.add(cn);
                        otherApps.remove(cn);
                        break;
                    }
                }
            }
        }
        // Messaging // 短信
        Intent msg = new Intent(Intent.ACTION_VIEW);
        msg.setData(Uri.parse("smsto:"));
        msg.putExtra("", "");//短信内容
        List<ResolveInfo> msgApps = pk.queryIntentActivities(msg, 0);
        if (msgApps != null) {
            for (int j = 0; j < msgApps.size(); j++) {
                ResolveInfo msgApp = msgApps.get(j);
                for (int k = 0; k < otherApps.size(); k++) {
                    ComponentName cn = otherApps.get(k);
                    ComponentName mComponent = new ComponentName(msgApp.activityInfo.packageName, msgApp.activityInfo.name);
                    if (cn != null && cn.equals(mComponent)) {
                        communicationApps.add(cn);
                        otherApps.remove(cn);
                        break;
                    }
                }
            }
        }
        /**category tools*/
        ArrayList<ComponentName> toolsApps = (ArrayList) folderApps.get("Tools");
        if (toolsApps == null) {
            toolsApps = new ArrayList<ComponentName>();
            folderApps.put("Tools", toolsApps);
        }

        ArrayList<ComponentName> systemApps = (ArrayList) folderApps.get("System");
        if (systemApps == null) {
            systemApps = new ArrayList<ComponentName>();
            folderApps.put("System", systemApps);
        }

        Intent mainIntent2 = new Intent(Intent.ACTION_MAIN, null);
        mainIntent2.addCategory(Intent.CATEGORY_LAUNCHER);
        // Iterates over installed applications rather than activities. Each package contributes at
        // most one component, its launch intent target, and that component must still be in Other
        // to be moved.
        List<ApplicationInfo> appList2 = pk.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int k = 0; k < appList2.size(); k++) {
            ApplicationInfo info = appList2.get(k);
            // Only preinstalled system apps that have not been updated are considered; for these
            // the launch component from getLaunchIntentForPackage must equal a component still in
            // "Other", and a match is moved into the "System" list.
            if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                Intent sysIntent = pk.getLaunchIntentForPackage(info.packageName);
                if (sysIntent != null && sysIntent.getComponent() != null) {
                    for (int j = 0; j < otherApps.size(); j++) {
                        ComponentName cn = otherApps.get(j);
                        if (cn != null && cn.equals(sysIntent.getComponent())) {
                            systemApps.add(cn);
                            otherApps.remove(cn);
                            break;
                        }
                    }
                }
            }
        }
        return folderApps;
    }

    // 根据分类数据库和应用响应的 intent 给应用分类
    public static HashMap analyzeApps(Context context, ArrayList<ComponentName> components) {
        try {
            // Unlike analyzApps, extraction here runs before the manager is initialised.
            unzipDB(context);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AssetsDatabaseManager.initManager(context);
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        SQLiteDatabase db = mg.getDatabase();
        String category = "Other";
        HashMap folderApps = new HashMap<String, ArrayList<ComponentName>>();
        for (int i = 0; i < components.size(); i++) {
            ComponentName cn = components.get(i);
            String pkg = components.get(i).getPackageName();
            if (db != null) {
                Cursor cur = db.query("d", new String[]{"_classify"}, "_pkg = ? ", new String[]{pkg}, null, null, null);
                if (cur != null && cur.moveToFirst()) {
                    String classify = cur.getString(0);
                    HashMap<String, String> typeMap = new HashMap<String, String>();
                    typeMap.put("1", "Art & Design");
                    typeMap.put("2", "Auto & Vehicles");
                    typeMap.put("3", "Beauty");
                    typeMap.put("4", "Books & Reference");
                    typeMap.put("5", "Business");
                    typeMap.put("6", "Comics");
                    typeMap.put("7", "Communication");
                    typeMap.put("8", "Dating");
                    typeMap.put("9", "Education");
                    typeMap.put("10", "Entertainment");
                    typeMap.put("11", "Finance");
                    typeMap.put("12", "Food & Drink");
                    typeMap.put("13", "Health & Fitness");
                    typeMap.put("14", "House & Home");
                    typeMap.put("15", "Libraries & Demo");
                    typeMap.put("16", "Life");
                    typeMap.put("17", "Maps & Navigation");
                    typeMap.put("18", "Medical");
                    typeMap.put("19", "Music & Audio");
                    typeMap.put("20", "News & Magazines");
                    typeMap.put("21", "Personalization");
                    typeMap.put("22", "Photography");
                    typeMap.put("23", "Productivity");
                    typeMap.put("24", "Shopping");
                    typeMap.put("25", "Social");
                    typeMap.put("26", "Sports");
                    typeMap.put("27", "Tools");
                    typeMap.put("28", "Travel & Local");
                    typeMap.put("29", "Video Players & Editors");
                    typeMap.put("30", "Weather");
                    typeMap.put("31", "Game");
                    // An unmapped code yields null here, which TextUtils.isEmpty treats as empty,
                    // so it falls back to "Other" instead of becoming its own folder.
                    classify = typeMap.get(classify);
                    if (TextUtils.isEmpty(classify)) {
                        category = "Other";
                    } else {
                        category = classify;
                    }
                } else {
                    category = "Other";
                }
                if (cur != null) {
                    try {
                        cur.close();
                    } catch (Exception e) {

                    }
                }
            } else {
                category = "Other";
            }
            PackageManager pm = context.getPackageManager();
            // Probes run only when the database gave no category. A database category wins even
            // for a package that is also a browser or home app.
            if (TextUtils.equals(category, "Other")) {
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_HOME);
                // setPackage limits resolution to this one package, so a non-empty result means
                // this package itself handles the probe intent.
                intent.setPackage(pkg);
                List<ResolveInfo> mHomeList = pm.queryIntentActivities(intent, 0);
                if (mHomeList.size() > 0) {
                    category = "Personalization";
                } else {
                    //get browser app
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri uri = Uri.parse("http://");
                    browserIntent.setDataAndType(uri, null);
                    browserIntent.setPackage(pkg);
                    List<ResolveInfo> browserApps = pm.queryIntentActivities(browserIntent, 0);
                    if (browserApps != null && browserApps.size() > 0) {
                        category = "Communication";
                    } else {
                        //go replace theme intent = "com.gau.go.launcherex.theme";
                        Intent intentReplace = new Intent("com.gau.go.launcherex.theme");
                        intentReplace.setPackage(pkg);
                        List<ResolveInfo> replaceThemes = pm.queryIntentActivities(intentReplace, 0);
                        if (replaceThemes != null && replaceThemes.size() > 0) {
                            category = "Personalization";
                        } else {
                            //adw replace theme intent = "org.adw.launcher.THEMES";
                            Intent intentadw = new Intent("org.adw.launcher.THEMES");
                            intentadw.setPackage(pkg);
                            List<ResolveInfo> adwThemes = pm.queryIntentActivities(intentadw, 0);
                            if (adwThemes != null && adwThemes.size() > 0) {
                                category = "Personalization";
                            } else {
                                //i-launcher themes
                                Intent intentI = new Intent("com.i.launcher.themes");
                                intentI.setPackage(pkg);
                                List<ResolveInfo> iThemes = pm.queryIntentActivities(intentI, 0);
                                if (iThemes != null && iThemes.size() > 0) {
                                    category = "Personalization";
                                } else {
                                    //GALLERY
                                    Intent intentGallery = new Intent(Intent.ACTION_MAIN);
                                    intentGallery.addCategory(Intent.CATEGORY_APP_GALLERY);
                                    intentGallery.setPackage(pkg);
                                    List<ResolveInfo> galleryApps = pm.queryIntentActivities(intentGallery, 0);
                                    if (galleryApps != null && galleryApps.size() > 0) {
                                        category = "Personalization";
                                    } else {
                                        // Mail     // 邮件客户端
                                        Intent mail = new Intent(Intent.ACTION_SEND);
                                        mail.setData(Uri.parse("mailto:"));//仅邮件应用响应
                                        mail.putExtra(Intent.EXTRA_SUBJECT, "");
                                        mail.putExtra(Intent.EXTRA_TEXT, "");
                                        mail.setPackage(pkg);
                                        List<ResolveInfo> mailApps = pm.queryIntentActivities(mail, 0);
                                        if (mailApps != null && mailApps.size() > 0) {
                                            category = "Communication";
                                        } else {
                                            // Messaging // 短信
                                            Intent msg = new Intent(Intent.ACTION_VIEW);
                                            msg.setData(Uri.parse("smsto:"));
                                            msg.putExtra("", "");//短信内容
                                            msg.setPackage(pkg);
                                            List<ResolveInfo> msgApps = pm.queryIntentActivities(msg, 0);
                                            if (msgApps != null && msgApps.size() > 0) {
                                                category = "Communication";
                                            } else {
                                                category = "Other";
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The folder list is created on first use. A component that appears twice in the input
            // is added twice.
            ArrayList<ComponentName> folderList = (ArrayList) folderApps.get(category);
            if (folderList == null) {
                folderList = new ArrayList<ComponentName>();
                folderApps.put(category, folderList);
            }
            folderList.add(cn);
        }
        return folderApps;
    }

    /**
     * Copies launcher.db, its -shm and -wal companions, and every shared_prefs file into a backup
     * subfolder named by time. Pruning runs only when the backup root holds exactly ten entries;
     * the one with the smallest lastModified is then deleted recursively before the new copy
     * starts.
     */
    public static void backupData(Context context, String time) throws IOException {

        String backupPath = FileUtil.getBaseBackupPath() + "/";
        File backupfile = new File(backupPath);
        File[] fs = backupfile.listFiles();
        if (fs != null && fs.length == 10) {
            // Linear scan that overwrites fs[0] with the oldest entry found. For lastModified
            // values 5, 3 and 9 at indexes 0 to 2, fs[0] ends on the entry with 3.
            for (int i = 1; i < 10; i++) {
                if (fs[0].lastModified() > fs[i].lastModified()) {
                    fs[0] = fs[i];
                }
            }
            UIUtil.deleteDirectory(fs[0].getPath());
        }

        // The app's own data folder (/data/data/<package> for the first user).
        String appDir = context.getApplicationInfo().dataDir;
        String path = appDir + "/databases/launcher.db";
        String path2 = appDir + "/shared_prefs/";
        File file = new File(path);
        File file2 = new File(path2);
        // Lists the preference files now so they can be copied after the database files.
        File[] files = file2.listFiles();
        // A missing launcher.db makes FileInputStream throw, and that IOException leaves this
        // method before any preference file is copied.
        transmitDataOne(file, time);
        try {
            // With SQLite write-ahead logging, recent writes can still sit in the -wal file, so
            // both companion files are copied. Either may be absent, so their failures are
            // ignored.
            File file3 = new File(appDir + "/databases/launcher.db-shm");
            transmitDataOne(file3, time);
        } catch (Exception e) {

        }
        try {
            File file4 = new File(appDir + "/databases/launcher.db-wal");
            transmitDataOne(file4, time);
        } catch (Exception e) {

        }

        // Every preference XML is copied flat into the same backup subfolder as the database
        // files; restoreData relies on this layout.
        for (int i = 0; i < files.length; i++) {
            transmitDataOne(files[i], time);
        }
        // Shown only after every copy has succeeded, since an IOException from the main database
        // or a preference file ends the method first.
        Toast.makeText(context, context.getString(R.string.backup_hint), Toast.LENGTH_SHORT).show();
    }

    /**
     * The destination keeps the source file name under backup base path / time /.
     */
    private static void transmitDataOne(File file, String time) throws IOException {
        String backupPath = FileUtil.getBaseBackupPath() + "/" + time + "/";
        File backupFile = new File(backupPath, file.getName());
        transmitDataOne(file, backupFile);
    }

    /**
     * Copies target into backUp, creating parent folders and the destination file first. Errors
     * while creating them are printed only, and the FileOutputStream below then reports any real
     * failure. An existing destination is truncated and overwritten.
     */
    private static void transmitDataOne(File target, File backUp) throws IOException {
        try {
            if (!backUp.getParentFile().exists()) {
                backUp.getParentFile().mkdirs();
            }
            backUp.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileInputStream inSteam = new FileInputStream(target);
        try {
            FileOutputStream outSteam = new FileOutputStream(backUp);
            try {
                // 256 KB chunks. The nested finally blocks close the output before the input, even
                // when a write throws.
                byte[] buffer = new byte[256 * 1024];
                int cou = 0;
                while ((cou = inSteam.read(buffer)) > 0) {
                    outSteam.write(buffer, 0, cou);
                }
                outSteam.flush();
            } finally {
                outSteam.close();
            }
        } finally {
            inSteam.close();
        }
    }

    /**
     * Below KitKat it always returns true. From Marshmallow on it defers to
     * Settings.canDrawOverlays. On the versions in between it calls the hidden
     * AppOpsManager.checkOp through reflection with op code 24, the calling uid and this package,
     * and returns true only for MODE_ALLOWED. A reflection failure is logged and gives false.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Utilities.ATLEAST_MARSHMALLOW) {
                    return Settings.canDrawOverlays(context);
                } else {
                    Object appOps = context.getSystemService(Context.APP_OPS_SERVICE);
                    Class appOpsClass = AppOpsManager.class;
                    Class[] paramTypes = new Class[3];
                    paramTypes[0] = Integer.TYPE;
                    paramTypes[1] = Integer.TYPE;
                    paramTypes[2] = String.class;
                    try {
                        Method method = appOpsClass.getDeclaredMethod("checkOp", paramTypes);
                        Object[] args = new Object[3];
                        args[0] = Integer.valueOf(24);
                        // Outside an incoming binder call, getCallingUid returns this process's
                        // own uid.
                        args[1] = Integer.valueOf(Binder.getCallingUid());
                        args[2] = context.getPackageName();
                        int mode = ((Integer) method.invoke(appOps, args)).intValue();
                        return mode == AppOpsManager.MODE_ALLOWED;
                    } catch (Exception e) {
                        Log.e("MiuiUtil", Log.getStackTraceString(e));
                    }
                }
            }
        }
        return false;
    }

    /**
     * Deletes a plain file, or for a directory deletes its contents but not the directory itself;
     * deleteDirectory removes the top folder afterwards. A nonexistent path is ignored. Child
     * paths are built from path and each entry name, with a separator added only when path lacks a
     * trailing one.
     */
    private static void deleteAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            String[] path2 = file.list();
            for (int i = 0; i < path2.length; i++) {
                File delFile = null;
                if (path.endsWith(File.separator)) {
                    delFile = new File(Outlines.builder(path).append(path2[i]).toString());
                } else {
                    delFile = new File(android.support.v4.media.Outlines.builder(path, File.separator).append(path2[i]).toString());
                }
                if (delFile.isFile()) {
                    delFile.delete();
                }
                // A subdirectory is emptied recursively and then removed through deleteDirectory,
                // which repeats the pass on the now-empty folder and deletes it.
                if (delFile.isDirectory()) {
                    deleteAllFile(android.support.v4.media.Outlines.builder(path, "/").append(path2[i]).toString());
                    //delete the empty file
                    deleteDirectory(android.support.v4.media.Outlines.builder(path, "/").append(path2[i]).toString());
                }
            }
        }
    }

    /**
     * Removes the contents and then the path itself, so it works on a single file too. Exceptions
     * are printed, not thrown, so callers cannot tell whether anything was deleted.
     */
    public static void deleteDirectory(String filePath) {
        try {
            deleteAllFile(filePath);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preference key that startGestureAction's first switch sets for the gesture's chosen app.
     * Case 6 reads it when no app string is passed. It keeps its old value across calls whose
     * gesture does not set it.
     */
    private static String switchLauncherAppStr;
    /**
     * Shortcut intent URI launched by action 7. It is set per gesture, or from replaceUri for
     * targetAction 9, and keeps its last value otherwise.
     */
    private static String shortcutUri;
    /**
     * Returns true when no unlock is recorded or more than 300000 ms have passed since
     * markUnlockTime. A true result also clears the record, so later calls stay true until the
     * next mark. Example: marked at t, a call at t+299999 gives false and one at t+300001 gives
     * true.
     */
    public static boolean isUnlockOver5Minute() {

        if (lastUnlockTimes == -1 || System.currentTimeMillis() - lastUnlockTimes > 5 * 60 * 1000) {
            lastUnlockTimes = -1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decodes in two passes: first only the bounds, then pixels with an inSampleSize equal to the
     * larger rounded dimension ratio, at least 1. Example: a 4000x3000 file for 1000x1000 gives
     * wr=(4.0+0.5)->4 and hr=(3.0+0.5)->3, so r=4 and the image decodes near 1000x750. The decoder
     * may round the sample size down to a power of two. It returns null on decode failure or
     * OutOfMemoryError.
     */
    public static Bitmap getBitmap(int width, int height, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        BitmapFactory.decodeFile(path, opts);
        int wr = (int) (opts.outWidth / ((double) width) + 0.5);
        int hr = (int) (opts.outHeight / ((double) height) + 0.5);
        int r = wr > hr ? wr : hr;
        r = r > 1 ? r : 1;
        opts.inJustDecodeBounds = false;
        try {
            opts.inSampleSize = r;
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError imageError) {

        } catch (Exception ex) {
        }
        return bitmap;
    }

    /**
     * Same two-pass sampling as getBitmap. Example: 1920x1080 into 96x96 gives wr=(20+0.5)->20 and
     * hr=(11.25+0.5)->11, so r=20. It returns null when the file cannot be decoded or memory runs
     * out.
     */
    public static Bitmap getSampledBitmap(int width, int height, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        BitmapFactory.decodeFile(path, opts);
        int wr = (int) (opts.outWidth / ((double) width) + 0.5);
        int hr = (int) (opts.outHeight / ((double) height) + 0.5);
        int r = wr > hr ? wr : hr;
        r = r > 1 ? r : 1;
        opts.inJustDecodeBounds = false;
        try {
            opts.inSampleSize = r;
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError imageError) {

        } catch (Exception ex) {
        }
        return bitmap;
    }

    /**
     * Returns the visible Wallpapers folder under FileUtil's base path. mkdir creates only this
     * last level, so the base path must already exist.
     */
    public static File getOldWallpaperFile() {
        File file = new File(FileUtil.getBasePath() + "/Wallpapers/");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * Same as getOldWallpaperFile but for the dot-prefixed folder, which file browsers usually
     * hide.
     */
    public static File getWallpaperFile() {
        File file = new File(FileUtil.getBasePath() + "/.Wallpapers/");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * Loads temp.png sampled down to the intrinsic size of the wallpaper_custom placeholder. It
     * tries the dot-prefixed folder first, then the older visible one, and returns null when
     * neither file decodes.
     */
    public static BitmapDrawable getSaveCustomDrawable(Resources resources) {
        Drawable defaultDrawable = resources.getDrawable(R.mipmap.wallpaper_custom);
        int width = defaultDrawable.getIntrinsicWidth();
        int height = defaultDrawable.getIntrinsicHeight();
        Bitmap bitmap = UIUtil.getSampledBitmap(width, height, UIUtil.getWallpaperFile() + "/temp.png");

        if (bitmap == null) {
            bitmap = UIUtil.getSampledBitmap(width, height, UIUtil.getOldWallpaperFile() + "/temp.png");
        }

        if (bitmap != null) {
            return new BitmapDrawable(bitmap);
        } else {
            return null;
        }
    }

    /**
     * Returns a scaled copy with bilinear filtering. The source bitmap is left for the caller to
     * manage.
     */
    public static Bitmap getScaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reads the hidden internal dimen id through reflection and converts it to pixels. Any
     * failure, such as the class or field being absent, gives 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int id = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }

    /**
     * Public-resource route to the same value. getIdentifier returns 0 when the name is unknown,
     * and that also gives a height of 0.
     */
    public static int getStatusBarHeightByIdentifier(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The secure setting holds the enabled listener components joined by colons. A plain substring
     * search for the badge service class name decides the result, and a null or empty setting
     * gives false.
     */
    public static boolean isNotificationListenerServiceEnabled(Context context) {
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabledListeners != null && !enabledListeners.isEmpty()) {
            try {
                return enabledListeners.contains(ShowBadgeListenerService.class.getName());
            } catch (Error e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Finds the process by its literal name and returns true when its importance is foreground or
     * foreground service. It returns false when the process is not listed or the service is
     * unavailable.
     */
    public static boolean isSelfFrontProcess(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (int i = 0; i < appProcesses.size(); i++) {
                    ActivityManager.RunningAppProcessInfo appProcess = appProcesses.get(i);
                    if ("com.model.creative.launcher".equals(appProcess.processName)) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Calls launcher.showNotificationBar and then expands the notification shade through the
     * hidden expandNotificationsPanel method. If anything in that attempt throws, it falls back to
     * the older expand method and sets mNotificationBarStatue to 1008 first.
     * clearStatusBarCloneNotification runs on every path.
     */
    public static void putDownNotification(Launcher launcher) {
        Object service = launcher.getSystemService("statusbar");
        try {
            launcher.showNotificationBar();
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method expand = statusbarManager.getDeclaredMethod("expandNotificationsPanel");
            expand.invoke(service);
        } catch (Exception ex) {
            try {
                Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
                Method expand2 = null;
                if (service != null) {
                    launcher.mNotificationBarStatue = 1008;
                    expand2 = statusbarManager.getDeclaredMethod("expand");
                    expand2.invoke(service);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        launcher.clearStatusBarCloneNotification();
    }

    /**
     * Extracts classify.zip from assets into the app's databases folder. A boolean "classify.db"
     * in a preference file named after AssetsDatabaseManager marks completion. Extraction is
     * skipped only when that flag is set and the file still exists, so a deleted database is
     * extracted again. The flag is committed after each entry is written, whatever that entry's
     * name.
     */
    private static void unzipDB(Context context) throws IOException {

        AssetManager am = context.getAssets();
        if (am == null) {
            return;
        }
        String databaseFilename = "/data/data/" + context.getApplicationInfo().packageName + "/databases";
        File dbFile = new File(databaseFilename + "/classify.db");
        SharedPreferences sp = context.getSharedPreferences(AssetsDatabaseManager.class.toString(), Context.MODE_PRIVATE);
        boolean databaseUnziped = sp.getBoolean("classify.db", false);
        if (databaseUnziped && dbFile.exists()) {
            return;
        }
        InputStream is = am.open("classify.zip");
        ZipInputStream zipInputStream = null;
        // Target folder for entries, the same string as databaseFilename. Each entry's canonical
        // path is checked against it below.
        String sdcardPath = android.support.v4.media.Outlines.concat("/data/data/", context.getApplicationInfo().packageName, "/databases");
        try {
            zipInputStream = new ZipInputStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZipEntry zipEntry = null;
        try {
        while (zipInputStream != null && (zipEntry = zipInputStream.getNextEntry()) != null) {
            try {
                zipEntry.toString();
                String entryName = zipEntry.getName();
                byte[] buffer = new byte[4096];
                String outPath = (sdcardPath + "/" + entryName);
                File file = new File(outPath);
                File parent = new File(file.getParent());
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                try {
                    // getCanonicalPath resolves "..", so an entry such as "../x" resolves outside
                    // the target folder, fails the prefix test and is skipped by continue.
                    String path = file.getCanonicalPath();
                    if (!path.startsWith(sdcardPath)) {
                        throw new SecurityException("Found Zip Path Traversal Vulnerability with " + path);
                    }
                } catch (SecurityException e) {
                    continue;//ignore
                }
                FileOutputStream fos = new FileOutputStream(outPath);

                BufferedOutputStream Buff = new BufferedOutputStream(fos, 4096);
                try {
                    // write the current file to disk
                    int currentByte = 0;
                    // ZipInputStream.read returns -1 at the end of the current entry, not of the
                    // archive, so this loop writes exactly one entry.
                    while ((currentByte = zipInputStream.read(buffer, 0, 4096)) != -1) {
                        Buff.write(buffer, 0, currentByte);
                    }
                    Buff.flush();
                } finally {
                    Buff.close();
                }
                sp.edit().putBoolean("classify.db", true).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        } finally {
            // Closing the ZipInputStream also closes the asset stream it wraps, so only one of the
            // two closes is needed.
            if (zipInputStream != null) {
                zipInputStream.close();
            } else {
                is.close();
            }
        }
    }

    /**
     * Uses the page nearest the screen centre, or the next page when none qualifies, and aborts
     * for a negative screen id. preparePendingAddInfo records that page before ShortcutActivity
     * starts with request code 1, so the launcher's result handling knows where to place the new
     * item.
     */
    public static void showKKAction(Launcher mLauncher, Workspace mWorkspace) {
        int currentPage = mWorkspace.getPageNearestToCenterOfScreen();
        if (currentPage == -1)
            currentPage = mWorkspace.getNextPage();
        long pageId = mWorkspace.getIdForScreen((CellLayout) mWorkspace.getChildAt(currentPage));
        if (pageId < 0) {
            return;
        }
        mLauncher.preparePendingAddInfo(pageId);
        Intent intent = new Intent(mLauncher, ShortcutActivity.class);
        mLauncher.startActivityForResult(intent, 1);
    }

    /**
     * User ids are stored as decimal strings, so the long is turned into text before the lookup.
     */
    public static boolean checkMutliUser(Context context, long userId) {
        Set<String> ids = PrefsManager.getInstance(context).getMultiUserIds();
        if (ids.contains("" + userId)) {
            return true;
        }
        return false;
    }

    /**
     * Works on a copy so the set returned by PrefsManager is not changed in place. The pending
     * count for "mutli_user_pref" is reset to 0 before "id_set" is written. Removing an id that is
     * absent rewrites the same set.
     */
    public static void removeMultiUser(Context context, long userId) {
        Set<String> ids = PrefsManager.getInstance(context).getMultiUserIds();
        Set<String> newIds = new HashSet<String>(ids);
        newIds.remove("" + userId);
        PrefsManager pm = PrefsManager.getInstance(context);
        int count = 0;
        SharedPreferences.Editor editor = pm.getEditor("mutli_user_pref");
        pm.pendingCounts.put("mutli_user_pref", count);
        pm.applyValue(editor, "id_set", newIds);
    }

    /**
     * Copies each top-level file of a backup folder back into the app's data directory. The three
     * launcher.db files go to databases, and every other name goes into shared_prefs under the
     * same name, overwriting the existing file. Subfolders are not descended into.
     */
    public static void restoreData(Context context, File file) throws IOException {
        File[] fs = file.listFiles();
        String appDir = context.getApplicationInfo().dataDir;
        String path = appDir + "/databases/launcher.db";
        String path2 = appDir + "/shared_prefs/";

        File fl = new File(path);
        File walFile = new File(appDir + "/databases/launcher.db-wal");
        File shmFile = new File(appDir + "/databases/launcher.db-shm");

        for (int i = 0; i < fs.length; i++) {
            if (fs[i].getName().equals("launcher.db")) {
                transmitDataOne(fs[i], fl);
            } else if (fs[i].getName().equals("launcher.db-wal")) {
                transmitDataOne(fs[i], walFile);
            } else if (fs[i].getName().equals("launcher.db-shm")) {
                transmitDataOne(fs[i], shmFile);
            } else {
                String pathFile = Outlines.builder(path2).append(fs[i].getName()).toString();
                File prefsFile = new File(pathFile);
                transmitDataOne(fs[i], prefsFile);
            }
        }
        Toast.makeText(context, context.getString(R.string.backup_hint), Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the bitmap as PNG, where the quality value of 100 has no effect. Parent folders are
     * created from the text before the last separator. A close failure is ignored, but compression
     * or open errors propagate.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String imagePath) throws IOException {
        OutputStream os = null;
        try {
            File file = new File(imagePath);
            File parentFile = new File(imagePath.substring(0, imagePath.lastIndexOf(File.separator)));
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            file.createNewFile();
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Adds the id as a string to a copied set. Adding an existing id leaves the stored set
     * unchanged in content.
     */
    public static void saveMutliUser(Context context, long userId) {
        Set<String> ids = PrefsManager.getInstance(context).getMultiUserIds();
        Set<String> newIds = new HashSet<String>(ids);
        newIds.add("" + userId);
        PrefsManager pm = PrefsManager.getInstance(context);
        int count = 0;
        SharedPreferences.Editor editor = pm.getEditor("mutli_user_pref");
        pm.pendingCounts.put("mutli_user_pref", count);
        pm.applyValue(editor, "id_set", newIds);
    }

    /**
     * Rebuilds path as a rectangle inset by padding (none when null) with corners rounded by
     * quadratic curves whose control points sit on the real corners. Example: rect (0,0,100,50),
     * radius 10 starts at (0,10), curves to (10,0) and runs to (90,0). The radius is not clamped
     * to the inset size.
     */
    public static void setRoundPath(Path path, RectF rect, RectF padding, float radius) {
        path.reset();
        float paddingLeft;
        float paddingRight;
        float paddingTop;
        float paddingBottom;
        if (padding != null) {
            paddingLeft = padding.left;
            paddingRight = padding.right;
            paddingTop = padding.top;
            paddingBottom = padding.bottom;
        } else {
            paddingLeft = 0;
            paddingBottom = 0;
            paddingRight = 0;
            paddingTop = 0;
        }
        float left = rect.left + paddingLeft;
        float right = rect.right - paddingRight;
        float top = rect.top + paddingTop;
        float bottom = rect.bottom - paddingBottom;
        path.moveTo(left, top + radius);
        path.quadTo(left, top, left + radius, top);
        path.lineTo(right - radius, top);
        path.quadTo(right, top, right, top + radius);
        path.lineTo(right, bottom - radius);
        path.quadTo(right, bottom, right - radius, bottom);
        path.lineTo(left + radius, bottom);
        path.quadTo(left, bottom, left, bottom - radius);
        path.close();
    }

    /**
     * Scans the system shared library names for one of three vendor markers. The first match picks
     * a field name on View, whose static int is read by reflection and applied to v. It returns
     * that flag, or -1 when no marker matches, the field is absent or it is not an int.
     * setSystemUiVisibility replaces the view's earlier flags rather than adding to them.
     */
    public static int setTransparentNotificationBarTouchWiz(View v) {
        int flagTransparent = -1;
        try {
            String sharedLibraryPackage = null;
            String[] libs = v.getContext().getPackageManager().getSystemSharedLibraryNames();
            for (int i = 0; i < libs.length; ++i) {

                if (libs[i].equals("touchwiz")) {
                    sharedLibraryPackage = "SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND";
                } else if (libs[i].startsWith("com.sonyericsson.navigationbar")) {
                    sharedLibraryPackage = "SYSTEM_UI_FLAG_TRANSPARENT";
                } else if (libs[i].startsWith("com.htc.")) {
                    sharedLibraryPackage = "SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND";
                }
                // Stops at the first recognised library, so library order decides which field name
                // wins.
                if (sharedLibraryPackage != null) {
                    break;
                }
            }
            if (sharedLibraryPackage == null) {
                return -1;
            }
            Field flag = View.class.getDeclaredField(sharedLibraryPackage);

            if (flag.getType() == int.class) {
                flagTransparent = flag.getInt(null);
                v.setSystemUiVisibility(flagTransparent);
            }
        } catch (NoSuchFieldException e) {
            e.toString();
        } catch (IllegalAccessException e) {
            e.toString();
        } catch (Exception e) {
            e.toString();
        }
        return flagTransparent;
    }

    /**
     * Starts the system UI recents activity by explicit component. If that fails, it gets the
     * "statusbar" binder from the hidden ServiceManager, wraps it with asInterface on the first
     * nested class of the interface, and invokes toggleRecentApps. A failure there is printed
     * only.
     */
    public static void showRecentApps(Activity activity) {
        Intent intent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setComponent(new ComponentName(
                "com.android.systemui",
                "com.android.systemui.recent.RecentsActivity"));
        try {
            activity.startActivity(intent);
        } catch (Exception ex) {
            try {
                Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
                Method getService = serviceManagerClass.getMethod("getService", String.class);
                IBinder retbinder = (IBinder) getService.invoke(serviceManagerClass, "statusbar");
                Class<?> statusBarClass = Class.forName(retbinder.getInterfaceDescriptor());
                Object statusBarObject = statusBarClass.getClasses()[0].getMethod(
                        "asInterface", IBinder.class).invoke(null, new Object[]{retbinder});
                Method toggleRecentApps = statusBarClass.getMethod("toggleRecentApps");
                toggleRecentApps.setAccessible(true);
                toggleRecentApps.invoke(statusBarObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works in two stages. The first switch maps the gesture id to an action number: mostly the
     * user's setting, which also stores the matching app preference key and shortcut URI in the
     * static fields. Ids 14, 15 and 16 map to fixed actions 18, 11 and 19. Only id 9 keeps
     * gestureAction, together with replaceUri; other ids become 0, which matches no case below.
     * Example: id 3 reads the swipe-up setting, and if that is 6 it launches the app stored under
     * "pref_guesture_swipe_up_string".
     */
    public static void startGestureAction(int targetAction, Launcher launcher, int gestureAction, String replaceApps, String replaceUri) {
        Workspace mWorkspace = launcher.mWorkspace;

        // gestures that are not listed below keep the action passed in
        int action = gestureAction;
        switch (targetAction) {
            case 3:
                action = SettingData.getGuestureSwipeUp(launcher);
                switchLauncherAppStr = "pref_guesture_swipe_up_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_swipe_up");
                break;
            case 4:
                action = SettingData.getGuestureSwipeDown(launcher);
                switchLauncherAppStr = "pref_guesture_swipe_down_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_swipe_down");
                break;
            case 5:
                action = SettingData.getGuesturePinchIn(launcher);
                switchLauncherAppStr = "pref_guesture_pinch_in_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_pinch_in");
                break;
            case 6:
                action = SettingData.getGuesturePinchOut(launcher);
                switchLauncherAppStr = "pref_guesture_pinch_out_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_pinch_out");
                break;
            case 7:
                action = SettingData.getGuestureDesktopDoubleTap(launcher);
                switchLauncherAppStr = "pref_guesture_desktop_double_tap_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_desktop_double_tap");
                break;
            case 10:
                action = SettingData.getGuestureTwoFingersUp(launcher);
                switchLauncherAppStr = "pref_guesture_two_fingers_up_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_two_fingers_up");
                break;
            case 11:
                action = SettingData.getGuestureTwoFingersDown(launcher);
                switchLauncherAppStr = "pref_guesture_two_fingers_down_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_two_fingers_down");
                break;
            case 13:
                action = SettingData.getGuestureTwoFingersRotateCW(launcher);
                switchLauncherAppStr = "pref_guesture_two_fingers_rotate_cw_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_two_fingers_rotate_cw");
                break;
            case 12:
                action = SettingData.getGuestureTwoFingersRotateCCW(launcher);
                switchLauncherAppStr = "pref_guesture_two_fingers_rotate_ccw_string";
                shortcutUri = SettingData.getShortcutIntent(launcher, "pref_guesture_two_fingers_rotate_ccw");
                break;
            case 14:
                action = 18;
                break;
            case 15:
                action = 11;
                break;
            case 16:
                action = 19;
                break;
            case 9:
                shortcutUri = replaceUri;
                break;
            default:
                action = 0;
        }
        switch (action) {
            // When hidden-app locking is on and a pattern is stored, it opens the unlock screen
            // with request code 1101. Otherwise it hides the drag layer and opens the hidden-apps
            // screen with request code 1001.
            case 13:

                if (SettingData.getCommonLockHiddenApp(launcher) && !TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(launcher))) {
                    UnlockPatternActivity.startUnlockActivity(launcher, null, null, 1101);
                    break;
                }
                launcher.getDragLayer().setVisibility(View.INVISIBLE);
                HideAppsShowActivity.startActivity(launcher, 1001);
                break;
            // Sets the static reset-indicator flag before moving to the default page, and does
            // nothing when the workspace is null.
            case 5:
                if (mWorkspace != null) {
                    Launcher.isAllResetIndicator = true;
                    mWorkspace.moveToScreen(mWorkspace.mDefaultPage);
                }
                break;
            case 8:
                if (mWorkspace != null) {
                    mWorkspace.enterOverviewMode(true);
                }
                break;
            case 3:
                launcher.startActivity(new Intent(launcher, LauncherSetting.class));
                break;
            case 4:
                launcher.showAllApps(true, true);
                break;
            case 1:
                putDownNotification(launcher);
                break;
            case 2:
                startSystemSettings(launcher);
                break;
            // App strings have the form "package;activity", for example "com.a;com.a.Main". When
            // replaceApps is null, the value is read from the preference key the first switch
            // stored. A locked app is not started, and a missing or malformed value ends in the
            // ignored exception.
            case 6:
                try {
                    if (replaceApps == null) {
                        replaceApps = SettingData.getNotificationAppsPkg(launcher, switchLauncherAppStr);
                    }
                    String[] appComponent = null;
                    if (replaceApps != null) {
                        appComponent = replaceApps.split(";");
                    }
                    ComponentName comp = new ComponentName(appComponent[0], appComponent[1]);
                    if (!Launcher.isAppLock(launcher, comp)) {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_MAIN);
                        launcher.startActivity(intent);
                    }
                } catch (Exception ex) {
                }
                break;
            // parseUri with flags 0 accepts the launcher's stored URI string. Parse or start
            // failures are printed and nothing is launched.
            case 7:

                try {
                    Intent intent = android.content.Intent.parseUri(shortcutUri, 0);
                    launcher.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                UIUtil.showRecentApps(launcher);
                break;
            case 11:
                try {
                    launcher.setRecentAppsToSearchPage();
                    SearchActivity.startSearch(launcher, false, false);
                } catch (Exception ex) {
                }
                break;
            case 12:
                openGoogleVoice(launcher);
                break;
            // The stored flag flips on every call, and its new value is also passed to
            // setNotificationBar.
            case 10:
                boolean show = !SettingData.getDesktopHideNotificationBar(launcher);
                launcher.setNotificationBar(show);
                SettingData.setDesktopHideNotificationBar(launcher, show);
                break;
            case 15:
                launcher.showQuickSearch();
                break;
            // The broadcast action is prefixed with this app's package name and limited to the
            // literal package, so only receivers in that package get it.
            case 16:
                Intent openControlPanel = new Intent(launcher.getPackageName() + ".open_control_center");
                openControlPanel.setPackage("com.model.creative.launcher");
                launcher.sendBroadcast(openControlPanel);
                break;
            // Without overlay permission it shows the permission tip and returns. A running
            // service shows its overlay. Otherwise the service is started only while this process
            // is in the foreground, and any start failure is ignored.
            case 18:

                if (!IntentLauncher.canDrawOverlays(launcher)) {
                    LauncherSetting.showDrawOverPermissionDialogTips(launcher);
                    return;
                }
                if (Utilities.ATLEAST_KITKAT) {
                    if (OverlayService.instance != null) {
                        OverlayService.instance.showOverlay();
                    } else if (UIUtil.isSelfFrontProcess(launcher)) {
                        Intent intent = new Intent(launcher, OverlayService.class);
                        try {
                            launcher.startService(intent);
                        } catch (Exception ex) {
                        }
                    }
                }
                break;
            // Toggles the panel only when the overlay service is already running; it never starts
            // the service.
            case 19:

                if (!IntentLauncher.canDrawOverlays(launcher)) {
                    LauncherSetting.showDrawOverPermissionDialogTips(launcher);
                    return;
                }
                if (Utilities.ATLEAST_KITKAT && OverlayService.instance != null) {
                    OverlayService.instance.toggleOverlayPanel();
                }
                break;
            case 17:
                launcher.openAppLibrary();
                break;
        }
    }

    /**
     * Posts putDownNotification to the decor view's handler, 300 ms later when the
     * hidden-notification-bar setting is on and at once otherwise.
     */
    public static void showSecondDelayDownNotificationsAPIGE16(final Launcher launcher) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                putDownNotification(launcher);
            }
        };
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
        int delay = 0;
        if (SettingData.getDesktopHideNotificationBar(launcher)) {
            delay = 300;
        }
        launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, delay);
    }

    /**
     * Returns the same number for each listed string. Any other string, including "14", gives -1,
     * and a null action throws.
     */
    public static int switchGuestureStringToInt(String action) {
        int targetAction = -1;
        if (action.equals("0")) {
            targetAction = 0;
        } else if (action.equals("1")) {
            targetAction = 1;
        } else if (action.equals("8")) {
            targetAction = 8;
        } else if (action.equals("2")) {
            targetAction = 2;
        } else if (action.equals("3")) {
            targetAction = 3;
        } else if (action.equals("4")) {
            targetAction = 4;
        } else if (action.equals("5")) {
            targetAction = 5;
        } else if (action.equals("6")) {
            targetAction = 6;
        } else if (action.equals("7")) {
            targetAction = 7;
        } else if (action.equals("9")) {
            targetAction = 9;
        } else if (action.equals("10")) {
            targetAction = 10;
        } else if (action.equals("11")) {
            targetAction = 11;
        } else if (action.equals("12")) {
            targetAction = 12;
        } else if (action.equals("13")) {
            targetAction = 13;
        } else if (action.equals("15")) {
            targetAction = 15;
        } else if (action.equals("16")) {
            targetAction = 16;
        } else if (action.equals("17")) {
            targetAction = 17;
        }
        return targetAction;
    }
    /***
     * 打开系统设置
     * @param context
     */
    public static void startSystemSettings(Context context) {
        try {
            String settingPackageName = "com.android.settings";
            String settings = "com.android.settings.Settings";
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PackageManager mgr = context.getPackageManager();
            final List<ResolveInfo> intentApps = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (intentApps != null && intentApps.size() > 0) {
                ActivityInfo info = intentApps.get(0).activityInfo;
                settingPackageName = info.packageName;
                settings = info.name;
            }
            if (settingPackageName != null && settings != null) {
                if (!Launcher.isAppLock(context, new ComponentName(settingPackageName, settings))) {
                    Intent intentSetting = AppUtil.getIntent(settingPackageName, settings);
                    context.startActivity(intentSetting);
                    ComponentName cn = intentSetting.getComponent();
                    if (cn != null) {
                        DrawerSortByFavoriteManager.getInstance(context).insertOrUpdate(cn);
                    }
                }
            }
        } catch (Exception ex1) {
            final Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (!Launcher.isAppLock(context, intent.getComponent())) {
                try {
                    context.startActivity(intent);
                } catch (Exception ex) {
                }
            }
        }
    }
    /***
     * 开启google语音
     * @param context
     */
    public static void openGoogleVoice(final Activity context) {
        Intent intent = CommonUtils.createWebSearchIntent(context);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent web = new Intent("android.speech.action.WEB_SEARCH");
                web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(web);
            } catch (Exception inner) {
                Toast.makeText(context, R.string.default_voice_not_support, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Crops to a square whose side is the shorter dimension and masks it to a circle. Wider images
     * are cropped centrally; for 200x100, clip=50 gives source (50,0,150,100) and a 100x100
     * output. Taller images keep the top square; for 100x200, the source is (0,0,100,100). roundPx
     * comes from integer division, so an odd side of 101 gives 50.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // Clears the output to transparent so only the circle drawn next carries alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps bitmap pixels only where the circle was painted. The circle's colour is
        // discarded and only its alpha acts as the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }


    /***
     * 设置状态栏图标为深色或浅色
     * @param activity
     */
    public static void setDarkStatusIcon(Activity activity, boolean bDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {
            int vis = decorView.getSystemUiVisibility();
            if (bDark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (vis != decorView.getSystemUiVisibility()) {
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * showNotTip is a one-element array shared with the caller as a mutable flag. The dialog is
     * shown only while it is false and is marked true on show and on dismiss, so it appears at
     * most once per flag. It closes itself after 5000 ms, and a long press on the settings item
     * also closes it with a toast. When the Utilities flag tested first is set, a toast appears on
     * every call instead and the flag is not touched.
     */
    public static void showDesktopLockDialog(final Context mContext, final boolean[] showNotTip) {
        if (Utilities.IS_IOS_LAUNCHER) {
            Toast.makeText(mContext, R.string.desktop_locked_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.desktop_locked_dialog, null);
        ImageView settingsBn = (ImageView) rootView.findViewById(R.id.settings_item);
        final MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog.setTitle(R.string.desktop_lock_dialog_title);
        mMaterialDialog.setContentView(rootView);
        mMaterialDialog.setNegativeButton(R.string.close,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showNotTip[0] = true;
            }
        });
        settingsBn.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(mContext, R.string.desktop_locked_screened, Toast.LENGTH_SHORT).show();
                mMaterialDialog.dismiss();
                return true;
            }
        });
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMaterialDialog.dismiss();
            }
        }, 5000);
        if (!showNotTip[0]) {
            mMaterialDialog.show();
            showNotTip[0] = true;
        }
    }

    /**
     * Returns the cached number once it is not -1. It reads the "ro.miui.ui.version.name" property
     * through reflection and parses everything after its first character, so "V14" gives 14. For a
     * missing property, "0" leaves an empty string, the parse fails and is logged, and the value
     * stays 0 for a non-matching brand or -1 otherwise, which means the next call tries again.
     */
    public static int getMiuiVersion() {
        if (MIUI_VERSION != -1) {
            return MIUI_VERSION;
        }
        if (!TextUtils.equals("Xiaomi", Build.BRAND)) {
            MIUI_VERSION = 0;
        }
        try {
            String version = "0";
            boolean atLeastU = Utilities.ATLEAST_U;
            try {
                Class clz = Class.forName("android.os.SystemProperties");
                Method get = clz.getDeclaredMethod("get", String.class);
                String ver = (String) get.invoke(null, "ro.miui.ui.version.name");
                if (!TextUtils.isEmpty(ver)) {
                    version = ver;
                }
            } catch (Exception e) {
            }
            if (version != null) {
                try {
                    MIUI_VERSION = Integer.parseInt(version.substring(1));
                } catch (Exception e) {
                    Log.e("MiuiUtil", "get miui version code error, version : " + version);
                    Log.e("MiuiUtil", Log.getStackTraceString(e));
                }
            }
        } catch (Exception e) {
        }
        return MIUI_VERSION;
    }

    /**
     * Cache for getMiuiVersion. -1 means not yet determined, and 0 is stored when the build brand
     * does not match.
     */
    static int MIUI_VERSION = -1;
}
