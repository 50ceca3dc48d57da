/*
 * Shows a confirmation dialog for applying a theme package or switching the launcher model, based
 * on intent extras read in onCreate. Without a style extra, accepting calls setTheme, which saves
 * the app name and package in SettingData on a later main-thread pass and then tries to set the
 * package's bundled wallpaper. With a style extra that is a known model value and differs from the
 * current one, accepting switches the model and stores it under pref_launcher_model. Accepting in
 * either path sets mApply, so onDestroy ends the whole process once the activity finishes.
 */
package com.model.creative.launcher.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.R;
import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class IconThemeApplyActivity extends Activity {
    private String mPackageName;
    private String mAppName;
    private String mStype;

    /**
     * Set only by the positive buttons and read in onDestroy.
     */
    boolean mApply = false;

    @Override
    public final void onDestroy() {
        // Analytics are told the process is ending before killProcess, since nothing runs after
        // that call.
        if (mApply) {
            MobclickAgent.onKillProcess(IconThemeApplyActivity.this);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            mPackageName = intent.getStringExtra("com.model.creative.launcher.theme.EXTRA_PKG");
            String name = intent.getStringExtra("com.model.creative.launcher.theme.EXTRA_NAME");
            // Falls back to the package's application label; an unknown package is logged, name
            // stays null and becomes "" below.
            if (name == null) {
                if (mPackageName != null) {
                    PackageManager pm = getPackageManager();
                    try {
                        name = pm.getApplicationLabel(
                                pm.getApplicationInfo(mPackageName, PackageManager.GET_META_DATA)).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            mAppName = name == null ? "" : name;
            mStype = intent.getStringExtra("com.model.creative.launcher.theme.EXTRA_STYLE");
        }

        MaterialDialog dialog;
        // A missing intent or empty style extra leaves mStype empty, which selects the theme path.
        if (TextUtils.isEmpty(mStype)) {
            dialog = new MaterialDialog(this);
            dialog.setTitle(R.string.dialog_apply_theme);
            dialog.setMessage(getString(R.string.dialog_apply_theme_message, mAppName));
            dialog.setNegativeButton(R.string.dialog_btn_cancel, v -> {
                dialog.dismiss();
                finish();
            });

            dialog.setPositiveButton(R.string.dialog_btn_accept, v -> {
                setTheme();
                setResult(RESULT_OK);
                dialog.dismiss();
                finish();
                // finish() only schedules destruction, so onDestroy still sees this flag as true
                // even though it is set afterwards.
                mApply = true;
            });
            dialog.show();
        } else {
            String[] modeArray = getResources().getStringArray(R.array.pref_launcher_model_values);
            // A style outside pref_launcher_model_values closes the activity without a dialog.
            if (!Arrays.asList(modeArray).contains(mStype)) {
                finish();
                return;
            }
            // If the requested model is already active, the activity shows a toast and closes,
            // with no change and no process kill.
            if (TextUtils.equals(SettingData.getLauncherModel(this), mStype)) {

                Toast.makeText(this, "You had applied " + mAppName, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            dialog = new MaterialDialog(this);
            dialog.setTitle(R.string.dialog_apply_model);
            dialog.setMessage(getString(R.string.dialog_apply_model_message, mAppName));
            dialog.setNegativeButton(R.string.dialog_btn_cancel, v -> {
                dialog.dismiss();
                finish();
            });

            dialog.setPositiveButton(R.string.dialog_btn_accept, v -> {
                mApply = true;
                SettingData.switchLauncherModel(this, getStyle(this));
                setResult(RESULT_OK);
                dialog.dismiss();
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

                // commit() writes synchronously, so the value is stored before onDestroy kills the
                // process.
                sp.edit().putString("pref_launcher_model", getStyle(IconThemeApplyActivity.this)).commit();
                finish();
            });
            dialog.show();
        }
    }

    /**
     * Static accessors that read this instance's fields and are used by setTheme and the model
     * path.
     */
    public static String getAppName(IconThemeApplyActivity iconThemeApplyActivity) {
        return iconThemeApplyActivity.mAppName;
    }

    public static String getThemePackageName(IconThemeApplyActivity iconThemeApplyActivity) {
        return iconThemeApplyActivity.mPackageName;
    }

    public static String getStyle(IconThemeApplyActivity iconThemeApplyActivity) {
        return iconThemeApplyActivity.mStype;
    }

    public final void setTheme() {
        // Without a package extra, nothing is saved and no wallpaper is set.
        if (mPackageName != null) {
            // The Handler binds to the calling thread's looper, the main thread here, so this work
            // runs after the click handler has already called finish().
            new Handler().post(() -> {
                SettingData.setThemeAppName(this, getAppName(this));
                SettingData.setThemePackageName(this, getThemePackageName(this));

                // Apply the wallpaper bundled with the theme package, if it declares one
                String packageName = IconThemeApplyActivity.getThemePackageName(IconThemeApplyActivity.this);
                try {
                    // Gives access to the theme package's resources; a failure is caught and
                    // logged after the name and package are already saved.
                    Context mContext = createPackageContext(packageName, CONTEXT_IGNORE_SECURITY);
                    Resources mResources = mContext.getResources();
                    // The theme_wallpaper string names a drawable in the same package, so if it
                    // were "wp_blue", drawable wp_blue is looked up next; getIdentifier returns 0
                    // when missing, hence both > 0 checks.
                    int resourcesId = mResources.getIdentifier("theme_wallpaper", "string", packageName);
                    if (resourcesId > 0) {
                        String themeWallpaper = mResources.getString(resourcesId);
                        resourcesId = mResources.getIdentifier(themeWallpaper, "drawable", packageName);
                        if (resourcesId > 0) {
                            AppUtil.setWallpaperByResId(LauncherApplication.getContext(), mResources, resourcesId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
