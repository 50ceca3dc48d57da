/*
 * Runs the launcher's main settings screen on the framework's legacy preference API. onCreate
 * inflates one of two preference hierarchies, chosen by mModel, takes the DeviceProfile from the
 * app state and attaches click listeners to the top-level entries. Each sub-screen's preferences
 * are looked up and wired only the first time onPreferenceTreeClick sees that screen's title, or
 * when an "extra_goto_key" extra names it; isInit* flags that start true and flip to false guard
 * this. Static accessors and dialog confirm handlers take the instance as a parameter: they read
 * seek bars and number pickers, save the values through SettingData and update summaries. Other
 * statics send the user to system screens for the default home app, app management or overlay
 * permission, and onActivityResult and onResume bring the UI in line with what happened there.
 */
package com.model.creative.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.android.colorpicker.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ironsource.mediationsdk.IronSource;
import com.midelor.launcherguide.GuideSetDefaultActivity;
import com.midelor.launcherguide.GuideSetDefaultSelectorActivity;
import com.model.creative.launcher.setting.sub.HomeReset;
import com.model.creative.launcher.data.UserFonts;
import com.model.creative.launcher.gesture.AppChooserActivity;
import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.model.creative.launcher.setting.sub.CustomPreference;
import com.model.creative.launcher.setting.sub.CustomSwitchPreference;
import com.model.creative.launcher.setting.sub.FontListPreference;
import com.model.creative.launcher.setting.sub.IconListPreference;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.FileUtil;
import com.model.creative.launcher.util.Slog;
import com.model.creative.launcher.util.UIUtil;
import com.umeng.analytics.MobclickAgent;

