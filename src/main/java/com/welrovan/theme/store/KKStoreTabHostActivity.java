/*
 * Hosts the store's tab screen: a ViewPager2 of store pages driven by a RadioGroup of four icon
 * tabs. The starting tab comes from the launch extras or from the last saved tab. Static helpers
 * set up the shared storage paths, read and write the prime flag in "store_pref_file", broadcast
 * the prime unlock action, and build the launch intent that onCreate reads back. onCreate
 * registers the unlock receiver that onDestroy unregisters. onDestroy also frees cached wallpapers
 * and Glide memory, and, through reflection, clears references held by a LocalActivityManager when
 * the activity is an ActivityGroup.
 */
package com.welrovan.theme.store;

import android.app.ActivityGroup;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery2.WallpaperPagerAdapter;
import app.util3.CommonUtils;
import app.livewallpaper.WallpaperEffects;
import app.crop.FileUtils;
import app.helper.LauncherUtils2;
import app.helper.WallpaperUtil2;
import app.prefs.PrefsManager;
import app.icon.PrimeHelper;
import app.theme.ui.AdApplication;
import app.theme.ui.CheckedChangeHandler;
import storeui.UnlockReceiver;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.model.creative.launcher.R;
import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public class KKStoreTabHostActivity extends ToolbarActivity {
    /**
     * Shared by every instance in the process. onCreate fills it only while it is empty, so the
     * paths are worked out once.
     */
    public static String storageRoot = null;
    public String tabName;
    public RadioGroup tabGroup;
    public UnlockReceiver unlockReceiver;
    public Toolbar toolbar;
    public ViewPager2 viewPager;

    /**
     * Prefers the app's external files directory and falls back to the shared external storage
     * root. When both are null it returns with storageRoot, FileUtils.themeDir and
     * WallpaperUtil2.baseDir untouched. With root "/r", themeDir becomes "/r/.ThemePlay/" and the
     * wallpaper base becomes "/r/.ThemePlay/wallpaper/".
     */
    public static void initStoragePaths(Context context) {
        File obbDir = context.getExternalFilesDir(null);
        String themeDir = null;
        if (obbDir != null) {
            storageRoot = obbDir.getPath();

            FileUtils.themeDir = storageRoot + "/.ThemePlay/";
            themeDir = FileUtils.themeDir + "wallpaper/";

        } else {
            obbDir = Environment.getExternalStorageDirectory();
            if (obbDir == null) {
                return;
            }
            storageRoot = obbDir.getPath();

            FileUtils.themeDir = storageRoot + "/.ThemePlay/";

            themeDir = FileUtils.themeDir + "/wallpaper/";

        }
        WallpaperUtil2.baseDir = themeDir;

    }

    public static boolean isPrimeUser(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("store_pref_file", 0);
        boolean b = sp.getBoolean("prime_user", false);
        // Reading the flag also mirrors it into app.util5.AppUtils.primeDisabled, so callers that only ask
        // still change that global.
        app.util5.AppUtils.primeDisabled = b;
        return b;
    }

    /**
     * The action name is prefixed with the package name and the intent is limited to this package,
     * matching the filter onCreate registers for unlockReceiver.
     */
    public static void sendPrimeUnlockBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(context.getPackageName() + ".PRIME_THEME_UNLOCK_ACTION");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * A positive currentLib is passed on as the child-tab index for WallpaperPagerAdapter; zero or
     * less leaves it out, and onCreate then reads 0. EXTRA_TAB_LAST is always false here, so
     * onCreate uses libName rather than the saved tab.
     */
    public static void startTab(Context context, String libName, int currentLib, boolean showDialog) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra("show_dialog_key", showDialog);
        if (libName != null) {
            intent.putExtra("EXTRA_TAB_STRING", libName);
        }
        if (currentLib > 0) {
            intent.putExtra("EXTRA_TAB_CHILD_STRING", currentLib);
        }
        intent.putExtra("EXTRA_TAB_LAST", false);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Sets the in-memory flag first, then writes with commit, which blocks until the preference is
     * on disk, so a following isPrimeUser call reads true.
     */
    public static void setPrimeUser(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("store_pref_file", 0);
        app.util5.AppUtils.primeDisabled = true;
        sp.edit().putBoolean("prime_user", true).commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Display metrics are read before super.onCreate, ahead of anything the base activity lays
        // out.
        AppUtils.initDisplayMetrics(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tab_host_activity);
        if (TextUtils.isEmpty(storageRoot)) {
            initStoragePaths(this);
        }
        // Checked again after the attempt: an empty root means neither storage directory was
        // available. The store still opens after the toast.
        if (TextUtils.isEmpty(storageRoot)) {
            Toast.makeText(this, R.string.sdcard_not_mounted, Toast.LENGTH_SHORT).show();
        }
        // 1 is the portrait orientation constant.
        this.setRequestedOrientation(1);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        WallpaperEffects.setStatusBarDarkMode(this);
        Intent intent = this.getIntent();
        if (intent != null) {
            intent.getBooleanExtra("show_dialog_key", false);
        }

        this.unlockReceiver = new UnlockReceiver(0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.getPackageName() + ".PRIME_THEME_UNLOCK_ACTION");
        try {
            // Registration failures are swallowed. The unregister in onDestroy is wrapped the same
            // way, so a receiver that never registered does not crash it.
            ContextCompat.registerReceiver(this, this.unlockReceiver, filter, 4);
        } catch (Exception e) {
        }


        MobclickThemeReceiver.sendMainProcessEvent(this.getApplicationContext(), "theme_enter_theme_store");
        this.toolbar = this.findViewById(R.id.toolbar);
        this.viewPager = this.findViewById(R.id.pager);
        if (!LauncherUtils2.isApi21 && LauncherUtils2.flagEnabled) {
            this.viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        int childTab = this.getIntent().getIntExtra("EXTRA_TAB_CHILD_STRING", 0);
        WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(this, childTab);
        this.viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through the radio group's listener.
        this.viewPager.setUserInputEnabled(false);
        this.tabGroup = this.findViewById(R.id.store_tabs);
        this.tabGroup.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        Resources resources = this.getResources();
        int iconSize = LauncherUtils2.dpToPx(this, 30.0F);
        int iconPadding = LauncherUtils2.dpToPx(this, 0.0F);
        Drawable themeIcon = resources.getDrawable(R.drawable.icon_theme_store);
        // Each icon is 30 dp wide, with its height kept to the drawable's aspect ratio. At 90 px
        // wide, a 48x64 drawable gets 90*64/48 = 120 px.
        themeIcon.setBounds(0, 0, iconSize, iconSize * themeIcon.getMinimumHeight() / themeIcon.getMinimumWidth());
        RadioButton themeTab = (RadioButton)this.findViewById(R.id.theme_tab);
        themeTab.setCompoundDrawablePadding(iconPadding);
        themeTab.setCompoundDrawables((Drawable)null, themeIcon, (Drawable)null, (Drawable)null);
        Drawable wallpaperIcon = resources.getDrawable(R.drawable.icon_wallpaper_store);
        wallpaperIcon.setBounds(0, 0, iconSize, iconSize * wallpaperIcon.getMinimumHeight() / wallpaperIcon.getMinimumWidth());
        RadioButton wallpaperTab = (RadioButton)this.findViewById(R.id.wallpaper_tab);
        wallpaperTab.setCompoundDrawablePadding(iconPadding);
        wallpaperTab.setCompoundDrawables((Drawable)null, wallpaperIcon, (Drawable)null, (Drawable)null);
        Drawable liveWallpaperIcon = resources.getDrawable(R.drawable.toolbar_livewallpaper);
        liveWallpaperIcon.setBounds(0, 0, iconSize, iconSize * liveWallpaperIcon.getMinimumHeight() / liveWallpaperIcon.getMinimumWidth());
        RadioButton liveWallpaperTab = (RadioButton)this.findViewById(R.id.live_wp_tab);
        liveWallpaperTab.setCompoundDrawablePadding(iconPadding);
        liveWallpaperTab.setCompoundDrawables((Drawable)null, liveWallpaperIcon, (Drawable)null, (Drawable)null);
        Drawable iconPackIcon = resources.getDrawable(R.drawable.toolbar_iconpack);
        iconPackIcon.setBounds(0, 0, iconSize, iconPackIcon.getMinimumHeight() * iconSize / iconPackIcon.getMinimumWidth());
        RadioButton iconPackTab = (RadioButton)this.findViewById(R.id.iconpack_tab);
        iconPackTab.setCompoundDrawablePadding(iconPadding);
        iconPackTab.setCompoundDrawables((Drawable)null, iconPackIcon, (Drawable)null, (Drawable)null);
        String tab;
        if (this.getIntent() != null) {
            tab = this.getIntent().getStringExtra("EXTRA_TAB_STRING");
        } else {
            tab = null;
        }

        this.tabName = tab;
        // When EXTRA_TAB_LAST is true, the saved pref_last_display_tab wins over EXTRA_TAB_STRING,
        // defaulting to "THEME".
        if (this.getIntent() != null && this.getIntent().getBooleanExtra("EXTRA_TAB_LAST", false)) {
            tab = PrefsManager.getInstance(this).getString("store_pref_file", "pref_last_display_tab", "THEME");
            this.tabName = tab;
        }

        tab = this.tabName;
        // "WALLPAPER" selects the wallpaper tab and sets its title, and "LIVE_WALLPAPER" selects
        // the live tab. Any other non-null name except "THEME" selects the icon pack tab. Null or
        // "THEME" falls through to the theme tab. Only the wallpaper and theme branches set a
        // toolbar title.
        if (tab != null) {
            if (TextUtils.equals(tab, "WALLPAPER")) {
                this.tabGroup.check(R.id.wallpaper_tab);
                this.toolbar.setTitle(R.string.wallpaper_store);
                return;
            }

            if (!TextUtils.equals(this.tabName, "THEME")) {
                if (TextUtils.equals(this.tabName, "LIVE_WALLPAPER")) {
                    this.tabGroup.check(R.id.live_wp_tab);
                    return;
                }

                this.tabGroup.check(R.id.iconpack_tab);
                return;
            }
        }

        this.tabGroup.check(R.id.theme_tab);
        this.toolbar.setTitle(R.string.app_name);
    }

    @Override
    public final void onDestroy() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The counter starts from 1 when unset, so the first destroy stores 2. It is read from the
        // default preferences and written through PrefsManager under the name PrefsManager
        // reports.
        int backTime = sp.getInt("pref_theme_store_back_time", 1) + 1;
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        String prefsName = PrefsManager.getPreferencesName(this);

        prefsManager.setIntTracked(backTime, prefsName, "pref_theme_store_back_time");
        // As the store closes, the static wallpaper cache is emptied and shrunk, and Glide's
        // memory cache is cleared.
        WallpaperUtil2.cachedWallpapers.clear();
        WallpaperUtil2.cachedWallpapers.trimToSize();
        Glide.get(this).clearMemory();
        try {
            unregisterReceiver(unlockReceiver);
        } catch (Exception e) {
        }

        // Keep a copy of the hosted activity records so their references can be released after destroy
        boolean isGroup = ((Object) this) instanceof ActivityGroup;
        List records = null;
        if (isGroup) {
            LocalActivityManager manager = ((ActivityGroup) (Object) this).getLocalActivityManager();
            List copy = null;
            if (manager != null) {
                Class managerClass = manager.getClass();

                try {
                    Field arrayField = managerClass.getDeclaredField("mActivityArray");
                    if (arrayField != null) {
                        arrayField.setAccessible(true);
                        // The list is read from the private mActivityArray field before
                        // super.onDestroy runs. Any reflection failure leaves records null, and
                        // then only the resumed record is cleared below.
                        List activityArray = (List)arrayField.get(manager);
                        copy = new ArrayList(activityArray);
                    }
                } catch (Exception e) {
                    copy = null;
                }
            }

            records = copy;
        }

        super.onDestroy();
        CommonUtils.clearInputMethodViews(this);
        if (isGroup) {
            LocalActivityManager manager = ((ActivityGroup) (Object) this).getLocalActivityManager();
            if (manager != null) {
                Class managerClass = manager.getClass();

                try {
                    // After super.onDestroy, the resumed record's activity and window fields are
                    // set to null and mResumed itself is cleared. Each copied record then gets the
                    // same treatment. An exception at any step stops the rest and is only printed.
                    Field resumedField = managerClass.getDeclaredField("mResumed");
                    if (resumedField != null) {
                        resumedField.setAccessible(true);
                        Class recordClass = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
                        Object resumed = resumedField.get(manager);
                        Field field = recordClass.getDeclaredField("activity");
                        if (field != null) {
                            field.setAccessible(true);
                            field.set(resumed, (Object)null);
                        }

                        field = recordClass.getDeclaredField("window");
                        if (field != null) {
                            field.setAccessible(true);
                            field.set(resumed, (Object)null);
                        }

                        resumedField.set(manager, (Object)null);
                    }

                    if (records != null && records.size() > 0) {
                        Iterator iterator = records.iterator();

                        while(iterator.hasNext()) {
                            Object record = iterator.next();
                            Class recordClass = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
                            Field field = recordClass.getDeclaredField("activity");
                            if (field != null) {
                                field.setAccessible(true);
                                field.set(record, (Object)null);
                            }

                            field = recordClass.getDeclaredField("window");
                            if (field != null) {
                                field.setAccessible(true);
                                field.set(record, (Object)null);
                            }
                        }
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mine's wallpaper page starts its picker from this activity: its fragment takes the result.
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Every attached fragment receives the same result, so each one must filter on
            // requestCode itself.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The analytics session and Glide loading pause together here and resume together in
        // onResume.
        MobclickAgent.onPause(this);
        Glide.with(this).pauseRequests();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Application application = this.getApplication();
        // The rating state is reset only when the application object is an AdApplication.
        if (application instanceof AdApplication) {
            PrimeHelper.resetRateState(this);

        }
        Glide.with(this).resumeRequests();
    }

    @Override
    public final void setupWindowInsets(View view, boolean consume) {
        // When the layout holds a view with id apppager2, insets go to that view instead of the
        // one passed in.
        View pagerView = this.findViewById(R.id.apppager2);
        if (pagerView != null) {
            super.setupWindowInsets(pagerView, consume);
        } else {
            super.setupWindowInsets(view, consume);
        }

    }
}