import app.core.FeatureFlags;
import app.firework.ActionRunnable;
import app.firework.ActionTask;
import app.firework.DispatchRunnable;
import app.icon.PrimeHelper;
import app.listeners.DelayedTask;
import app.prefs.PrefsManager;
import app.store.listener.TaskRunnable;
import app.util6.AppUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class LauncherSetting extends BaseSettingActivity {
    public static boolean mRestartLauncher = false;

    /**
     * Static, so they outlive any one instance. The notification sub-screen assigns them on its
     * first visit, and onDestroy sets them back to null.
     */
    public static CheckBoxPreference mMissedCallCount = null;
    public static CheckBoxPreference mUnreadSMSCount = null;

    public static CheckBoxPreference mUnreadGmailCount = null;
    /**
     * Set in onCreate from the dynamic grid. The grid dialogs read and write its numRows,
     * numColumns, folderNumRows and folderNumColumns directly. It is null again after onDestroy,
     * so the dialog helpers must not run after that.
     */
    private DeviceProfile mProfile = null;
    SwitchPreference pref_set_default_launcher = null;
    IconListPreference pref_launcher_model = null;
    Preference pref_common_security_and_privacy = null;
    private Preference pref_guesture_swipe_down = null;
    private Preference pref_guesture_swipe_up = null;
    private Preference pref_guesture_pinch_in = null;
    private Preference pref_guesture_pinch_out = null;
    private Preference pref_guesture_desktop_double_tap = null;
    private Preference pref_guesture_two_fingers_up = null;
    private Preference pref_guesture_two_fingers_down = null;
    private Preference pref_guesture_two_fingers_rotate_ccw = null;
    private Preference pref_guesture_two_fingers_rotate_cw = null;
    /**
     * Set to true just before the activity restarts itself for request 1112, so that the new
     * instance's onCreate skips the prime ad and premium dialog once. onCreate then clears it.
     */
    private static boolean sRestart;
    private Preference pref_desktop_grid_size = null;
    private Preference pref_max_folder_grid_size = null;
    private Preference pref_desktop_text_size = null;
    private Preference pref_dock_icon_size = null;
    private Preference pref_folder_text_size = null;
    private Preference pref_desktop_icon_scale = null;
    private Preference pref_folder_icon_scale = null;
    private Preference pref_prime = null;
    private CheckBoxPreference pref_dock_show_label = null;
    private Preference pref_folder_mult_add = null;
    private Preference pref_dock_allow_dock_icon_gesture = null;
    private Preference pref_dock_bg = null;
    private TwoStatePreference pref_dock_allow_widgets_in_dock = null;
    private CheckBoxPreference pref_desktop_transparent_status_bar_clone = null;
    private TwoStatePreference pref_desktop_show_notification = null;
    private ColorPickerPreference pref_folder_background_color = null;
    private IconListPreference pref_key_folder_preview_background = null;
    private CheckBoxPreference pref_desktop_hide_notification_bar = null;
    private CheckBoxPreference pref_desktop_status_dark_icon = null;
    private FontListPreference pref_theme_select_font = null;
    private CustomPreference pref_icon_theme = null;
    /**
     * Holds the "extra_goto_key" extra of the latest onCreate. It is static, so getTempKey and
     * finishIfGotoKeySet see it until the next onCreate overwrites it, including a null when no
     * key was passed.
     */
    private static String tempKey;
    private CustomSwitchPreference pref_enable_control_center = null;
    private CustomSwitchPreference pref_launcher_control_center = null;
    /**
     * True until setDefaultLauncherSummary runs, which clears it. onResume and the first openings
     * of the "more" and "common" screens refresh the summary only while it is true.
     * setIsUpdataDefaultLauncherSummarry lets other code ask for another refresh.
     */
    private boolean isUpdataDefaultLauncherSummarry = true;
    /**
     * Set after a cropped image has been saved for the folder preview background. onResume then
     * reloads the saved drawable into the preview-background list and clears the flag.
     */
    private boolean isFolderPBCustomChange = false;
    /**
     * Static flag, set when a vendor or system permission screen is opened. The next onResume
     * checks the floating-window permission once, then clears the flag so later resumes skip the
     * check.
     */
    private static boolean isRequestAlertPermission = false;
    /**
     * Set by markWaitForResume. The next onResume refreshes the icon theme summary from
     * SettingData once, then clears the flag.
     */
    private boolean isWaitForResume = false;
    /**
     * Built in onCreateOptionsMenu only when the feature is not unlocked. onDestroy cancels it and
     * drops the reference.
     */
    private AnimatorSet animSet;
    /**
     * Posted on mHandler 400 ms after the menu is built. onDestroy removes it so that it cannot
     * run against a destroyed activity.
     */
    private final Runnable animRunnable = new LauncherSettingClosure(this, 0);
    /**
     * Filled by createRestoreDialog and sorted newest first. onRestoreBackupSelected indexes it
     * with the dialog's "which", so its order has to match the order of the item list built from
     * it.
     */
    private File[] inFiles;
    /**
     * Read from the "extra_is_control_setting" extra. When it is true, onDestroy sends a
     * control-center broadcast.
     */
    private boolean isControlCenterSetting=false;
    /**
     * The isInit* flags guard the one-time lookup and listener wiring of each sub-screen. Each
     * starts true and turns false after its setup runs, so reopening a screen does not add a
     * second set of listeners.
     */
    private boolean isInitDesktop = true;
    private boolean isInitDock = true;
    private boolean isInitFolder = true;
    private boolean isInitTheme = true;
    private boolean isInitNightMode = true;
    private boolean isInitUnread = true;
    private boolean isInitGesture = true;
    private boolean isInitMore = true;
    private boolean isInitAbout = true;
    private boolean isInitCommon = true;
    private boolean isInitControlCenter = true;
    private boolean isInitNotificationCenter = true;
    /**
     * Feature-unlock state, read in onCreate and again on every onResume. While it is false, the
     * paid preferences get the click interception from setupPrimePreferenceClick; once it is true
     * they only get the prime layout.
     */
    private boolean isCharge = false;
    final Handler mHandler = new WeightWatcherClosure(this, 1);

    private BroadcastReceiver mBroadcastReceiver;
    private int mDesktopIconSize = 0;
    private int mDesktopTitleSize = 0;
    private int mDockIconSize = 0;
    private int mFolderTitleSize = 0;
    /**
     * mIconPart and mTitlePart are both 8. That is the same number of steps the seek-bar helpers
     * below divide getMax() by. Code outside this class reads them through getIconPart and
     * getTitlePart.
     */
    private final int mIconPart = 8;
    private final int mTitlePart = 8;
    /**
     * The switch that is checked once overlay permission turns out to be granted, either after
     * request 2112 or on the next resume. onResume clears it only after the permission is found.
     */
    CustomSwitchPreference tempPreference;

    public LauncherSetting() {
    }

    /**
     * Returns the label of the first launcher-category activity that matches the given names. It
     * returns null when any of the four names is null, when the package manager query throws, or
     * when nothing matches. type is worked out from which names are present. With all four present
     * it ends as 3, so an entry matches when either its application package and class name or its
     * activity package and name agree.
     */
    private static String getDefaultLauncherTitle(Context context, String packageName, String className,String activityPackageName, String activityClassName) {
        int type = 3;
        if ((packageName == null || className == null)
                && activityPackageName != null && activityClassName != null) {
            type = 2;
        }
        if (packageName != null && className != null
                && (activityPackageName == null || activityClassName == null)) {
            type = 1;
        }
        if (packageName != null && className != null
                && activityPackageName != null && activityClassName != null) {
            type = 3;
        }
        // The list is searched only when all four names are non-null, so a resolved home activity
        // with a missing application class name gets a null label.
        if (packageName != null && className != null && activityPackageName != null
                && activityClassName != null) {
            // The query uses ACTION_MAIN with CATEGORY_LAUNCHER, so the label comes from a
            // launcher-entry activity whose application or activity names equal the resolved home
            // activity's.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> homeAcitivity = null;
            PackageManager pm = null;
            try {
                pm = context.getPackageManager();
                homeAcitivity = pm.queryIntentActivities(intent, 0);
            } catch (Exception e) {
            }
            // pm stays null if getPackageManager threw, and homeAcitivity stays null if the query
            // threw. Either case skips the loop and returns null.
            if (pm != null && homeAcitivity != null) {
                int i = 0;
                for (int size = homeAcitivity.size(); i < size; ++i) {
                    ResolveInfo res = homeAcitivity.get(i);
                    boolean flag = true;
                    if (res != null) {
                        switch (type) {
                            case 1:
                                if (!className.equals(res.activityInfo.applicationInfo.className)
                                        || !packageName.equals(res.activityInfo.applicationInfo.packageName)) {
                                    flag = false;
                                }
                                break;

                            case 2:
                                if (!activityClassName.equals(res.activityInfo.name)
                                        || !activityPackageName.equals(res.activityInfo.packageName)) {
                                    flag = false;
                                }
                                break;

                            // Worked case: an entry from the same application as the home
                            // activity, but a different activity, fails the activity-name pair yet
                            // passes the application pair. flag then stays true and that entry's
                            // label is returned.
                            case 3:
                                if (!className.equals(res.activityInfo.applicationInfo.className)
                                        || !packageName.equals(res.activityInfo.applicationInfo.packageName)) {
                                    if (!activityClassName.equals(res.activityInfo.name)
                                            || !activityPackageName.equals(res.activityInfo.packageName)) {
                                        flag = false;
                                    }
                                }
                                break;
                        }
                        if (flag)
                            return res.activityInfo.loadLabel(pm).toString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends the user to a screen for choosing the default home app, then shows
     * GuideSetDefaultActivity or GuideSetDefaultSelectorActivity on top, either together with it
     * or after a short delay. The route depends on the role manager, Build.BRAND and the SDK
     * level. Except on the role-request path, which returns first, the HomeReset component is
     * enabled before the attempt and set back to disabled at the end of the branch. Several
     * fallbacks cast context to Activity, so callers pass an Activity.
     */
    public static void makeDefaultLauncherPre(Context context) {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        Intent setDefautlIntent = new Intent(context, GuideSetDefaultActivity.class);
        Intent resolveIntent = new Intent(context, GuideSetDefaultSelectorActivity.class);
        // Role path: it needs FeatureFlags.USE_ROLE_MANAGER, an available home role that this app
        // does not hold yet, and an Activity context. It requests the role with request code 25815
        // and posts the guide 400 ms later. If the role is already held or a call throws, the code
        // falls through to the brand flows below.
        if (FeatureFlags.USE_ROLE_MANAGER) {
            RoleManager roleManager = (RoleManager) context.getSystemService(ROLE_SERVICE);
            if (com.google.android.gms.internal.ads.Outlines.isHomeRoleAvailable(roleManager)) {
                Intent roleRequestIntent = com.google.android.gms.internal.ads.Outlines.homeRoleRequest(roleManager);
                if (context instanceof Activity) {
                    try {
                        if (!com.google.android.gms.internal.ads.Outlines.isHomeRoleHeld(roleManager)) {
                            ((Activity) context).startActivityForResult(roleRequestIntent, 25815);
                            Handler defaultLauncherHandler = new Handler();
                            setDefautlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            defaultLauncherHandler.postDelayed(new DispatchRunnable(context, 5, setDefautlIntent, false), 400L);
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // Two brand strings, compared case-sensitively, take the final else branch. Every other
        // brand goes through this branch.
        if (!brand.equals("Xiaomi") && !brand.equals("Meizu")) {
            // This brand is compared after lower-casing, so any capitalisation of it matches.
            if (TextUtils.equals("realme", brand.toLowerCase())) {
                PackageManager packageManager = context.getPackageManager();
                ComponentName componentName = new ComponentName(context, HomeReset.class);
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 21) {
                    try {
                        Handler handler;
                        Runnable openGuide;
                        // On API 30 and later it tries two component names of the permission
                        // controller's default-app screens in turn. If both throw, it starts
                        // PREFERRED_SETTINGS, or else HOME_SETTINGS, for result 2101, each only
                        // when it resolves.
                        if (sdkInt >= 30) {
                            try {
                                Intent filter = new Intent();
                                filter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                filter.setPackage("com.android.permissioncontroller");
                                filter.setComponent(new ComponentName("com.android.permissioncontroller", "com.oplusos.permissioncontroller.defaultapp.activity.DefaultAppListActivity"));
                                context.startActivity(filter);
                            } catch (Exception e) {
                                try {
                                    Intent filter = new Intent();
                                    filter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    filter.setPackage("com.android.permissioncontroller");
                                    filter.setComponent(new ComponentName("com.android.permissioncontroller", "com.oppo.permissioncontroller.defaultapp.activity.DefaultAppDetailActivity"));
                                    context.startActivity(filter);
                                } catch (Exception e1) {
                                    // a failure here falls through to the outer fallback
                                    Intent intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (packageManager.resolveActivity(intent, 0) != null) {
                                        ((Activity) context).startActivityForResult(intent, 2101);
                                    } else {
                                        intent = new Intent("android.settings.HOME_SETTINGS");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        if (packageManager.resolveActivity(intent, 0) != null) {
                                            ((Activity) context).startActivityForResult(intent, 2101);
                                        }
                                    }
                                }
                            }
                            // The guide intent is posted 400 ms later whichever settings screen
                            // was opened, so it lands above that screen.
                            handler = new Handler();
                            setDefautlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            openGuide = new TaskRunnable(4, context, setDefautlIntent);
                        } else {
                            // Below API 30 only the general settings screen opens. It is started
                            // from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                            // required.
                            Intent intent = new Intent("android.settings.SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                            handler = new Handler();
                            setDefautlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            openGuide = new ActionRunnable(context, 4, setDefautlIntent, false);
                        }
                        handler.postDelayed(openGuide, 400L);
                    } catch (Exception localException) {
                        // Fallback chain if anything above throws: PREFERRED_SETTINGS, then
                        // HOME_SETTINGS, each only if it resolves. If this attempt itself throws,
                        // a plain MAIN/HOME intent is started for result 2101.
                        localException.printStackTrace();
                        try {
                            Intent intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (packageManager.resolveActivity(intent, 0) == null) {
                                intent = new Intent("android.settings.HOME_SETTINGS");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                if (packageManager.resolveActivity(intent, 0) == null) {
                                    intent = null;
                                }
                            }
                            if (intent != null) {
                                ((Activity) context).startActivityForResult(intent, 2101);
                            }
                        } catch (Exception localException2) {
                            Intent intent = new Intent("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.HOME");
                            ((Activity) context).startActivityForResult(intent, 2101);
                        }
                    }
                } else {
                    // Below API 21 the plain home-chooser intent is used for result 2101, with no
                    // guide.
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    ((Activity) context).startActivityForResult(intent, 2101);
                }
                // Disabled again after whichever path ran, as long as no exception escaped the
                // branch.
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } else {
                PackageManager packageManager = context.getPackageManager();
                ComponentName componentName = new ComponentName(context, HomeReset.class);
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                int sdkInt = Build.VERSION.SDK_INT;
                // The condition reads: API 21 or later with one of three brand strings, or either
                // of two spellings of one brand on API 19 or later. For example, one of those
                // spellings on API 19 qualifies through the later clauses, while the third brand
                // on API 19 does not.
                if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && ("HONOR".equals(brand) || "Huawei".equals(brand) || "Lenovo".equals(brand))
                        || "Huawei".equals(brand) && sdkInt >= Build.VERSION_CODES.KITKAT
                        || "HUAWEI".equals(brand) && sdkInt >= Build.VERSION_CODES.KITKAT) {
                    try {
                        Intent intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // For two brands, matched case-insensitively, startActivities opens the
                        // settings screen and the guide together, with the guide on top. Other
                        // qualifying brands open only the settings screen.
                        if (packageManager.resolveActivity(intent, 0) != null) {
                            if (brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("huawei")) {
                                context.startActivities(new Intent[]{intent, setDefautlIntent});
                            } else {
                                context.startActivity(intent);
                            }
                        } else {
                            intent = new Intent("android.settings.HOME_SETTINGS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            if (packageManager.resolveActivity(intent, 0) != null) {
                                if (brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("huawei")) {
                                    context.startActivities(new Intent[]{intent, setDefautlIntent});
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        // If anything throws, it starts the system resolver activity directly,
                        // ignoring a failure, and posts the selector guide after 200 ms.
                        Intent proxyActivity = new Intent(context, GuideSetDefaultSelectorActivity.class);
                        Intent chooseIntent = new Intent();
                        chooseIntent.setAction(Intent.ACTION_MAIN);
                        chooseIntent.addCategory(Intent.CATEGORY_HOME);
                        chooseIntent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
                        try {
                            context.startActivity(chooseIntent);
                        } catch (Exception e) {
                        }
                        new Handler().postDelayed(new ActionTask(context, 4, proxyActivity, false), 200L);
                    }
                } else {
                    // Every other brand gets the plain home chooser for result 2101, failure
                    // ignored, and the selector guide after 200 ms.
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    try {
                        ((Activity) context).startActivityForResult(intent, 2101);
                    } catch (Exception e) {
                    }
                    new Handler().postDelayed(new DelayedTask(context, 6, resolveIntent, false), 200L);
                }
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        } else {
            // For the two brands tested above, the home intent targets the system resolver when it
            // resolves. The brand checks then replace that target with a specific settings screen.
            // The settings screen and the guide start together.
            ComponentName componentName = new ComponentName(context, HomeReset.class);
            PackageManager packageManager = context.getPackageManager();
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            Intent resolvedIntent = new Intent();
            resolvedIntent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
            try {
                if (resolvedIntent.resolveActivity(context.getPackageManager()) != null) {
                    intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
                }
            } catch (Exception ignored) {
            }
            if (TextUtils.equals("Xiaomi", brand)) {
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.PreferredListSettings"));
            } else if (TextUtils.equals("Meizu", brand)) {
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$HomeSettingsActivity"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (brand.equals("Xiaomi")) {
                    context.startActivities(new Intent[]{intent, setDefautlIntent});
                } else {
                    context.startActivities(new Intent[]{intent, setDefautlIntent});
                }
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                // When the first attempt throws, one brand retries with another settings activity.
                // Every failure path still disables HomeReset before returning.
                if (TextUtils.equals("Xiaomi", brand)) {
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AdvancedAppsActivity"));
                    try {
                        context.startActivities(new Intent[]{intent, setDefautlIntent});
                        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        return;
                    } catch (Exception e2) {
                        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * Refreshes the summary of each gesture preference that has been looked up. Until initGesture
     * runs they are all null, so the call from onResume does nothing before the gestures screen
     * has been opened.
     */
    private void setAllGuestureSummary() {
        // Indexed by the stored gesture choice in setGuestureSummary, so the array order has to
        // match the stored choice numbers.
        String[] guesturestring = getResources().getStringArray(R.array.guesture_list);
        if (pref_guesture_swipe_down != null) {
            setGuestureSummary(this, SettingData.getGuestureSwipeDown(this),
                    "pref_guesture_swipe_down_string", pref_guesture_swipe_down, guesturestring);
        }

        if (pref_guesture_swipe_up != null) {
            setGuestureSummary(this, SettingData.getGuestureSwipeUp(this),
                    "pref_guesture_swipe_up_string", pref_guesture_swipe_up, guesturestring);
        }

        if (pref_guesture_pinch_in != null) {
            setGuestureSummary(this, SettingData.getGuesturePinchIn(this),
                    "pref_guesture_pinch_in_string", pref_guesture_pinch_in, guesturestring);
        }

        if (pref_guesture_pinch_out != null) {
            setGuestureSummary(this, SettingData.getGuesturePinchOut(this),
                    "pref_guesture_pinch_out_string", pref_guesture_pinch_out, guesturestring);
        }

        if (pref_guesture_desktop_double_tap != null) {
            setGuestureSummary(this, SettingData.getGuestureDesktopDoubleTap(this),
                    "pref_guesture_desktop_double_tap_string", pref_guesture_desktop_double_tap, guesturestring);
        }

        if (pref_guesture_two_fingers_up != null) {
            setGuestureSummary(this, SettingData.getGuestureTwoFingersUp(this),
                    "pref_guesture_two_fingers_up_string", pref_guesture_two_fingers_up, guesturestring);
        }

        if (pref_guesture_two_fingers_down != null) {
            setGuestureSummary(this, SettingData.getGuestureTwoFingersDown(this),
                    "pref_guesture_two_fingers_down_string", pref_guesture_two_fingers_down, guesturestring);
        }

        if (pref_guesture_two_fingers_rotate_ccw != null) {
            setGuestureSummary(this, SettingData.getGuestureTwoFingersRotateCCW(this),
                    "pref_guesture_two_fingers_rotate_ccw_string", pref_guesture_two_fingers_rotate_ccw, guesturestring);
        }

        if (pref_guesture_two_fingers_rotate_cw != null) {
            setGuestureSummary(this, SettingData.getGuestureTwoFingersRotateCW(this),
                    "pref_guesture_two_fingers_rotate_cw_string", pref_guesture_two_fingers_rotate_cw, guesturestring);
        }
    }

    /**
     * Resolves the current HOME activity. If it resolves to the "android" package, the system
     * chooser, no default is set and the "pre default" text is shown. Otherwise the label comes
     * from getDefaultLauncherTitle. The switch is checked only when that label equals
     * application_name. isUpdataDefaultLauncherSummarry is then cleared.
     */
    private void setDefaultLauncherSummary() {
        if (pref_set_default_launcher == null) {
            return;
        } else {
            String labelString;
            int logLevel = Slog.logLevel;
            String defaultPrefStr = null;
            labelString = null;
            Intent selector = new Intent("android.intent.action.MAIN");
            selector.addCategory("android.intent.category.HOME");
            PackageManager pm = getPackageManager();
            // resolveActivity is assumed to return non-null here. A null result would throw on the
            // next access.
            ResolveInfo res = pm.resolveActivity(selector, 0);
            if (!res.activityInfo.packageName.equals("android")) {
                labelString = getDefaultLauncherTitle(this, res.activityInfo.applicationInfo.packageName,
                        res.activityInfo.applicationInfo.className,
                        res.activityInfo.packageName,
                        res.activityInfo.name);
                if (TextUtils.isEmpty(labelString)) {
                    // An empty label falls back to the "pre default" text, except for one brand,
                    // where the summary names a fixed launcher name.
                    if ("HONOR".equals(Build.BRAND)) {
                        defaultPrefStr = getResources().getString(R.string.pref_summary_default_launcher, "Huawei Launcher");
                    } else {
                        defaultPrefStr = getString(R.string.pref_summary_pre_default_launcher);
                    }
                } else {
                    defaultPrefStr = getResources().getString(R.string.pref_summary_default_launcher, labelString);
                }
            } else {
                defaultPrefStr = getString(R.string.pref_summary_pre_default_launcher);
                // labelString is set to the same "pre default" text, so the check below leaves the
                // switch unchecked unless that text equals application_name.
                labelString = defaultPrefStr;
            }
            pref_set_default_launcher.setSummary(defaultPrefStr);
            if (getResources().getString(R.string.application_name).equals(labelString)) {
                pref_set_default_launcher.setChecked(true);
            } else {
                pref_set_default_launcher.setChecked(false);
            }
            isUpdataDefaultLauncherSummarry = false;
        }
    }

    /**
     * From an Activity, all three start variants first run AppUtil.closeIfPackageMismatch and
     * Utilities.beforeOpenSetting. onCreate later reads the extras the other variants add.
     */
    public static void startLauncherSetting(Context context) {
        if (context instanceof Activity) {
            AppUtil.closeIfPackageMismatch((Activity) context);
            Utilities.beforeOpenSetting((Activity) context);
        }
        context.startActivity(new Intent(context, LauncherSetting.class));
    }

    public static void startLauncherSetting(Context context, String gotoKey) {
        if (context instanceof Activity) {
            AppUtil.closeIfPackageMismatch((Activity) context);
            Utilities.beforeOpenSetting((Activity) context);
        }
        Intent intent = new Intent(context, LauncherSetting.class);
        intent.putExtra("extra_goto_key", gotoKey);
        context.startActivity(intent);
    }

    /**
     * Also passes the control-setting flag, which makes onDestroy send a control-center broadcast,
     * and calls Launcher.setAppOpenAnimationIn after starting.
     */
    public static void startLauncherSetting(Context context, String gotoKey, Boolean isControlSetting) {
        if (context instanceof Activity) {
            AppUtil.closeIfPackageMismatch((Activity) context);
            Utilities.beforeOpenSetting((Activity) context);
        }
        Intent intent = new Intent(context, LauncherSetting.class);
        intent.putExtra("extra_goto_key", gotoKey);
        intent.putExtra("extra_is_control_setting", isControlSetting);
        context.startActivity(intent);
        Launcher.setAppOpenAnimationIn(context);
    }

    /**
     * For one brand, it tries an explicit settings component and falls back to the generic
     * MANAGE_ALL_APPLICATIONS_SETTINGS action when nothing resolves it. Other brands use the
     * generic action directly. A failure to start is ignored.
     */
    public static void startApplicationManagerActivity(Context context) {
        Intent intent;
        if (TextUtils.equals("Xiaomi", Build.BRAND)) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.applications.ManageApplicationsActivity"));
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() <= 0) {
                intent = new Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS");
            }
        } else {
            intent = new Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS");
        }
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Static wrapper so that code holding a LauncherSetting reference can run the private refresh.
     */
    public static void refreshDefaultLauncherSummary(LauncherSetting pref) {
        pref.setDefaultLauncherSummary();
    }

    /**
     * Gives a paid preference the prime layout and intercepts its use. Two-state and dialog
     * preferences get the ad summary and a change listener. Any other preference gets a click
     * listener built around its existing click listener. That listener has to be read before it is
     * replaced, or it would be lost. A null preference is ignored.
     */
    public static void setupPrimePreferenceClick(final Context context, Preference pref) {
        if (pref == null) {
            return;
        }
        String key = pref.getKey();
        pref.setLayoutResource(R.layout.custom_prime_perference_v2);
        if (pref instanceof TwoStatePreference || pref instanceof DialogPreference) {
            pref.setSummary(R.string.prime_ad_content);
            pref.setOnPreferenceChangeListener(new LauncherSettingClosure83(context, 0));
            return;
        }
        Preference.OnPreferenceClickListener extraListener = pref.getOnPreferenceClickListener();
        pref.setOnPreferenceClickListener(new LauncherSettingClosure93(context, extraListener));
    }

    /**
     * Layout only, used once the feature is unlocked, so that paid rows look the same without
     * being intercepted.
     */
    public static void setupPrimePreferenceLayout(Preference pref) {
        if (pref != null) {
            pref.setLayoutResource(R.layout.custom_prime_perference_v2);
        }
    }

    /**
     * The static getters and setters from here to getTitlePart read or write private state for
     * code that holds a LauncherSetting reference, such as the listener objects constructed with
     * this.
     */
    public static void setDesktopIconSize(LauncherSetting launcherSetting, int size) {
        launcherSetting.mDesktopIconSize = size;
    }

    public static void setDesktopTitleSize(LauncherSetting launcherSetting, int size) {
        launcherSetting.mDesktopTitleSize = size;
    }

    public static void setDockIconSize(LauncherSetting launcherSetting, int size) {
        launcherSetting.mDockIconSize = size;
    }

    public static void setFolderTitleSize(LauncherSetting launcherSetting, int size) {
        launcherSetting.mFolderTitleSize = size;
    }

    public static int getDesktopIconSize(LauncherSetting launcherSetting) {
        return launcherSetting.mDesktopIconSize;
    }

    public static int getDesktopTitleSize(LauncherSetting launcherSetting) {
        return launcherSetting.mDesktopTitleSize;
    }

    public static int getDockIconSize(LauncherSetting launcherSetting) {
        return launcherSetting.mDockIconSize;
    }

    public static int getFolderTitleSize(LauncherSetting launcherSetting) {
        return launcherSetting.mFolderTitleSize;
    }

    public static int getIconPart(LauncherSetting launcherSetting) {
        return launcherSetting.mIconPart;
    }

    public static DeviceProfile getProfile(LauncherSetting launcherSetting) {
        return launcherSetting.mProfile;
    }

    public static int getTitlePart(LauncherSetting launcherSetting) {
        return launcherSetting.mTitlePart;
    }

    /**
     * The getters below return references that are null until the sub-screen owning each one is
     * first opened, and null again after onDestroy.
     */
    public static CheckBoxPreference getPrefDesktopHideNotificationBar(
            LauncherSetting launcherSetting) {
        return launcherSetting.pref_desktop_hide_notification_bar;
    }

    public static Preference getPrefDesktopIconScale(LauncherSetting launcherSetting) {
        return launcherSetting.pref_desktop_icon_scale;
    }

    public static TwoStatePreference getPrefDesktopShowNotification(LauncherSetting launcherSetting) {
        return launcherSetting.pref_desktop_show_notification;
    }

    public static CheckBoxPreference getPrefDesktopStatusDarkIcon(LauncherSetting launcherSetting) {
        return launcherSetting.pref_desktop_status_dark_icon;
    }

    public static CheckBoxPreference getPrefDesktopTransparentStatusBarClone(
            LauncherSetting launcherSetting) {
        return launcherSetting.pref_desktop_transparent_status_bar_clone;
    }

    public static CustomSwitchPreference getPrefEnableControlCenter(LauncherSetting launcherSetting) {
        return launcherSetting.pref_enable_control_center;
    }

    public static Preference getPrefFolderIconScale(LauncherSetting launcherSetting) {
        return launcherSetting.pref_folder_icon_scale;
    }

    public static CustomPreference getPrefIconTheme(LauncherSetting launcherSetting) {
        return launcherSetting.pref_icon_theme;
    }

    public static IconListPreference getPrefKeyFolderPreviewBackground(LauncherSetting launcherSetting) {
        return launcherSetting.pref_key_folder_preview_background;
    }

    public static CustomSwitchPreference getPrefLauncherControlCenter(LauncherSetting launcherSetting) {
        return launcherSetting.pref_launcher_control_center;
    }

    public static Preference getPrefMaxFolderGridSize(LauncherSetting launcherSetting) {
        return launcherSetting.pref_max_folder_grid_size;
    }

    public static FontListPreference getPrefThemeSelectFont(LauncherSetting launcherSetting) {
        return launcherSetting.pref_theme_select_font;
    }

    /**
     * These helpers flip the pending-refresh flags that onResume consumes, and hand out the menu
     * animation objects built in onCreateOptionsMenu.
     */
    public static void resetFolderPBCustomChange(LauncherSetting launcherSetting) {
        launcherSetting.isFolderPBCustomChange = false;
    }

    public static void setIsUpdataDefaultLauncherSummarry(
            LauncherSetting launcherSetting, boolean isUpdata) {
        launcherSetting.isUpdataDefaultLauncherSummarry = isUpdata;
    }

    public static void markWaitForResume(LauncherSetting launcherSetting) {
        launcherSetting.isWaitForResume = true;
    }

    public static Runnable getAnimRunnable(LauncherSetting launcherSetting) {
        return launcherSetting.animRunnable;
    }

    public static AnimatorSet getAnimSet(LauncherSetting launcherSetting) {
        return launcherSetting.animSet;
    }

    public static boolean getIsCharge(LauncherSetting launcherSetting) {
        return launcherSetting.isCharge;
    }

    public static boolean getIsUpdataDefaultLauncherSummarry(LauncherSetting launcherSetting) {
        return launcherSetting.isUpdataDefaultLauncherSummarry;
    }

    /**
     * Shows a two-picker dialog. width_picker, labelled as rows, holds numRows, and height_picker
     * holds numColumns. Range 4–8 under the iOS flag, otherwise 2–10. The positive button's
     * listener receives the LauncherSetting and the activity.
     */
    public static void showDesktopGridDialog(LauncherSetting launcherSetting,
                                             final Activity activity) {
        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(launcherSetting)
                .setTitle(R.string.pref_show_desktop_grid_title)
                .setView(R.layout.number_dialog)
                .setPositiveButton(R.string.dialog_ok, new LauncherSettingClickListener(launcherSetting, activity))
                .setNegativeButton(R.string.dialog_cancel, null);
        // The dialog has to be shown before its decor view contains the inflated number_dialog
        // layout, so the pickers are looked up only after show().
        final AlertDialog dialog = builder.show();
        View view = dialog.getWindow().getDecorView();
        if (view != null) {
            NumberPicker picker = (NumberPicker) view.findViewById(R.id.width_picker);
            if (launcherSetting.isNightMode) {
                Utilities.setNumberPickerTextColor(picker);
            }
            if (Utilities.IS_IOS_LAUNCHER) {
                picker.setMaxValue(8);
                picker.setMinValue(4);
            } else {
                picker.setMaxValue(10);
                picker.setMinValue(2);
            }
            // The range is set before setValue so that the current count is applied within the new
            // bounds. The profile values are truncated to int.
            picker.setValue((int) launcherSetting.mProfile.numRows);
            TextView textview = (TextView) view.findViewById(R.id.value_x);
            textview.setText(R.string.title_row);
            NumberPicker picker_y = (NumberPicker) view.findViewById(R.id.height_picker);
            if (launcherSetting.isNightMode) {
                Utilities.setNumberPickerTextColor(picker_y);
            }
            if (Utilities.IS_IOS_LAUNCHER) {
                picker_y.setMaxValue(8);
                picker_y.setMinValue(4);
            } else {
                picker_y.setMaxValue(10);
                picker_y.setMinValue(2);
            }
            picker_y.setValue((int) launcherSetting.mProfile.numColumns);
            TextView textview_y = (TextView) view.findViewById(R.id.value_y);
            textview_y.setText(R.string.pref_show_desktop_grid_summary);
        }
    }

    /**
     * Under the iOS flag it shows a plain list of preset sizes from the folder_grid_size array,
     * themed for night mode. Otherwise it shows the two-picker dialog: rows 2–10, columns 1–5,
     * preset from the profile's folder counts.
     */
    public static void showFolderGridDialog(LauncherSetting launcherSetting, final Activity activity) {
        if (Utilities.IS_IOS_LAUNCHER) {
            int oldGridRow = SettingData.getMaxFolderGridRow(activity);
            int oldGridColumn = SettingData.getMaxFolderGridColumn(activity);
            String[] grid_sizes = launcherSetting.getResources().getStringArray(R.array.folder_grid_size);
            String oldOption = launcherSetting.getResources().getString(R.string.pref_ios_foler_grid_item_summary, oldGridRow, oldGridColumn);
            int i = 0;
            while (i < grid_sizes.length && !TextUtils.equals(oldOption, grid_sizes[i])) {
                i++;
            }
            new MaterialAlertDialogBuilder(activity, launcherSetting.isNightMode ? R.style.ThemeOverlay_MaterialComponents_Dialog_Alert_Dark : R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                    .setTitle(R.string.pref_max_folder_grid_size)
                    .setItems(R.array.folder_grid_size, new LauncherSettingClosure77(launcherSetting, activity))
                    .show();
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.pref_max_folder_grid_size)
                    .setView(R.layout.number_dialog)
                    .setPositiveButton(R.string.dialog_ok, new ObjectDialogClickListener(launcherSetting,1))
                    .setNegativeButton(R.string.dialog_cancel, null);
            AlertDialog dialog = builder.show();
            View view = dialog.getWindow().getDecorView();
            if (view != null) {
                NumberPicker picker = (NumberPicker) view.findViewById(R.id.width_picker);
                if (launcherSetting.isNightMode) {
                    Utilities.setNumberPickerTextColor(picker);
                }
                picker.setMaxValue(10);
                picker.setMinValue(2);
                picker.setValue(launcherSetting.mProfile.folderNumRows);
                TextView textview = (TextView) view.findViewById(R.id.value_x);
                textview.setText(R.string.title_row);
                NumberPicker picker_y = (NumberPicker) view.findViewById(R.id.height_picker);
                if (launcherSetting.isNightMode) {
                    Utilities.setNumberPickerTextColor(picker_y);
                }
                picker_y.setMaxValue(5);
                picker_y.setMinValue(1);
                picker_y.setValue(launcherSetting.mProfile.folderNumColumns);
                TextView textview_y = (TextView) view.findViewById(R.id.value_y);
                textview_y.setText(R.string.pref_show_desktop_grid_summary);
            }
        }
    }

    public static void showIconScaleDialog(LauncherSetting launcherSetting,
                                           Activity activity, Preference pref) {
        // The positive button's listener receives the preference, so one dialog serves both
        // desktop and folder icon scale. onIconScaleConfirmed tells them apart by identity.
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(launcherSetting)
                .setTitle(R.string.pref_dialog_desktop_icon_scale_title)
                .setView(R.layout.progress_dialog)
                .setPositiveButton(R.string.dialog_ok, new CloverParticle(launcherSetting, pref, activity, 1))
                .setNegativeButton(R.string.dialog_cancel, null);
        final IconScaleSeekBar iconScaleSeekBar = (IconScaleSeekBar) builder.show().getWindow().getDecorView().findViewById(R.id.progress_bar);
        // A max of 160 gives 8 steps of 20, one step per 10%, from 60% at position 0 to 140% at
        // 160.
        iconScaleSeekBar.setMax(160);
        iconScaleSeekBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.progress_bar_bg));
        // Example: a desktop scale of 1.0 gives 100, and getIconProgress(bar, 100) gives
        // (100-60)/10*20 = 80, the middle of the bar.
        int curSizeValue = 0;
        if (pref == launcherSetting.pref_desktop_icon_scale) {
            float iconScale = SettingData.getDesktopIconScale(activity);
            curSizeValue = (int) (iconScale * 100);
        } else if (pref == launcherSetting.pref_folder_icon_scale) {
            float iconScale = SettingData.getFolderIconScale(activity);
            curSizeValue = (int) (iconScale * 100);
        }
        iconScaleSeekBar.setProgress(getIconProgress(iconScaleSeekBar, curSizeValue));
        // With more than 5 desktop rows, the usable range shrinks as rows approach columns. A gap
        // of 2 or more keeps 160 (140%), a gap of 1 gives 100 (110%), and rows at or below columns
        // give 80 (100%). This applies whichever preference opened the dialog.
        int desktopRow = SettingData.getDesktopGridRow(launcherSetting.getApplicationContext());
        if (desktopRow > 5) {
            int gap = desktopRow - SettingData.getDesktopGridColumn(launcherSetting.getApplicationContext());
            if (gap >= 2) {
                iconScaleSeekBar.setProgressAvailable(160);
            } else if (gap == 1) {
                iconScaleSeekBar.setProgressAvailable(100);
            } else {
                iconScaleSeekBar.setProgressAvailable(80);
            }
        }
        iconScaleSeekBar.setOnSeekBarChangeListener(new LauncherSettingClosure80(launcherSetting));
    }

    /**
     * Only under the iOS flag. It overlays a guide view, inflated from a layout resource, on the
     * control-center sub-screen's dialog, so that screen's dialog must be showing. The guide is
     * anchored on the enable switch's checkbox when that exists. A click on the guide runs
     * LauncherClosure110 with the decor view and the guide.
     */
    public static void showControlCenterGuide(LauncherSetting launcherSetting) {
        if (Utilities.IS_IOS_LAUNCHER) {
            ViewGroup decorView = (ViewGroup) ((PreferenceScreen) launcherSetting.findPreference("pref_control_center"))
                    .getDialog().getWindow().getDecorView();
            CenterSettingGuide guide = (CenterSettingGuide) launcherSetting.getLayoutInflater().inflate(2131558572, null);
            decorView.addView(guide);
            CustomSwitchPreference enableControlCenter = launcherSetting.pref_enable_control_center;
            if (enableControlCenter != null) {
                CompoundButton checkBox = enableControlCenter.getCheckBox();
                if (checkBox != null) {
                    guide.anchorView = checkBox;
                    guide.invalidate();
                }
            }
            guide.setClickable(true);
            guide.setOnClickListener(new LauncherClosure110(1, decorView, guide));
        }
    }

    public static String getTempKey() {
        return tempKey;
    }

    /**
     * Saves the dock icon size as a fraction of the snapped percentage. For example, position 80
     * on a 160 bar gives 100% and stores 1.0. The summary is computed again from the same bar, so
     * both always agree.
     */
    public static void onDockIconSizeConfirmed(LauncherSetting launcherSetting, Activity activity, DialogInterface dialog) {
        SeekBar seekBar = (SeekBar) ((Dialog) dialog).getWindow().getDecorView().findViewById(R.id.progress_bar);
        if (seekBar != null) {
            double progress = getIconProgress(seekBar);
            SettingData.setDockIconSize(activity, (float) (progress / 100.0));
            launcherSetting.pref_dock_icon_size.setSummary(getIconProgress(seekBar) + "%");
        }
        dialog.dismiss();
    }

    /**
     * Tries a vendor security screen for this package. If starting it throws, it opens the system
     * app-details page instead. Either way it sets isRequestAlertPermission so that onResume
     * checks the permission again.
     */
    public static void openMeizuPermissionSettings(Activity activity, DialogInterface dialog) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.setClassName("com.meizu.safe", "com.meizu.safe.newpermission.ui.AdaptLegacyActivity");
            intent.putExtra("packageName", activity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            isRequestAlertPermission = true;
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            isRequestAlertPermission = true;
        }
        dialog.dismiss();
    }

    /**
     * getTitleText snaps the bar to the nearest 10% between 60 and 140. That percentage is stored
     * as a fraction, for example 110 as 1.1.
     */
    public static void onDesktopTextSizeConfirmed(LauncherSetting launcherSetting, Activity activity, DialogInterface dialog) {
        SeekBar seekBar = (SeekBar) ((Dialog) dialog).getWindow().getDecorView().findViewById(R.id.progress_bar);
        if (seekBar != null) {
            double progress = getTitleText(seekBar);
            SettingData.setDesktopTextSize(activity, (float) (progress / 100.0));
            launcherSetting.pref_desktop_text_size.setSummary(getTitleText(seekBar) + "%");
        }
        dialog.dismiss();
    }

    /**
     * width_picker holds rows and height_picker holds columns. Both the in-memory profile and
     * SettingData are updated, and the summary reads, for example, "5 x 4" for 5 rows and 4
     * columns.
     */
    public static void onDesktopGridConfirmed(LauncherSetting launcherSetting, Activity activity, DialogInterface dialog) {
        View view = ((AlertDialog) dialog).getWindow().getDecorView();
        NumberPicker picker = (NumberPicker) view.findViewById(R.id.width_picker);
        NumberPicker picker_y = (NumberPicker) view.findViewById(R.id.height_picker);
        if (picker != null && picker_y != null) {
            launcherSetting.mProfile.numRows = picker.getValue();
            launcherSetting.mProfile.numColumns = picker_y.getValue();
            SettingData.setDesktopGridRow(activity, picker.getValue());
            SettingData.setDesktopGridColumn(activity, picker_y.getValue());
            launcherSetting.pref_desktop_grid_size.setSummary((int) launcherSetting.mProfile.numRows + " x "
                    + (int) launcherSetting.mProfile.numColumns);
        }
        dialog.dismiss();
    }

    /**
     * Position is snapped to a percentage and stored as a fraction for the preference that opened
     * the dialog. Under the iOS flag, a desktop scale of 1.4 or more also turns on hidden icon
     * labels. For example, position 160 gives 140%, which is 1.4.
     */
    public static void onIconScaleConfirmed(LauncherSetting launcherSetting, Preference pref, Activity activity, DialogInterface dialog) {
        SeekBar seekBar = (SeekBar) ((Dialog) dialog).getWindow().getDecorView().findViewById(R.id.progress_bar);
        if (seekBar != null) {
            double progress = getIconProgress(seekBar);
            float scale = (float) (progress / 100.0);
            if (pref == launcherSetting.pref_desktop_icon_scale) {
                SettingData.setDesktopIconScale(activity, scale);
                if (scale >= 1.4F && Utilities.IS_IOS_LAUNCHER) {
                    SettingData.setDesktopHideIconLabel(activity, true);
                }
            } else if (pref == launcherSetting.pref_folder_icon_scale) {
                SettingData.setFolderIconScale(activity, scale);
            }
            pref.setSummary(getIconProgress(seekBar) + "%");
        }
        dialog.dismiss();
    }

    /**
     * progress * 0.01 is the same conversion as dividing by 100. For example, 90 gives 0.9.
     */
    public static void onFolderTextSizeConfirmed(LauncherSetting launcherSetting, Activity activity, DialogInterface dialog) {
        View view = ((AlertDialog) dialog).getWindow().getDecorView();
        if (view != null) {
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.progress_bar);
            double progress = getTitleText(seekBar);
            SettingData.setFolderTextSize(activity, (float) (progress * 0.01));
            launcherSetting.pref_folder_text_size.setSummary(getTitleText(seekBar) + "%");
        }
        dialog.dismiss();
    }

    /**
     * Same mapping as the desktop grid, but for the folder counts. SettingData gets the activity
     * itself as its context.
     */
    public static void onFolderGridConfirmed(LauncherSetting launcherSetting, DialogInterface dialog) {
        View view = ((AlertDialog) dialog).getWindow().getDecorView();
        if (view != null) {
            NumberPicker picker = (NumberPicker) view.findViewById(R.id.width_picker);
            NumberPicker picker_y = (NumberPicker) view.findViewById(R.id.height_picker);
            launcherSetting.mProfile.folderNumRows = picker.getValue();
            launcherSetting.mProfile.folderNumColumns = picker_y.getValue();
            SettingData.setMaxFolderGridRow(launcherSetting, picker.getValue());
            SettingData.setMaxFolderGridColumn(launcherSetting, picker_y.getValue());
            launcherSetting.pref_max_folder_grid_size.setSummary(launcherSetting.mProfile.folderNumRows + " x "
                    + launcherSetting.mProfile.folderNumColumns);
        }
        dialog.dismiss();
    }

    /** Backs the desktop and the settings up under the name typed in the backup dialog. */
    public static void onBackupConfirmed(LauncherSetting launcherSetting, DialogInterface dialog) {
        View view = ((AlertDialog) dialog).getWindow().getDecorView();
        if (view != null) {
            // The typed name is trimmed and passed to UIUtil.backupData as is. A failure shows
            // backup_failed instead of backup_done.
            String name = ((android.widget.EditText) view.findViewById(R.id.input)).getText().toString().trim();
            try {
                UIUtil.backupData(launcherSetting, name);
                Toast.makeText(launcherSetting, R.string.backup_done, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(launcherSetting, R.string.backup_failed, Toast.LENGTH_SHORT).show();
            }
        }
        dialog.dismiss();
    }

    /**
     * which indexes inFiles in the order createRestoreDialog listed and sorted them. A successful
     * restore posts LauncherSettingClosure with mode 1 after 1 s. Any exception shows a toast. The
     * dialog closes either way.
     */
    public static void onRestoreBackupSelected(LauncherSetting launcherSetting, int which, DialogInterface dialog) {
        try {
            UIUtil.restoreData(launcherSetting, launcherSetting.inFiles[which]);
            new Handler().postDelayed(new LauncherSettingClosure(launcherSetting, 1), 1000L);
        } catch (Exception e) {
            Toast.makeText(launcherSetting, 2131953023, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    /**
     * One-time wiring of the control-center screen. The first visit ever, tracked in SettingData,
     * also installs FolderClosure as the enable switch's bind-view listener and clears the stored
     * first-time flag, so that binding happens once per stored flag.
     */
    private void initControlCenter() {
        if (isInitControlCenter) {
            pref_launcher_control_center = (CustomSwitchPreference) findPreference("pref_launcher_control_center");
            if (pref_launcher_control_center != null)
                pref_launcher_control_center.setOnPreferenceChangeListener(new LauncherSettingClosure28(this, 0));

            pref_enable_control_center = (CustomSwitchPreference) findPreference("pref_enable_control_center");
            if (pref_enable_control_center != null) {
                pref_enable_control_center.setOnPreferenceChangeListener(new LauncherSettingClosure29(this, 0));
                boolean isFirstToSetting = SettingData.getIsFirstToControlSetting(this);
                if (isFirstToSetting) {
                    pref_enable_control_center.setOnBindViewListener(new FolderClosure(this));
                    SettingData.setIsFirstToControlSetting(this, false);
                }
            }
            Preference prefAppearance = findPreference("pref_control_center_button");
            if (prefAppearance != null) {
                prefAppearance.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 6));
            }
            Preference prefMusic = findPreference("pref_control_center_music");
            if (prefMusic != null) {
                prefMusic.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 4));
            }
            Preference prefControls = findPreference("pref_control_center_customize_controls");
            if (prefControls != null) {
                prefControls.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 4));
            }
            // The keys here must map to CustomSwitchPreference in the XML, or the cast throws
            // ClassCastException.
            Preference prefTouchToOpen = (CustomSwitchPreference) findPreference("pref_enable_touch_to_open");
            if (prefTouchToOpen != null) {
                prefTouchToOpen.setOnPreferenceClickListener(new LauncherSettingClosure34(0));
            }
            Preference prefVibrator = (CustomSwitchPreference) findPreference("pref_enable_vibration");
            if (prefVibrator != null) {
                prefVibrator.setOnPreferenceClickListener(new LauncherSettingClosure35());
            }
            isInitControlCenter=false;
        }
    }

    /**
     * One-time wiring of the desktop screen: it looks up each row, attaches its listener and fills
     * in summaries from SettingData.
     */
    private void initDesktop() {
        if (isInitDesktop) {
            Preference add_new_apps_icon_to_desktop = (CheckBoxPreference) findPreference("pref_add_new_apps_icon_to_desktop");
            if (add_new_apps_icon_to_desktop != null) {
                add_new_apps_icon_to_desktop.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 6));
            }
            pref_desktop_grid_size = findPreference("pref_desktop_grid_size");
            if (pref_desktop_grid_size != null) {
                pref_desktop_grid_size.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 7));
            }
            IconListPreference pref_desktop_horizontal_margin = (IconListPreference) findPreference("pref_desktop_horizontal_margin");
            if (pref_desktop_horizontal_margin != null) {
                // The stored margin value indexes high_grid_entry_values directly, so it must stay
                // within that array. For example, stored value 2 shows entry 2.
                String[] rows = getResources().getStringArray(R.array.high_grid_entry_values);
                int horiValue = SettingData.getDesktopHorizontalMargin(this);
                pref_desktop_horizontal_margin.setSummary(rows[horiValue]);
                pref_desktop_horizontal_margin.setOnPreferenceChangeListener(new LauncherSettingClosure52(this, pref_desktop_horizontal_margin));
            }
            Preference pref_desktop_vertical_margin = (IconListPreference) findPreference("pref_desktop_vertical_margin");
            if (pref_desktop_vertical_margin != null) {
                String[] rows = getResources().getStringArray(R.array.high_grid_entry_values);
                int vertValue = SettingData.getDesktopVerticalMargin(this);
                pref_desktop_vertical_margin.setSummary(rows[vertValue]);
                pref_desktop_vertical_margin.setOnPreferenceChangeListener(new WorkspaceClosure25x9(2,this,pref_desktop_vertical_margin));
            }
            Preference pref_search_style = (IconListPreference) findPreference("pref_search_style");
            if (pref_search_style != null) {
                pref_search_style.setOnPreferenceChangeListener(new LauncherSettingClosure42(this, 2));
            }
            Preference pref_search_bar_style = findPreference("pref_search_bar_style");
            if (pref_search_bar_style != null) {
                pref_search_bar_style.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 7));
            }
            Preference pref_persistent_search_bar = (CheckBoxPreference) findPreference("pref_persistent_search_bar");
            if (pref_persistent_search_bar != null) {
                pref_persistent_search_bar.setOnPreferenceClickListener(new LauncherSettingClosure88(this, pref_persistent_search_bar, 2));
            }
            Preference pref_lock_desktop = (CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
            if (pref_lock_desktop != null) {
                pref_lock_desktop.setOnPreferenceClickListener(new LauncherSettingClosure34(1));
            }
            Preference pref_how_to_add_desktop = findPreference("pref_desktop_how_to_add_desktop");
            if (pref_how_to_add_desktop != null) {
                pref_how_to_add_desktop.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 7));
            }
            pref_desktop_hide_notification_bar = (CheckBoxPreference) findPreference("pref_desktop_hide_notification_bar");
            if (pref_desktop_hide_notification_bar != null) {
                pref_desktop_hide_notification_bar.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 7));
            }
            pref_desktop_status_dark_icon = (CheckBoxPreference) findPreference("pref_desktop_status_dark_icon");
            if (pref_desktop_status_dark_icon != null) {
                // Dark status-bar icons need API 23 (M). Below that, the row is disabled with an
                // "unsupported" summary and gets no listener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pref_desktop_status_dark_icon.setSummary(R.string.pref_desktop_status_dark_icon_summary_unsupported);
                    pref_desktop_status_dark_icon.setEnabled(false);
                } else {
                    pref_desktop_status_dark_icon.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 8));
                }

                // While the notification bar is hidden, the dark-icon row is disabled and
                // unchecked whatever the API level.
                if (SettingData.getDesktopHideNotificationBar(this)) {
                    pref_desktop_status_dark_icon.setEnabled(false);
                    pref_desktop_status_dark_icon.setChecked(false);
                }
            }
            pref_desktop_transparent_status_bar_clone = (CheckBoxPreference) findPreference("pref_desktop_transparent_status_bar_clone");
            if (pref_desktop_transparent_status_bar_clone != null) {
                pref_desktop_transparent_status_bar_clone.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 8));
            }
            pref_desktop_show_notification = (TwoStatePreference) findPreference("pref_desktop_show_notification");
            if (pref_desktop_show_notification != null) {
                pref_desktop_show_notification.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 8));
            }
            pref_desktop_icon_scale = findPreference("pref_desktop_icon_scale");
            if (pref_desktop_icon_scale != null) {
                float iconScale = SettingData.getDesktopIconScale(this);
                // A stored scale is shown as a whole percentage, for example 1.25 as "125%".
                int scal = (int) (iconScale * 100);
                pref_desktop_icon_scale.setSummary(scal + "%");
                pref_desktop_icon_scale.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 8));
            }
            pref_desktop_text_size = findPreference("pref_desktop_text_size");
            if (pref_desktop_text_size != null) {
                float textSize = SettingData.getDesktopTextSize(this);
                int scal = (int) (textSize * 100);
                // Text sizes from 101% to 105% are shown as 100%. For example, a stored 1.03
                // becomes 103 and is shown as "100%".
                if (scal > 100 && scal <= 105) {
                    scal = 100;
                }
                pref_desktop_text_size.setSummary(scal + "%");
                pref_desktop_text_size.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 8));
            }
            if (!isCharge) {
                setupPrimePreferenceClick(this, pref_desktop_transparent_status_bar_clone);
            } else {
                setupPrimePreferenceLayout(pref_desktop_transparent_status_bar_clone);
            }
            // Runs without a null check, so the layout must contain pref_desktop_grid_size and
            // mProfile must be set.
            pref_desktop_grid_size.setSummary((int) mProfile.numRows + " x " + (int) mProfile.numColumns);
            isInitDesktop = false;
        }

    }

    /**
     * One-time wiring of the dock screen. Which paid rows are intercepted depends on isCharge.
     */
    private void initDock() {
        if (isInitDock) {
            pref_dock_bg = findPreference("pref_dock_bg");
            if (pref_dock_bg != null) {
                setupPrimePreferenceLayout(pref_dock_bg);
                pref_dock_bg.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 6));
            }

            pref_dock_allow_widgets_in_dock = (TwoStatePreference) findPreference("pref_dock_allow_widgets_in_dock");

            pref_dock_allow_dock_icon_gesture = findPreference("pref_dock_allow_dock_icon_gesture");
            // the on/off row of the dock gestures (SettingData.getDockIsGuesturesDock)
            Preference dockGesturesOn = findPreference(SettingData.PREF_DOCK_APP_UP_AND_DOWN_ENABLE);

            Preference dock_icons_size = (IconListPreference) findPreference("pref_dock_icons");
            if (dock_icons_size != null) {
                // The default value of the dock icon count list is the profile's hotseat count as
                // a string, for example "5".
                dock_icons_size.setDefaultValue("" + mProfile.numHotseatIcons);
                dock_icons_size.setOnPreferenceChangeListener(new LauncherSettingClosure42(this, 1));
            }

            pref_dock_icon_size = findPreference("pref_dock_icon_size");
            if (pref_dock_icon_size != null) {
                float iconScale = SettingData.getDockIconSize(this);
                int scal = (int) (iconScale * 100);
                pref_dock_icon_size.setSummary(scal + "%");
                pref_dock_icon_size.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 5));
            }

            pref_dock_show_label = (CheckBoxPreference) findPreference("pref_dock_show_label");
            if (pref_dock_show_label != null) {
                // In landscape the label option is disabled and unchecked. Otherwise it mirrors
                // SettingData.getShowDockAppLabel.
                if (mProfile.isLandscape) {
                    pref_dock_show_label.setEnabled(false);
                    pref_dock_show_label.setChecked(false);
                } else {
                    if (SettingData.getShowDockAppLabel(this)) {
                        pref_dock_show_label.setChecked(true);
                    } else {
                        pref_dock_show_label.setChecked(false);
                    }
                }
                pref_dock_show_label.setOnPreferenceChangeListener(new LauncherSettingClosure29(this, 1));
            }
            // When unlocked, pref_dock_allow_dock_icon_gesture is used without a null check, so
            // that row must exist in the layout.
            if (!isCharge) {
                setupPrimePreferenceClick(this, pref_dock_allow_widgets_in_dock);
                setupPrimePreferenceClick(this, pref_dock_allow_dock_icon_gesture);
                setupPrimePreferenceClick(this, dockGesturesOn);
            } else {
                pref_dock_allow_dock_icon_gesture.setSummary(R.string.pref_dock_allow_dock_icon_gesture_summary);
                setupPrimePreferenceLayout(pref_dock_allow_widgets_in_dock);
                setupPrimePreferenceLayout(pref_dock_allow_dock_icon_gesture);
                setupPrimePreferenceLayout(dockGesturesOn);
            }
            isInitDock = false;
        }

    }

    /**
     * One-time wiring of the folder screen. It finishes by restoring a saved custom preview image
     * into the preview-background list.
     */
    private void initFolder() {
        if (isInitFolder) {
            pref_max_folder_grid_size = findPreference("pref_max_folder_grid_size");
            if (pref_max_folder_grid_size != null) {
                pref_max_folder_grid_size.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 5));
            }
            pref_folder_mult_add = findPreference("pref_folder_mult_add");
            pref_folder_background_color = (ColorPickerPreference) findPreference("pref_folder_background_color");

            Preference pref_folder_preview_style = (IconListPreference) findPreference("pref_key_folder_preview_style");
            if (pref_folder_preview_style != null) {
                pref_folder_preview_style.setOnPreferenceChangeListener(new LauncherSettingClosure42(this, 0));
            }
            pref_key_folder_preview_background = (IconListPreference) findPreference("pref_key_folder_preview_background");
            if (pref_key_folder_preview_background != null) {
                int style = SettingData.getFolderPreviewStyle(this);
                // With folder preview style 6, the background choice starts disabled. This check
                // runs only here, at setup.
                if (style == 6) {
                    pref_key_folder_preview_background.setEnabled(false);
                }
                pref_key_folder_preview_background.setOnPreferenceChangeListener(new LauncherSettingClosure28(this, 1));
            }
            pref_folder_icon_scale = findPreference("pref_folder_icon_scale");
            if (pref_folder_icon_scale != null) {
                float iconScale = SettingData.getFolderIconScale(this);
                int scal = (int) (iconScale * 100);
                pref_folder_icon_scale.setSummary(scal + "%");
                pref_folder_icon_scale.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 6));
            }
            pref_folder_text_size = findPreference("pref_folder_text_size");
            if (pref_folder_text_size != null) {
                float textSize = SettingData.getFolderTextSize(this);
                int scal = (int) (textSize * 100);
                // Folder text sizes from 100% to 104% are shown as 100%. For example, 1.02 is
                // shown as "100%".
                if (scal <= 104 && scal >= 100) {
                    scal = 100;
                }
                pref_folder_text_size.setSummary(scal + "%");
                pref_folder_text_size.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 7));
            }

            if (!isCharge) {
                setupPrimePreferenceClick(this, pref_folder_mult_add);
                setupPrimePreferenceClick(this, pref_folder_background_color);
            } else {
                // When unlocked, pref_folder_mult_add and pref_max_folder_grid_size are used
                // without null checks, so both rows must exist.
                pref_folder_mult_add.setSummary(R.string.pref_folder_mult_add_summary);
                setupPrimePreferenceLayout(pref_folder_mult_add);
                setupPrimePreferenceLayout(pref_folder_background_color);
            }
            pref_max_folder_grid_size.setSummary(mProfile.folderNumRows + " x " + mProfile.folderNumColumns);

            BitmapDrawable customDrawable = UIUtil.getSaveCustomDrawable(getResources());
            if (customDrawable != null && pref_key_folder_preview_background != null) {
                pref_key_folder_preview_background.mEntryIconsChange(customDrawable);
            }
            isInitFolder = false;
        }
    }

    /**
     * One-time wiring of the gestures screen. Swipe down and swipe up are left out of the prime
     * handling. The other seven gestures are intercepted until the feature is unlocked.
     */
    private void initGesture() {
        if (isInitGesture) {
            pref_guesture_swipe_down = findPreference("pref_guesture_swipe_down");
            if (pref_guesture_swipe_down != null) {
                pref_guesture_swipe_down.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 2));
            }
            pref_guesture_swipe_up = findPreference("pref_guesture_swipe_up");
            if (pref_guesture_swipe_up != null) {
                pref_guesture_swipe_up.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 2));
            }

            pref_guesture_pinch_in = findPreference("pref_guesture_pinch_in");
            if (pref_guesture_pinch_in != null) {
                pref_guesture_pinch_in.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 3));
            }

            pref_guesture_pinch_out = findPreference("pref_guesture_pinch_out");
            if (pref_guesture_pinch_out != null) {
                pref_guesture_pinch_out.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 2));
            }

            pref_guesture_desktop_double_tap = findPreference("pref_guesture_desktop_double_tap");
            if (pref_guesture_desktop_double_tap != null) {
                pref_guesture_desktop_double_tap.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 3));
            }

            pref_guesture_two_fingers_up = findPreference("pref_guesture_two_fingers_up");
            if (pref_guesture_two_fingers_up != null) {
                pref_guesture_two_fingers_up.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 3));
            }
            pref_guesture_two_fingers_down = findPreference("pref_guesture_two_fingers_down");
            if (pref_guesture_two_fingers_down != null) {
                pref_guesture_two_fingers_down.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 4));
            }
            pref_guesture_two_fingers_rotate_ccw = findPreference("pref_guesture_two_fingers_rotate_ccw");
            if (pref_guesture_two_fingers_rotate_ccw != null) {
                pref_guesture_two_fingers_rotate_ccw.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 3));
            }
            pref_guesture_two_fingers_rotate_cw = findPreference("pref_guesture_two_fingers_rotate_cw");
            if (pref_guesture_two_fingers_rotate_cw != null) {
                pref_guesture_two_fingers_rotate_cw.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 3));
            }

            if (!isCharge) {
                setupPrimePreferenceClick(this, pref_guesture_pinch_in);
                setupPrimePreferenceClick(this, pref_guesture_pinch_out);
                setupPrimePreferenceClick(this, pref_guesture_desktop_double_tap);
                setupPrimePreferenceClick(this, pref_guesture_two_fingers_up);
                setupPrimePreferenceClick(this, pref_guesture_two_fingers_down);
                setupPrimePreferenceClick(this, pref_guesture_two_fingers_rotate_ccw);
                setupPrimePreferenceClick(this, pref_guesture_two_fingers_rotate_cw);
            } else {
                setupPrimePreferenceLayout(pref_guesture_pinch_in);
                setupPrimePreferenceLayout(pref_guesture_pinch_out);
                setupPrimePreferenceLayout(pref_guesture_desktop_double_tap);
                setupPrimePreferenceLayout(pref_guesture_two_fingers_up);
                setupPrimePreferenceLayout(pref_guesture_two_fingers_down);
                setupPrimePreferenceLayout(pref_guesture_two_fingers_rotate_ccw);
                setupPrimePreferenceLayout(pref_guesture_two_fingers_rotate_cw);
            }
            // Runs after the lookups above, because setAllGuestureSummary skips preferences that
            // are still null.
            setAllGuestureSummary();
            isInitGesture = false;
        }
    }

    /**
     * Opens the app chooser for this gesture, passing the preference key and 0.
     */
    public static void showAppChooserAcivity(Activity activity, Preference pref) {
        AppChooserActivity.showAppChooserAcivity(activity, pref.getKey(), 0);
    }

    // maps the seek bar position to an icon scale between 60 and 140 percent, in steps of 10
    public static int getIconProgress(SeekBar seekbar) {
        // Worked example with max 160: col is 20, and progress 93 gives part 4 with remainder 13.
        // 13 is at least 10, so part becomes 5 and the value 110. Results are limited to 60–140,
        // so progress 160 gives 140.
        int col = seekbar.getMax() / 8;
        int progress = seekbar.getProgress();
        int part = progress / col;
        if (progress % col >= col / 2) {
            part++;
        }
        int startProgress = 60;
        int value = part * 10 + 60;
        if (value > 60) {
            startProgress = 140;
            if (value < 140) {
                startProgress = value;
            }
        }
        return startProgress;
    }

    // inverse of getIconProgress(SeekBar): turns a scale percentage into a seek bar position
    public static int getIconProgress(SeekBar seekbar, int value) {
        // Worked example: value 100 gives (40/10)*20 = 80. Integer division truncates, so 125
        // gives 6*20 = 120, the 120% position. Values under 70 fall to 0 or below and are snapped
        // to 0. 140 gives 160, which is more than max minus half a step, so it is set to max.
        int col = seekbar.getMax() / 8;
        int startProgress = (value - 60) / 10 * col;
        int half = col / 2;
        if (startProgress <= half) {
            startProgress = 0;
        } else if (startProgress > seekbar.getMax() - half) {
            startProgress = seekbar.getMax();
        }
        return startProgress;
    }

    /**
     * Rounds the bar position to the nearest of part equal steps. Example: max 100 and part 4 give
     * col 25. Progress 40 gives 1 step with remainder 15, which is at least 12, so 2 steps, and
     * 2*100/4 = 50. Results within half a step of either end snap to 0 or max.
     */
    public static int getStanderProgress(SeekBar seekbar, int part) {
        int max = seekbar.getMax();
        int col = max / part;
        int startProgress = 0;
        int fullPart = seekbar.getProgress();
        int progress = fullPart / col + (((fullPart % col < col / 2) ? 0 : 1));
        startProgress = progress * max / part;
        if (startProgress <= col / 2) {
            startProgress = 0;
        } else if (startProgress > max - col / 2) {
            startProgress = max;
        }
        return startProgress;
    }

    /**
     * Same rounding as getStanderProgress, but the step count is capped by the desktop grid. With
     * more than 5 rows, a row–column gap of 2 or more allows 8 steps, a gap of 1 allows 5, and
     * anything less allows 4. Example: max 160, part 8, progress 150 rounds to 8 steps, and on a
     * 6x6 grid the cap of 4 gives 80.
     */
    public static int getStanderProgressLimited(Context context, SeekBar seekbar, int part) {
        int max = seekbar.getMax();
        int col = max / part;
        int startProgress = 0;
        int fullPart = seekbar.getProgress();
        int progress = fullPart / col + (((fullPart % col < col / 2) ? 0 : 1));
        int row = SettingData.getDesktopGridRow(context);
        int mPart = 8;
        if (row > 5) {
            int gap = row - SettingData.getDesktopGridColumn(context);
            if (gap >= 2) {
                mPart = 8;
            } else if (gap == 1) {
                mPart = 5;
            } else {
                mPart = 4;
            }
        }
        progress = (progress > mPart) ? mPart : progress;

        startProgress = progress * col;
        if (startProgress <= col / 2) {
            startProgress = 0;
        } else if (startProgress > max - col / 2) {
            startProgress = max;
        }
        return startProgress;
    }

    public static int getTitleProgress(SeekBar seekbar, int part) {
        seekbar.getMax();
        seekbar.getMax();
        // Turns a percentage into a bar position in eighths of max, the inverse of getTitleText.
        // 60 or less gives 0, 100 gives max*4/8, and 131–140 gives max. Values above 140 match no
        // branch and come back unchanged.
        int startProgress = part;
        if (part <= 60) {
            startProgress = 0;
        } else if (part > 60 && part <= 70) {
            startProgress = seekbar.getMax() / 8;
        } else if (part > 70 && part <= 80) {
            startProgress = seekbar.getMax() * 2 / 8;
        } else if (part > 80 && part <= 90) {
            startProgress = seekbar.getMax() * 3 / 8;
        } else if (part > 90 && part <= 100) {
            startProgress = seekbar.getMax() * 4 / 8;
        } else if (part > 100 && part <= 110) {
            startProgress = seekbar.getMax() * 5 / 8;
        } else if (part > 110 && part <= 120) {
            startProgress = seekbar.getMax() * 6 / 8;
        } else if (part > 120 && part <= 130) {
            startProgress = seekbar.getMax() * 7 / 8;
        } else if (part > 130 && part <= 140) {
            startProgress = seekbar.getMax();
        }
        return startProgress;
    }

    public static int getTitleText(SeekBar seekbar) {
        // max here is one eighth of the bar, and the thresholds sit at half steps. Example: bar
        // max 160 gives a step of 20, so progress 85 falls in (70, 90] and reads as 100%. Progress
        // 0–10 reads as 60%.
        int max = seekbar.getMax() / 8;
        int progress = seekbar.getProgress();
        if (progress >= 0 && progress <= max / 2) {
            progress = 60;
        } else if (progress > max / 2 && progress <= max * 3 / 2) {
            progress = 70;
        } else if (progress > max * 3 / 2 && progress <= max * 5 / 2) {
            progress = 80;
        } else if (progress > max * 5 / 2 && progress <= max * 7 / 2) {
            progress = 90;
        } else if (progress > max * 7 / 2 && progress <= max * 9 / 2) {
            progress = 100;
        } else if (progress > max * 9 / 2 && progress <= max * 11 / 2) {
            progress = 110;
        } else if (progress > max * 11 / 2 && progress <= max * 13 / 2) {
            progress = 120;
        } else if (progress > max * 13 / 2 && progress <= max * 15 / 2) {
            progress = 130;
        } else if (progress > max * 15 / 2 && progress <= seekbar.getMax()) {
            progress = 140;
        }
        return progress;
    }

    /**
     * Shows the notification-access guide. OK hands the activity and position to
     * LockPatternClickListener. Cancel only closes the dialog.
     */
    public static void showNoticesPrefDialog(final Activity activity, final int position) {
        Utilities.generateMDBuilder(activity)
                .setTitle(R.string.pref_noti_guide_title)
                .setMessage(R.string.pref_noti_guide_desc)
                .setPositiveButton(R.string.dialog_ok, new LockPatternClickListener(activity, position))
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * When the screen was opened for a goto key, this finishes the activity instead of going back
     * to the top-level list.
     */
    public static void finishIfGotoKeySet(LauncherSetting setting) {
        if (LauncherSetting.getTempKey() != null) {
            setting.finish();
        }
    }

    /**
     * Sets a gesture row's summary from its stored choice. Choice 6 reads the stored entry for
     * key, split on ';', and shows the third field. Example: "a;b;Mail" shows "Mail", and fewer
     * than three fields leave the summary unchanged. Choice 7 shows the shortcut URI's
     * "shortcut_extra_name", falling back to the array entry. Any other choice uses the array
     * entry only when it is in range.
     */
    public static void setGuestureSummary(Context context, int choise, String key,
                                          Preference defaultPref, String[] guesturestring) {
        String labelString = "";
        if (choise == 6) {
            String[] notificationIntent = null;
            String defaultPrefStr = SettingData.getNotificationAppsPkg(context, key);
            if (defaultPrefStr != null) {
                notificationIntent = defaultPrefStr.split(";");
            }
            if (notificationIntent != null) {
                try {
                    labelString = notificationIntent[2];
                    defaultPref.setSummary(labelString);
                } catch (Exception e) {
                }
            }

            return;
        } else if (choise == 7) {
            // Choice 7 looks the shortcut up by the preference's own key, not by the "_string" key
            // passed in. The array must have more than 7 entries for the fallback.
            String defaultPrefStr = SettingData.getShortcutIntent(context, defaultPref.getKey());
            try {
                labelString = Intent.parseUri(defaultPrefStr, 0).getStringExtra("shortcut_extra_name");
                if (labelString == null) {
                    labelString = guesturestring[choise];
                }
            } catch (URISyntaxException e) {
                labelString = guesturestring[choise];
            }
        } else if (choise < guesturestring.length) {
            labelString = guesturestring[choise];
        } else {
            return;
        }
        defaultPref.setSummary(labelString);
    }

    /**
     * Same resolution as setDefaultLauncherSummary, without the brand fallback or any UI change.
     * It returns true only when the resolved label equals application_name. While the system
     * chooser is the resolved activity, the "pre default" text is compared instead.
     */
    public static boolean isDefaultLauncher(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        Intent selector = new Intent("android.intent.action.MAIN");
        selector.addCategory("android.intent.category.HOME");
        ResolveInfo res = pm.resolveActivity(selector, 0);
        String labelString = null;
        if (!res.activityInfo.packageName.equals("android")) {
            labelString = getDefaultLauncherTitle(context,
                    res.activityInfo.applicationInfo.packageName,
                    res.activityInfo.applicationInfo.className,
                    res.activityInfo.packageName,
                    res.activityInfo.name);
        } else {
            labelString = context.getResources().getString(R.string.pref_summary_pre_default_launcher);
        }
        return context.getResources().getString(R.string.application_name).equals(labelString);
    }

    /**
     * Calls AppUtil.gotoGooglePlay with this package name and records "key_already_rate" in the
     * tracked preferences. It then creates a ".rate" marker file under the base path if none
     * exists. A failure to create it is only printed.
     */
    public static void rate(Context context) {
        AppUtil.gotoGooglePlay(context,context.getPackageName());
        PrefsManager.getInstance(context).setBooleanTracked(PrefsManager.getPreferencesName(context),"key_already_rate",true);
        File file = new File(FileUtil.getBasePath() + "/.rate/");
        if (file.exists()) {
            return;
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The Meizu prompt's button: Flyme's permission screen of this app, else the system's overlay permission screen. */
    public static void openAlertPermissionSettings(Activity activity, DialogInterface dialog) {
        // Uses the vendor security action with this package name first. If no activity takes it,
        // it opens the platform's overlay-permission screen for this package. If both fail, it
        // only closes the dialog.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())));
            } catch (Exception ignored) {
            }
        }
        dialog.dismiss();
    }

    /**
     * Returns true when a prompt was shown because the floating-window permission is missing, and
     * false when the permission is already granted. Two brands get their own message texts and
     * button handlers, and everyone else gets the generic one. On Oreo and later the "oreo"
     * variant of each message is used. None of the prompts can be cancelled with back.
     */
    public static boolean showDrawOverPermissionDialogTips(final Activity activity) {
        String brand = Build.BRAND;
        if (TextUtils.equals("Xiaomi", brand) && !UIUtil.checkFloatWindowPermission(activity)) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(activity, AppUtils.getThemeStyleRes(activity))
                    .setTitle(R.string.pref_noti_guide_title)
                    .setMessage(Utilities.ATLEAST_OREO ? R.string.noti_float_msg_for_oreo_miui : R.string.noti_float_msg_for_miui)
                    .setNegativeButton(R.string.dialog_cancel, new NegativeButtonHandler(1))
                    .setPositiveButton(2131952253, new BackupOrOverlayClickListener(activity, 1))
                    .setCancelable(false)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return true;
        } else if (TextUtils.equals("Meizu", brand) && !UIUtil.checkFloatWindowPermission(activity)) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(activity, AppUtils.getThemeStyleRes(activity))
                    .setTitle(R.string.pref_noti_guide_title)
                    .setMessage(Utilities.ATLEAST_OREO ? R.string.noti_float_msg_for_oreo_flymeOS :
                            R.string.noti_float_msg_for_flymeOS)
                    .setNegativeButton(R.string.dialog_cancel, new DismissDialogClickListener2(0))
                    .setPositiveButton(2131952253, new LauncherDialogClickListener2(activity, 2))
                    .setCancelable(false)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return true;
        } else if (!UIUtil.checkFloatWindowPermission(activity)) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(activity, AppUtils.getThemeStyleRes(activity))
                    .setTitle(R.string.pref_noti_guide_title)
                    .setMessage(Utilities.ATLEAST_OREO ? R.string.noti_float_msg_for_oreo : R.string.noti_float_msg)
                    .setNegativeButton(R.string.dialog_cancel, new DismissDialogClickListener(1))
                    .setPositiveButton(2131952253, new OverlayPermissionClickListener(activity, 1))
                    .setCancelable(false)
                    .show();
            return true;
        }
        return false;
    }

    /**
     * For one brand on API 24 (N) or later, it opens a vendor security-center traffic screen.
     * Otherwise it opens the settings data-usage summary. A failure to start is ignored.
     */
    public static void startDataUsageActivity(Context context) {
        Intent intent = new Intent();
        if (Build.BRAND.equals("Xiaomi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.networkassistant.ui.activity.TrafficSortedActivity"));
        } else {
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"));
        }

        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    @Deprecated
    public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Both titles are cast to String, so every preference and screen title here must be a
        // plain String. Any other CharSequence would throw ClassCastException.
        String title = (String) preference.getTitle();
        final String screenTitleString = (String) preferenceScreen.getTitle();
        // Returns early only when both titles are null; a null preference title with a non-null
        // screen title is treated as empty, so only the screen title can match below.
        if (title == null && screenTitleString == null) {
            return false;
        }
        if (title == null) {
            title = "";
        }
        // Each branch matches either the clicked row's title or the enclosing screen's title
        // against a category string, then runs that screen's one-time setup.
        if (title.equals(getString(R.string.pref_category_desktop)) ||
                getString(R.string.pref_category_desktop).equals(screenTitleString)) {
            initDesktop();
        } else if (title.equals(getString(2131952999)) ||
                getString(2131952999).equals(screenTitleString)) {
            // nothing to set up for this screen
        } else if (title.equals(getString(R.string.pref_category_dock)) ||
                getString(R.string.pref_category_dock).equals(screenTitleString)) {
            initDock();
        } else if (title.equals(getString(R.string.pref_category_folders)) ||
                getString(R.string.pref_category_folders).equals(screenTitleString)) {
            initFolder();
        } else if (title.equals(getString(R.string.theme)) || getString(R.string.theme).equals(screenTitleString)) {
            // Theme setup: the icon theme row gets a visibility listener, the current theme name
            // as its summary and a click listener. The font scan row shows the "/launcher_c"
            // folder in its summary.
            if (isInitTheme) {
                pref_icon_theme = (CustomPreference) findPreference("pref_icon_theme");
                if (pref_icon_theme != null) {
                    pref_icon_theme.setOnPreferenceVisibleListener(new LauncherClosure16(this));
                    pref_icon_theme.setSummary(SettingData.getThemeAppName(this));
                    pref_icon_theme.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 5));
                }
                Preference pref_icon_packs = (CustomPreference) findPreference("pref_icon_packs");
                if (pref_icon_packs != null) {
                    pref_icon_packs.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 5));
                }
                Preference pref_theme_show_label2line = (CheckBoxPreference) findPreference("pref_drawer_display_label_as_two_lines");

                Preference scanPref = findPreference("pref_theme_scan_font");
                if (scanPref != null) {
                    scanPref.setSummary(getResources().getString(R.string.typeface_scan_desc, "/launcher_c"));
                    scanPref.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 6));
                }
                pref_theme_select_font = (FontListPreference) findPreference("pref_theme_select_font");
                isInitTheme = false;
            }
        } else if (title.equals(getString(R.string.pref_control_center))) {
            initControlCenter();
        } else if (title.equals(getString(R.string.title_notification)) ||
                getString(R.string.title_notification).equals(screenTitleString)) {
            if (isInitUnread) {
                mMissedCallCount = (CheckBoxPreference) findPreference("pref_more_missed_call_count");
                if (mMissedCallCount != null) {
                    mMissedCallCount.setOnPreferenceClickListener(
                            new LauncherSettingClosure4(this, 4));
                }
                mUnreadSMSCount = (CheckBoxPreference) findPreference("pref_more_unread_sms_count");
                if (mUnreadSMSCount != null) {
                    mUnreadSMSCount.setOnPreferenceClickListener(
                            new LauncherSettingClosure7(this, 4));
                }
                mUnreadGmailCount = (CheckBoxPreference) findPreference("pref_more_unread_gmail_count");
                if (mUnreadGmailCount != null) {
                    mUnreadGmailCount.setOnPreferenceClickListener(
                            new LauncherSettingClosure9(this, 5));
                }
                isInitUnread = false;
            }
        } else if (title.equals(getString(R.string.pref_gestures)) ||
                getString(R.string.pref_gestures).equals(screenTitleString)) {
            initGesture();
        } else if (title.equals(getString(R.string.pref_cate_more)) ||
                getString(R.string.pref_cate_more).equals(screenTitleString)) {
            if (isInitMore) {
                Preference restoreDefault = findPreference("restore_default");
                if (restoreDefault != null) {
                    restoreDefault.setOnPreferenceClickListener(
                            new LauncherSettingClosure4(this, 1));
                }
                Preference resetLauncher = findPreference("pref_more_restart_kk_launcher");
                if (resetLauncher != null) {
                    resetLauncher.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 1));
                }
                Preference backup = findPreference("pref_more_backup");
                if (backup != null) {
                    backup.setSummary(String.format(getResources().getString(R.string.pref_backup_restore_summary), FileUtil.getBaseBackupPath()));
                    backup.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 2));
                }
                Preference restore = findPreference("pref_more_restore");
                if (restore != null) {
                    restore.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 1));
                }
                Preference exit = findPreference("pref_more_exit_launcher");
                if (exit != null) {
                    exit.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 2));
                }
                // Opening "more" or "common" for the first time also refreshes the
                // default-launcher summary while a refresh is pending.
                if (isUpdataDefaultLauncherSummarry) {
                    setDefaultLauncherSummary();
                }
                isInitMore = false;
            }
        } else if (title.equals(getString(R.string.pref_about_and_help)) ||
                getString(R.string.pref_about_and_help).equals(screenTitleString)) {
            if (isInitAbout) {
                String versionName = "8.9";
                Preference namefPreference = findPreference("pref_version");
                if (namefPreference != null) {
                    namefPreference.setTitle(getString(R.string.pref_version_info, versionName));
                    namefPreference.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 9));
                }

                Preference about_help = findPreference("pref_help");
                if (about_help != null) {
                    about_help.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 0));
                }

                Preference terms_of_service = findPreference("pref_terms_of_service");
                if (terms_of_service != null) {
                    terms_of_service.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 0));
                }

                Preference privacy_police = findPreference("pref_privacy_policy");
                if (privacy_police != null) {
                    privacy_police.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 0));
                }

                Preference pref_guide = findPreference("pref_user_guide");
                if (pref_guide != null) {
                    pref_guide.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 0));
                }

                Preference rate = findPreference("pref_rate");
                if (rate != null) {
                    rate.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 11));
                }

                Preference shareapp = findPreference("pref_share");
                if (shareapp != null) {
                    shareapp.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 0));
                }
                Preference preference_feedback = findPreference("pref_feedback");
                if (preference_feedback != null) {
                    preference_feedback.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 1));
                }
                isInitAbout = false;
            }
        } else if (title.equals(getString(R.string.pref_cate_common)) ||
                getString(R.string.pref_cate_common).equals(screenTitleString)) {
            if (isInitCommon) {
                if (isUpdataDefaultLauncherSummarry) {
                    setDefaultLauncherSummary();
                }
                isInitCommon = false;
            }
        } else if (title.equals(getString(R.string.title_notification_center)) ||
                getString(R.string.title_notification_center).equals(screenTitleString)) {
            if (isInitNotificationCenter) {
                Preference pref_enable_notification_center = (CustomSwitchPreference) findPreference("pref_enable_notification_center");
                if (pref_enable_notification_center != null) {
                    pref_enable_notification_center.setOnPreferenceChangeListener(new WorkspaceClosure25x9(1,this,pref_enable_notification_center));
                }
                isInitNotificationCenter = false;
            }
        } else if (title.equals(getString(R.string.title_night_mode)) ||
                getString(R.string.title_night_mode).equals(screenTitleString)) {
            if (isInitNightMode) {
                isInitNightMode = false;
            }
        }
        if (isCharge) {
            if (preference == pref_desktop_transparent_status_bar_clone
                    || preference == pref_dock_allow_widgets_in_dock
                    || preference == pref_folder_mult_add
                    || preference == pref_folder_background_color
                    || preference == mUnreadGmailCount
                    || preference == pref_guesture_pinch_in
                    || preference == pref_guesture_pinch_out
                    || preference == pref_guesture_desktop_double_tap
                    || preference == pref_guesture_two_fingers_up
                    || preference == pref_guesture_two_fingers_down
                    || preference == pref_guesture_two_fingers_rotate_ccw
                    || preference == pref_guesture_two_fingers_rotate_cw) {
                preference.getKey();
                preference.getContext();
            }
        }

        // Every click is still passed to the framework, whose result decides whether the click
        // counts as handled.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * Nested PreferenceScreens open as dialogs. This gives such a dialog an inserted toolbar with
     * a close button and title, edge-to-edge system bars, list padding and dividers for the model
     * and night mode, and back handling. The screen's dialog must already exist, because
     * getDialog() is dereferenced right away.
     */
    public final void initDialogActionBar(final PreferenceScreen preferenceScreen) {
        final Context context = preferenceScreen.getDialog().getContext();
        final Dialog dialog = preferenceScreen.getDialog();
        ListView list = (ListView) dialog.findViewById(android.R.id.list);
        View rootView = dialog.getWindow().getDecorView();

        int edgeToEdgeVersion = EdgeToEdgeCompat.version;
        LauncherUtils.enableEdgeToEdge(dialog.getWindow(), EdgeToEdgeCompat.SystemBarStyle.auto(0, 0),
                EdgeToEdgeCompat.SystemBarStyle.auto(EdgeToEdgeCompat.DefaultLightScrim,
                        EdgeToEdgeCompat.DefaultDarkScrim));

        // When UIUtil.getMiuiVersion reports a positive value on Lollipop or later, the dialog
        // window also draws the system bar backgrounds and uses a translucent navigation bar.
        if (UIUtil.getMiuiVersion() > 0 && Utilities.ATLEAST_LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (list != null) {
            // The toolbar goes into the list's grandparent at index 0, so it sits above the list.
            // The insets listener below receives both the toolbar and the list.
            ViewGroup container = (ViewGroup) list.getParent().getParent();

            if (container != null) {
                View allapp_action_bar = LayoutInflater.from(LauncherSetting.this).inflate(R.layout.all_apps_action_bar, mToolbar, false);
                container.addView(allapp_action_bar, 0);
                Toolbar mToolBar = (Toolbar) allapp_action_bar.findViewById(R.id.action_bar);
                mToolBar.setTitle("");
                int bgColor = getToolbarBackgroundColor();
                mToolBar.setBackgroundColor(bgColor);
                allapp_action_bar.setBackgroundColor(bgColor);
                ImageView closeButton = (ImageView) allapp_action_bar.findViewById(R.id.allapps_close_btn);
                TextView title = (TextView) allapp_action_bar.findViewById(R.id.title_text);
                if (closeButton != null) {
                    closeButton.setOnClickListener(new LauncherClosure85(this, dialog, 2));
                    closeButton.setColorFilter(new PorterDuffColorFilter(toolbarTextColor, PorterDuff.Mode.SRC_IN));
                }
                if (title != null) {
                    title.setTextColor(toolbarTextColor);
                    title.setText(preferenceScreen.getTitleRes());
                }
                ViewCompat.setOnApplyWindowInsetsListener(container, new LauncherSettingClosure103(this, allapp_action_bar, list));
            }

            // Outside the iOS model the horizontal padding is cleared and top and bottom are kept.
            // The iOS model uses its own left and right padding dimensions.
            if (!mModel.equals("launcher_model_ios")) {
                int paddingTop = list.getPaddingTop();
                int paddingBottom = list.getPaddingBottom();
                list.setPadding(0, paddingTop, 0, paddingBottom);
            } else {
                int paddingTop = list.getPaddingTop();
                int paddingBottom = list.getPaddingBottom();
                list.setPadding((int) getResources().getDimension(R.dimen.ios_settings_listview_padding_left), paddingTop,
                        (int) getResources().getDimension(R.dimen.ios_settings_listview_padding_right), paddingBottom);
            }

            // Under the iOS flag the root gets a fixed opaque background, 0xFF171717 with night
            // mode on and 0xFFF2EFF6 with it off. The gesture screen uses its own divider
            // drawables, and dividers are 1 pixel.
            if (Utilities.IS_IOS_LAUNCHER) {
                boolean isNightMode = SettingData.getNightModeEnable(this);
                boolean is_gesture = preferenceScreen.getKey().equals("gesture");
                int bgColor;
                if (isNightMode) {
                    list.setDivider(is_gesture ? getResources().getDrawable(R.drawable.ios_gesture_setting_listview_divider)
                            : getResources().getDrawable(R.drawable.ios_setting_listview_divider));
                    bgColor = 0xFF171717;
                } else {
                    list.setDivider(is_gesture ? getResources().getDrawable(R.drawable.ios_gesture_setting_listview_divider_night)
                            : getResources().getDrawable(R.drawable.ios_setting_listview_divider_night));
                    bgColor = 0xFFF2EFF6;
                }
                rootView.setBackgroundColor(bgColor);
                list.setDividerHeight(1);
            } else {
                // Without the iOS flag, night mode sets divider color, height and list background.
                // Day mode changes only the divider color.
                if (SettingData.getNightModeEnable(context)) {
                    list.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.night_color_settings_item_divider)));
                    list.setDividerHeight(1);
                    rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.night_color_settings_listview_bg));
                } else {
                    list.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.color_settings_item_divider)));
                }
            }
            FeatureFlags.updateSystemBarsForNightMode(dialog.getWindow(), SettingData.getNightModeEnable(this));
        }

        // The home/back click goes to the home view's enclosing LinearLayout when there is one,
        // otherwise to its FrameLayout parent or the view itself. That makes the whole up area
        // react.
        View view = dialog.findViewById(android.R.id.home);
        if (view != null) {
            LauncherClosure22 listener = new LauncherClosure22(this, dialog, 2);
            ViewParent parent = view.getParent();
            if (parent instanceof FrameLayout) {
                FrameLayout p = (FrameLayout) parent;
                ViewGroup pp = (ViewGroup) p.getParent();
                if (!(pp instanceof LinearLayout)) {
                    p.setOnClickListener(listener);
                } else {
                    pp.setOnClickListener(listener);
                }
            } else {
                view.setOnClickListener(listener);
            }
        }
        dialog.setOnKeyListener(new SettingsKeyListener(this));
    }

    /**
     * Lists the backup folder. When listFiles returns null, for example for a missing folder, no
     * dialog is shown. The files are sorted newest first and their names shown in that order, so a
     * dialog item's index equals its index in inFiles.
     */
    public final void createRestoreDialog() {
        File backupDir = new File(FileUtil.getBaseBackupPath() + "/");
        inFiles = backupDir.listFiles();
        if (inFiles == null) {
            return;
        }
        // Each pass moves the newest remaining file into slot i-1. Example with modification times
        // [1,3,2]: i=1 swaps to [3,1,2], and i=2 swaps to [3,2,1].
        for (int i = 1; i < inFiles.length; i++) {
            for (int j = i; j < inFiles.length; j++) {
                if (inFiles[i - 1].lastModified() < inFiles[j].lastModified()) {
                    File tempFile = inFiles[i - 1];
                    inFiles[i - 1] = inFiles[j];
                    inFiles[j] = tempFile;
                }
            }
        }
        String[] strList = new String[inFiles.length];
        for (int i = 0; i < inFiles.length; i++) {
            strList[i] = inFiles[i].getName();
        }
        new MaterialAlertDialogBuilder(LauncherSetting.this)
                .setItems(strList, new RestoreSettingsClickListener(this, 0))
                .setTitle(R.string.title_dialog_restore)
                .show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 2112 returns from the overlay permission request. The pending switch is checked only if
        // the permission is now granted.
        if (requestCode == 2112) {
            boolean permissionGet = UIUtil.checkFloatWindowPermission(LauncherSetting.this);
            if (permissionGet && tempPreference != null) {
                tempPreference.setChecked(true);
            }
        }
        // A cancelled default-home request (2101) unchecks the switch again.
        if (requestCode == 2101 && resultCode == Activity.RESULT_CANCELED) {
            if (pref_set_default_launcher != null) {
                pref_set_default_launcher.setChecked(false);
            }
        }
        // 1112 restarts this activity with the same intent and no transition. sRestart is set
        // first so the new onCreate skips the prime and premium prompt.
        if (requestCode == 1112) {
            finish();
            sRestart = true;
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1102) {
            ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(this);
        }
        // 2001, 3101 and 3102 stop here, and 3333 shows a toast. Any other code goes on only with
        // RESULT_OK. The checks above run before this switch and so ignore this rule.
        switch (requestCode) {
            case 2001:
            case 3101:
            case 3102:
                return;
            case 3333:
                Toast.makeText(this, R.string.noti_location_info_title, Toast.LENGTH_SHORT).show();
                return;
            default:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
        }
        // 1101 opens the hidden-apps screen with 1001. The remaining codes also need a non-null
        // result intent.
        if (requestCode == 1101) {
            HideAppsShowActivity.startActivity(this, 1001);
        } else if (intent != null) {
            // 2 is the crop result. It decodes the returned URI. If that fails, it uses the URI's
            // path. With no URI, it uses the DCIM "temp.png" that the crop was told to write on
            // versions before Q. The size comes from the launcher icon drawable. The image is
            // rounded and saved as "temp.png" in two wallpaper folders, and a refresh is posted 2
            // s later.
            if (requestCode == 2) {
                Uri srcUri = intent.getData();
                Drawable currentAllAppDrawable = getResources().getDrawable(
                        R.drawable.ic_launcher_home);
                int width = currentAllAppDrawable.getIntrinsicWidth();
                int height = currentAllAppDrawable.getIntrinsicHeight();

                String imgFilePath = null;
                Bitmap photo = null;
                if (srcUri != null) {
                    try {
                        photo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), srcUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        photo = null;
                    }
                    if (photo == null) {
                        imgFilePath = srcUri.getPath();
                    }
                } else {
                    imgFilePath = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                            + File.separator + "temp.png";
                }
                if (photo == null && imgFilePath != null) {
                    try {
                        photo = UIUtil.getBitmap(width, height, imgFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (photo != null) {
                    Bitmap newPhoto = UIUtil.toRoundBitmap(photo);
                    try {
                        UIUtil.saveBitmapToFile(newPhoto, (UIUtil.getWallpaperFile() + "/temp.png"));
                        UIUtil.saveBitmapToFile(newPhoto, (UIUtil.getOldWallpaperFile() + "/temp.png"));
                        isFolderPBCustomChange = true;
                        getWindow().getDecorView().postDelayed(new FolderClosure7(this, 14), 2000);
                    } catch (IOException e) {
                    }
                    // Both bitmaps are recycled after saving. The isRecycled checks keep the
                    // second call harmless if toRoundBitmap returned the same bitmap.
                    if (!photo.isRecycled()) {
                        photo.recycle();
                    }
                    if (!newPhoto.isRecycled()) {
                        newPhoto.recycle();
                    }
                }
            } else if (requestCode == 1) {
                // 1 is a picked image. It is sent to the camera crop action with the icon
                // drawable's size as both aspect and output, so a 192x192 drawable asks for a
                // 192x192 crop. The crop's result comes back as request 2.
                Uri uri = intent.getData();
                Drawable currentAllAppDrawable = getResources().getDrawable(
                        R.drawable.ic_launcher_home);
                int width = currentAllAppDrawable.getIntrinsicWidth();
                int height = currentAllAppDrawable.getIntrinsicHeight();
                Intent crop = new Intent("com.android.camera.action.CROP");
                crop.setDataAndType(uri, "image/*");
                crop.putExtra("crop", "true");
                crop.putExtra("aspectX", width);
                crop.putExtra("aspectY", height);
                crop.putExtra("outputX", width);
                crop.putExtra("outputY", height);
                crop.putExtra("scale", true);
                if (!Utilities.ATLEAST_Q) {
                    crop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "temp.png")));
                }
                startActivityForResult(crop, 2);
            }
            if (requestCode == 33) {
                String apps = intent.getStringExtra("intent_key_apps");
                try {
                    SettingData.setHideAppsJson(this, apps, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 34 reuses the result intent as a broadcast to this package, and only when the app
            // list is non-empty. The drawer change is recorded either way. The list extra must be
            // present, or size() throws.
            if (requestCode == 34) {
                ArrayList<Parcelable> siblings = intent.getParcelableArrayListExtra("intent_key_apps");
                if (siblings.size() > 0) {
                    intent.setAction("com.model.creative.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
                    intent.setPackage("com.model.creative.launcher");
                    sendBroadcast(intent);
                }
                SettingData.setDrawerFolderChange(this);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mModel "launcher_model_ios" selects the iOS-style XML. Every other value uses the normal
        // one.
        switch (mModel) {
            case "launcher_model_normal":
                addPreferencesFromResource(R.xml.launcher_settings);
                break;
            case "launcher_model_ios":
                addPreferencesFromResource(R.xml.launcher_settings_ios);
                break;
            default:
                addPreferencesFromResource(R.xml.launcher_settings);
                break;
        }
        LauncherAppState app = LauncherAppState.getInstance(this);
        DynamicGrid grid = app.getDynamicGrid();
        // Without a dynamic grid there is no DeviceProfile, and several dialogs dereference
        // mProfile, so the activity closes at once.
        if (grid == null) {
            finish();
            return;
        }
        mProfile = grid.getDeviceProfile();
        Preference mBottomBlank = findPreference("pref_bottom_blank");
        boolean hasPermanentMenuKey = false;
        try {
            hasPermanentMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        } catch (NoSuchMethodError ex) {
        }
        boolean deviceHasBackKey = false;
        try {
            deviceHasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        } catch (NoSuchMethodError e) {
        }
        // The bottom gap row is kept, with a tall layout, only when the device has neither a
        // permanent menu key nor a back key and the iOS flag is off. Otherwise it is removed.
        // NoSuchMethodError is caught for platforms without these methods.
        if (!hasPermanentMenuKey && !deviceHasBackKey && !Utilities.IS_IOS_LAUNCHER) {
            mBottomBlank.setLayoutResource(R.layout.long_bottom_black_gap);
        } else {
            getPreferenceScreen().removePreference(mBottomBlank);
        }
        pref_launcher_model = (IconListPreference) findPreference("pref_launcher_model");
        if (pref_launcher_model != null) {
            CharSequence[] entrySummaries = pref_launcher_model.getEntrySummarys();
            pref_launcher_model.setEntrySummarys(entrySummaries);
            pref_launcher_model.setShowPositiveButton();
            pref_launcher_model.setOnPreferenceChangeListener(new FolderClosure3x1(this, 1));
        }
        pref_prime = findPreference("pref_prime");
        if (pref_prime != null) {
            pref_prime.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 9));
        }

        pref_set_default_launcher = (SwitchPreference) findPreference("pref_set_default_launcher");
        if (pref_set_default_launcher != null) {
            pref_set_default_launcher.setOnPreferenceChangeListener(new LauncherSettingClosure42(this, 3));
        }
        Preference hide_apps = findPreference("pref_hide_apps");
        if (hide_apps != null) {
            hide_apps.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 9));
        }

        Preference rate = findPreference("rate");
        if (rate != null) {
            rate.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 9));
        }

        Preference shareapp = findPreference("share");
        if (shareapp != null) {
            shareapp.setOnPreferenceClickListener(new ShareAppClickListener(this));
        }

        AppUtil.isFeatureUnlock(this);
        isCharge = AppUtil.isFeatureUnlock(this);

        PreferenceGroup preference_about = (PreferenceGroup) findPreference("pref_about_and_help");
        // Once the feature is unlocked, the prime entry is removed from the about group.
        if (isCharge) {
            preference_about.removePreference(pref_prime);
        }
        isInitDesktop = true;
        isInitDock = true;
        isInitFolder = true;
        isInitTheme = true;
        isInitNightMode = true;
        isInitUnread = true;
        isInitGesture = true;
        isInitMore = true;
        isInitAbout = true;
        isInitCommon = true;
        // Registered as not exported for the sidebar action. onDestroy unregisters it.
        mBroadcastReceiver = new LauncherClosure4(this, 1);
        ContextCompat.registerReceiver(this, mBroadcastReceiver,
                new IntentFilter("com.model.creative.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        Preference featherPref = (PreferenceScreen) findPreference("prime_features");
        if (featherPref != null) {
            featherPref.setOnPreferenceClickListener(new LauncherSettingClosure7(this, 10));
        }
        // Top-level screen keys. Each is fetched below by its index, so inserting a key here
        // shifts every later lookup.
        String[] settingName = {
                "pref_home_screen_style",
                "common",
                "pref_notification_center",
                "desktop",
                "app_library",
                "drawer",
                "dock",
                "folder",
                "theme",
                "pref_control_center",
                "night_mode",
                "pref_common_security_and_privacy",
                "counter",
                "gesture",
                "more",
                "about",
                "sidebar"
        };
        Preference settingPrefence = null;
        settingPrefence = (PreferenceScreen) findPreference(settingName[0]);
        if (settingPrefence != null) {
            // The first screen is kept only on Jelly Bean or later, where its click listener
            // prepares the dialog's action bar. Otherwise it is removed.
            if (Utilities.ATLEAST_JB) {
                settingPrefence.setOnPreferenceClickListener(new DialogActionBarClickListener(this, (PreferenceScreen) settingPrefence));
            } else {
                getPreferenceScreen().removePreference(settingPrefence);
            }
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[1]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure86(this, (PreferenceScreen) settingPrefence));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[2]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure87(this, (PreferenceScreen) settingPrefence, 0));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[3]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure88(this, settingPrefence, 0));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[4]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure4(this, 10));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[5]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 9));
            // The drawer screen is disabled while DISABLE_ALL_APPS is set. onResume checks this
            // again.
            if (LauncherApplication.DISABLE_ALL_APPS) {
                settingPrefence.setEnabled(false);
            }
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[6]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure87(this, (PreferenceScreen) settingPrefence, 1));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[7]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure88(this, settingPrefence, 1));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[8]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure93(this, (PreferenceScreen) settingPrefence, 0));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[9]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure94(this, (PreferenceScreen) settingPrefence, 0));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[10]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 10));
        }

        pref_common_security_and_privacy = findPreference(settingName[11]);
        if (pref_common_security_and_privacy != null) {
            pref_common_security_and_privacy.setOnPreferenceClickListener(new LauncherSettingClosure5(this, 10));
        }

        settingPrefence = findPreference(settingName[12]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure6(this, 10));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[13]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure93(this, (PreferenceScreen) settingPrefence, 1));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[14]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure94(this, (PreferenceScreen) settingPrefence, 2));
        }

        settingPrefence = (PreferenceScreen) findPreference(settingName[15]);
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure94(this, (PreferenceScreen) settingPrefence, 1));
        }

        settingPrefence = findPreference(settingName[16]);
        if (settingPrefence != null) {
            settingPrefence.toString();
        }
        if (settingPrefence != null) {
            settingPrefence.setOnPreferenceClickListener(new LauncherSettingClosure9(this, 1));
        }
        Launcher.checkPkg(this);

        Intent intent = getIntent();
        tempKey = intent.getStringExtra("extra_goto_key");
        isControlCenterSetting=intent.getBooleanExtra("extra_is_control_setting",false);
        // With a goto key, this opens that screen by calling
        // Preference.performClick(PreferenceScreen) through reflection with a null screen.
        // Failures are only printed. The switch then runs the same one-time setup that
        // onPreferenceTreeClick would run for these keys.
        if (tempKey != null) {
            Preference pref = (PreferenceScreen) findPreference(tempKey);
            if (pref != null) {
                try {
                    Class<?> clz = Class.forName("android.preference.Preference");
                    clz.getMethod("performClick", PreferenceScreen.class).invoke(pref, (PreferenceScreen) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            switch (tempKey) {
                case "pref_notification_center":
                    if (isInitNotificationCenter) {
                        Preference pref_enable_notification_center = (CustomSwitchPreference) findPreference("pref_enable_notification_center");
                        if (pref_enable_notification_center != null) {
                            pref_enable_notification_center.setOnPreferenceChangeListener(new WorkspaceClosure25x9(1,this,pref_enable_notification_center));
                        }
                        isInitNotificationCenter = false;
                    }
                    break;
                case "pref_common_securit":
                    if (pref_common_security_and_privacy != null) {
                        Handler handler = new Handler();
                        handler.postDelayed(new DelayedLauncherTask(this, 2), 1000);
                    }
                    break;
                case "folder":
                    initFolder();
                    break;
                case "gesture":
                    initGesture();
                    break;
                case "dock":
                    initDock();
                    break;
                case "pref_control_center":
                    initControlCenter();
                    break;
                case "desktop":
                    initDesktop();
                    break;
                default:
                    break;
            }
        }
        // Unless this onCreate follows the self-restart, it shows either the prime ad activity or
        // the premium dialog, as PrimeHelper decides.
        if (!sRestart) {
            if (PrimeHelper.shouldShowPrimeAd(this)) {
                PrimeActivityShow.start(this);
            } else {
                AppUtil.showPremiumDialog(this, (ViewGroup) getWindow().getDecorView());
            }
        }
        sRestart = false;
    }

    /**
     * Unless the XDROID or LOVER flag is set, adds an always-shown item with a custom view: a gift
     * view with a click listener while the feature is locked, otherwise an "already" view. Then it
     * enables home-as-up and lays the window out under the system bars.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (!Utilities.IS_XDROID_LAUNCHER && !Utilities.IS_LOVER_LAUNCHER) {
            if (!isCharge) {
                MenuItem menuItem = menu.add(getString(R.string.application_name));
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                View view = LayoutInflater.from(this).inflate(R.layout.menu_gift_item, null);
                view.setOnClickListener(new WorkspaceClosure8(this, 7));
                menuItem.setActionView(view);
                animSet = new AnimatorSet();
                AnimatorSet animSet2 = new AnimatorSet();
                // The gift view squashes one axis and stretches the other, then the reverse.
                // setDuration(200) on the outer set overrides the 100 ms of both inner sets, so
                // each phase lasts 200 ms and the whole bounce 400 ms. The first run is posted 400
                // ms after the menu is built.
                animSet2.playTogether(
                        ObjectAnimator.ofFloat(view, ViewAnimator.SCALE_Y, 1.0f, 0.5f, 1f),
                        ObjectAnimator.ofFloat(view, ViewAnimator.SCALE_X, 1.0f, 1.5f, 1f));
                animSet2.setDuration(100);
                AnimatorSet animSet3 = new AnimatorSet();
                animSet3.playTogether(
                        ObjectAnimator.ofFloat(view, ViewAnimator.SCALE_X, 1.0f, 0.5f, 1f),
                        ObjectAnimator.ofFloat(view, ViewAnimator.SCALE_Y, 1.0f, 1.5f, 1f));
                animSet3.setDuration(100);
                animSet.playSequentially(animSet3, animSet2);
                animSet.setDuration(200);
                animSet.addListener(new LauncherSettingClosure108(0, view));
                mHandler.postDelayed(animRunnable, 400);
            }else{
                MenuItem menuItem = menu.add(getString(R.string.application_name));
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                View view = LayoutInflater.from(this).inflate(R.layout.menu_already_item, null);
                menuItem.setActionView(view);
                view.setOnClickListener(new FolderClosure3(this, 3));
            }
        }
        ActionBar actionBar = this.getSupportActionBar();
        View view = this.findViewById(android.R.id.home);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof FrameLayout) {
                FrameLayout p = (FrameLayout) parent;
                ViewGroup pp = (ViewGroup) p.getParent();
                if (pp instanceof LinearLayout) {
                    pp.setOnClickListener(new LauncherSettingClosure107(this, 0));
                }
            }
        }
        // From Lollipop on, content is laid out behind the status and navigation bars. Dark
        // status-bar icons are requested only in day mode for the normal and iOS models.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = this.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int systemUIVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            if (!isNightMode && (mModel.equals("launcher_model_normal")
                    || mModel.equals("launcher_model_ios"))) {
                systemUIVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            w.getDecorView().setSystemUiVisibility(systemUIVisibility);

            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        return true;
    }

    /**
     * Every item is reported as handled and nothing is dispatched here. The action views carry
     * their own click listeners.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * On teardown, a control-center launch sends a broadcast to this package:
     * "<package>.service_open_control_center" when the control center is enabled,
     * "<package>.open_control_center" otherwise. It then stops the menu animation and its pending
     * runnable, drops preference and profile references, including the static checkboxes, and
     * unregisters the receiver.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(isControlCenterSetting){
            Intent controlIntent = null;
            if (SettingData.getControlCenterEnable(this)) {
                controlIntent = new Intent(getPackageName() + ".service_open_control_center");
            } else {
                controlIntent = new Intent(getPackageName() + ".open_control_center");
            }
            controlIntent.setPackage("com.model.creative.launcher");
            this.sendBroadcast(controlIntent);
        }

        if (animSet != null) {
            animSet.cancel();
            animSet = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(animRunnable);
        }
        UserFonts.destroy();
        inFiles = null;
        mProfile = null;
        pref_set_default_launcher = null;
        mMissedCallCount = null;
        mUnreadSMSCount = null;
        mUnreadGmailCount = null;
        pref_guesture_swipe_down = null;
        pref_guesture_swipe_up = null;
        pref_guesture_pinch_in = null;
        pref_guesture_pinch_out = null;
        pref_guesture_desktop_double_tap = null;
        pref_guesture_two_fingers_up = null;
        pref_guesture_two_fingers_down = null;
        pref_guesture_two_fingers_rotate_ccw = null;
        pref_guesture_two_fingers_rotate_cw = null;
        pref_desktop_grid_size = null;
        pref_max_folder_grid_size = null;
        pref_desktop_text_size = null;
        pref_dock_icon_size = null;
        pref_folder_text_size = null;
        pref_desktop_icon_scale = null;
        pref_folder_icon_scale = null;
        pref_prime = null;
        pref_folder_mult_add = null;
        pref_dock_allow_dock_icon_gesture = null;
        pref_dock_allow_widgets_in_dock = null;
        pref_desktop_transparent_status_bar_clone = null;
        pref_desktop_show_notification = null;
        pref_folder_background_color = null;
        pref_key_folder_preview_background = null;
        pref_desktop_hide_notification_bar = null;
        pref_desktop_status_dark_icon = null;
        pref_theme_select_font = null;
        pref_icon_theme = null;
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        pref_common_security_and_privacy = null;
    }

    @Override
    public final void onPause() {
        // Forwards the pause to the analytics and ad SDKs, paired with the calls at the end of
        // onResume.
        super.onPause();
        MobclickAgent.onPause(this);
        IronSource.onPause(this);
    }

    /**
     * Reads isCharge again, then applies each change queued by a flag while the activity was away:
     * theme name, folder preview image, default-launcher summary and overlay permission. Gesture
     * summaries are refreshed every time, because they may have changed in the app chooser.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isCharge = AppUtil.isFeatureUnlock(this);
        if (isWaitForResume) {
            isWaitForResume = false;
            if (pref_icon_theme != null) {
                pref_icon_theme.setSummary(SettingData.getThemeAppName(this));
            }
        }
        if (isFolderPBCustomChange) {
            BitmapDrawable customDrawable = UIUtil.getSaveCustomDrawable(getResources());
            if (customDrawable != null && pref_key_folder_preview_background != null) {
                pref_key_folder_preview_background.mEntryIconsChange(customDrawable);
            }
            isFolderPBCustomChange = false;
        }
        if (isUpdataDefaultLauncherSummarry) {
            setDefaultLauncherSummary();
        }

        setAllGuestureSummary();
        // The pending switch is checked and released only when the permission is found. The
        // request flag is cleared either way, so the check runs on one resume only.
        if (isRequestAlertPermission) {
            boolean permissionGet = UIUtil.checkFloatWindowPermission(LauncherSetting.this);
            if (permissionGet) {
                if (tempPreference != null) {
                    tempPreference.setChecked(true);
                }
                tempPreference = null;
            }
            isRequestAlertPermission = false;
        }
        MobclickAgent.onResume(this);
        PrimeHelper.resetRateState(this);
        Preference drawerPref = (PreferenceScreen) findPreference("drawer");
        if (drawerPref != null) {
            if (LauncherApplication.DISABLE_ALL_APPS) {
                drawerPref.setEnabled(false);
            }
        }
        IronSource.onResume(this);
    }
}
