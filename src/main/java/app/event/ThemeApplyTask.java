/*
 * Performs one deferred action chosen by kind: toggling Wi-Fi, showing a preview wallpaper, or
 * applying an icon pack or theme picked from a list by index. Theme kinds 3 and 4 run in two
 * passes. When the chosen theme has a wallpaper, the first run sets it, raises a flag on the view
 * and reposts this same task 500 ms later; the rerun sees the flag, skips the wallpaper, clears
 * the flag and applies the theme. Applying broadcasts an apply-theme intent when the choice
 * differs from the current one, then moves the selected mark in the list.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.util.AppUtil;

import app.wallpaper.WallpaperHolder;

import model.ThemeItem;

import app.controlcenter.tiles.WifiTile;
import app.helper.LauncherUtils2;
import app.util6.AppUtils;

public final class ThemeApplyTask implements Runnable {
    public final Object target;
    public final int index;
    public final int kind;

    /**
     * The second argument becomes kind, so this constructor can build any branch; target must be
     * of the class that branch casts to.
     */
    public ThemeApplyTask(int index,int UselessParam,Object target) {
        this.kind = UselessParam;
        this.target = target;
        this.index = index;
    }

    /**
     * Posted from ContentChangeObserver on a change; index 0 picks the holder's first image
     * resource.
     */
    public ThemeApplyTask (WallpaperHolder wallpaperHolder){
        kind = 1;
        target = wallpaperHolder;
        index = 0;
    }

    /**
     * The fixed index 1 means this task always applies the second entry of the view's theme list.
     */
    public ThemeApplyTask (MineThemeView themeView){
        kind = 4;
        target = themeView;
        index = 1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WifiTile wifiTile = (WifiTile)target;
                // index works as a flag here: 1 turns Wi-Fi on and any other value turns it off.
                wifiTile.wifiManager.setWifiEnabled(index == 1);
                break;
            case 1:
                WallpaperHolder wallpaperHolder = (WallpaperHolder) target;
                wallpaperHolder.imageView.setImageResource(wallpaperHolder.resIds[index]);
                break;
            case 2:
                MineIconPackView mineIconPackView = (MineIconPackView)target;
                ThemeItem themeItem = (ThemeItem)mineIconPackView.packInfos.get(index);
                try {
                    // A null current package is only logged; the block below is then skipped, so
                    // nothing is applied or reselected.
                    if (mineIconPackView.selectedPackage == null) {
                        AppUtils.logEventWithType(mineIconPackView.context, "ThemeStore", "applyTheme_mApplyThemePkg_is_null");
                    }
                    if (mineIconPackView.selectedPackage != null) {
                        // The broadcast goes out only when the pick differs from the current pack,
                        // but the selected marks below are updated either way.
                        if (!mineIconPackView.selectedPackage.equals(themeItem.packageName)) {
                            ThemeHelper.setThemePackageName(mineIconPackView.getContext(), themeItem.packageName);
                            Intent intent = new Intent(mineIconPackView.context.getPackageName() + ".ACTION_APPLY_THEME");
                            intent.putExtra("EXTRA_THEME_FILE_NAME", "");
                            intent.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
                            intent.putExtra("EXTRA_THEME_NAME", themeItem.name);
                            // setPackage limits delivery to receivers inside this app.
                            intent.setPackage(mineIconPackView.context.getPackageName());
                            mineIconPackView.context.sendBroadcast(intent);
                        }
                        // The old item is unmarked only if its package has a recorded position;
                        // unlike the theme branches there is no fallback index.
                        if (mineIconPackView.packPositions.get(mineIconPackView.selectedPackage) != null) {
                            int position = (Integer)mineIconPackView.packPositions.get(mineIconPackView.selectedPackage);
                            ((ThemeItem)mineIconPackView.packInfos.get(position)).selected = false;
                        }
                        mineIconPackView.selectedPackage = themeItem.packageName;
                        themeItem.selected = true;
                    }
                } catch (Exception exception) {
                    AppUtils.logEventWithType(mineIconPackView.context, "ThemeStore", "applyTheme_run_ex");
                }
                // These steps sit after the try, so they run whether applying succeeded or threw.
                if (mineIconPackView.loadingDialog != null) {
                    mineIconPackView.loadingDialog.dismiss();
                }
                if (mineIconPackView.iconAdapter != null) {
                    mineIconPackView.iconAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                MineThemeTabView mineThemeTabView = (MineThemeTabView)target;
                ThemeItem themeItem2 = (ThemeItem)mineThemeTabView.themes.get(index);
                String themePackage = themeItem2.packageName;
                int n;
                // Leaving this block means a wallpaper was set; the theme is applied on the delayed rerun.
                wallpaperSet: {
                    try {
                        String resName = "";
                        Context themeContext;
                        // Four special package values are served from this app's own resources.
                        // Each maps to a drawable name, e.g. the adapter2 value looks up
                        // theme_adapater_wallpaper_2, and themePackage becomes this app's package
                        // for the lookups.
                        if (TextUtils.equals(themePackage, "com.model.creative.launcher.wallpaper_adapter1")) {
                            resName = "theme_adapater_wallpaper_1";
                            themeContext = mineThemeTabView.getContext();
                            themePackage = themeContext.getPackageName();
                        } else if (TextUtils.equals(themePackage, "com.model.creative.launcher.wallpaper_adapter2")) {
                            resName = "theme_adapater_wallpaper_2";
                            themeContext = mineThemeTabView.getContext();
                            themePackage = themeContext.getPackageName();
                        } else if (TextUtils.equals(themePackage, "com.model.creative.launcher.wallpaper_adapter3")) {
                            resName = "theme_adapater_wallpaper_3";
                            themeContext = mineThemeTabView.getContext();
                            themePackage = themeContext.getPackageName();
                        } else if (!TextUtils.equals(themePackage, "com.model.creative.launcher.wallpaper_adapter4")) {
                            // Any other value is loaded as another package's context; if it is not
                            // installed the call throws, and the catch below falls through to
                            // applying the theme without a wallpaper.
                            themeContext = mineThemeTabView.context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY);
                        } else {
                            resName = "theme_adapater_wallpaper_4";
                            themeContext = mineThemeTabView.getContext();
                            themePackage = themeContext.getPackageName();
                        }
                        Resources resources = themeContext.getResources();
                        int resId;
                        // If the named adapter drawable is missing, the code falls back to the
                        // theme_wallpaper lookup below.
                        if (!TextUtils.isEmpty(resName)) {
                            resId = resources.getIdentifier(resName, "drawable", themePackage);
                            // On the delayed rerun loading is already true, so this test fails and
                            // the theme is applied instead of setting the wallpaper again.
                            if (resId > 0 && !mineThemeTabView.loading) {
                                AppUtil.setWallpaperByResId(LauncherApplication.getContext(), resources, resId);
                                break wallpaperSet;
                            }
                        }
                        // theme_wallpaper is a string resource holding a drawable name, which a
                        // second lookup resolves to an id.
                        resId = resources.getIdentifier("theme_wallpaper", "string", themePackage);
                        if (resId > 0) {
                            int wallpaperId = resources.getIdentifier(resources.getString(resId), "drawable", themePackage);
                            if (wallpaperId > 0 && !mineThemeTabView.loading) {
                                AppUtil.setWallpaperByResId(LauncherApplication.getContext(), resources, wallpaperId);
                                break wallpaperSet;
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Cleared here so that a later run starts again with the wallpaper pass.
                    mineThemeTabView.loading = false;
                    try {
                        // With no current theme recorded, nothing is broadcast, saved or
                        // reselected; only the dialog is dismissed.
                        if (mineThemeTabView.currentTheme != null) {
                            if (!mineThemeTabView.currentTheme.equals(themeItem2.packageName)) {
                                Intent intent = new Intent("com.model.creative.launcher.ACTION_APPLY_THEME");
                                intent.putExtra("EXTRA_THEME_PKG", themeItem2.packageName);
                                intent.putExtra("EXTRA_THEME_NAME", themeItem2.name);
                                // Unlike kinds 2 and 4, this broadcast targets a package fixed in
                                // the code rather than this app's own package name.
                                intent.setPackage("com.model.creative.launcher");
                                mineThemeTabView.context.sendBroadcast(intent);
                            }
                            // If the current theme has no recorded index, entry 1 is unmarked
                            // instead; e.g. an unknown currentTheme clears themes[1].selected.
                            n = mineThemeTabView.indexByPackage.get(mineThemeTabView.currentTheme) == null ? 1 : (Integer)mineThemeTabView.indexByPackage.get(mineThemeTabView.currentTheme);
                            ((ThemeItem)mineThemeTabView.themes.get(n)).selected = false;
                            mineThemeTabView.currentTheme = themeItem2.packageName;
                            // The choice is persisted through ThemeHelper as well as kept in
                            // currentTheme.
                            ThemeHelper.setThemePackageName(mineThemeTabView.context, mineThemeTabView.currentTheme);
                            ThemeHelper.saveThemeFileName(mineThemeTabView.context, themeItem2.name);
                            themeItem2.selected = true;
                            mineThemeTabView.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        AppUtils.logEventWithType(mineThemeTabView.context, "ThemeStore", "applyTheme_run_ex");
                    }
                    // Reached on the apply path whether or not applying threw; the wallpaper pass
                    // returns without dismissing.
                    mineThemeTabView.dismissDialog();
                    return;
                }
                // Reached only after a wallpaper was set: the flag makes the rerun skip the
                // wallpaper, and the task reposts itself onto the view 500 ms later.
                mineThemeTabView.loading = true;
                mineThemeTabView.postDelayed(this, 500L);
                return;
            default:
                MineThemeView mineThemeView = (MineThemeView)target;
                ThemeItem themeItem3 = (ThemeItem)mineThemeView.themes.get(index);
                String packageName = themeItem3.packageName;
                Context context = mineThemeView.context;
                int n2;
                // Leaving this block without a wallpaper set applies the theme right away.
                noWallpaper: {
                    try {
                        // Unlike kind 3 there are no special adapter values; every package is
                        // loaded as another package's context, and a missing one throws into the
                        // catch.
                        Resources resources = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        int nameId = resources.getIdentifier("theme_wallpaper", "string", packageName);
                        if (nameId <= 0) {
                            break noWallpaper;
                        }
                        n2 = resources.getIdentifier(resources.getString(nameId), "drawable", packageName);
                        // applying is true on the rerun, so the wallpaper is set at most once per
                        // pair of runs.
                        if (n2 <= 0 || mineThemeView.applying) {
                            break noWallpaper;
                        }
                        LauncherUtils2.setWallpaperFromResource(context, resources, n2);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        break noWallpaper;
                    }
                    // n2 is reused as the repost delay in milliseconds.
                    n2 = 500;
                    mineThemeView.applying = true;
                    mineThemeView.postDelayed(this, n2);
                    return;
                }
                // Cleared on the apply path so the next run starts with the wallpaper pass again.
                mineThemeView.applying = false;
                try {
                    // A null current package is only reported; nothing is broadcast or reselected,
                    // but onThemeApplied still runs.
                    if (mineThemeView.currentPackage == null) {
                        MobclickThemeReceiver.sendThemeEvent(mineThemeView.context, (String)"applyTheme_mApplyThemePkg_is_null");
                    }
                    if (mineThemeView.currentPackage != null) {
                        if (!mineThemeView.currentPackage.equals(themeItem3.packageName)) {
                            Intent intent = new Intent(mineThemeView.context.getPackageName() + ".ACTION_APPLY_THEME");
                            intent.putExtra("EXTRA_THEME_PKG", themeItem3.packageName);
                            intent.putExtra("EXTRA_THEME_NAME", themeItem3.name);
                            intent.setPackage(mineThemeView.context.getPackageName());
                            mineThemeView.context.sendBroadcast(intent);
                        }
                        // Same fallback as kind 3: an unrecorded current package unmarks entry 1.
                        n2 = mineThemeView.positionByPackage.get(mineThemeView.currentPackage) == null ? 1 : (Integer)mineThemeView.positionByPackage.get(mineThemeView.currentPackage);
                        ((ThemeItem)mineThemeView.themes.get(n2)).selected = false;
                        mineThemeView.currentPackage = themeItem3.packageName;
                        themeItem3.selected = true;
                    }
                } catch (Exception exception) {
                    MobclickThemeReceiver.sendThemeEvent(mineThemeView.context, (String)"applyTheme_run_ex");
                }
                // Runs on every apply path, including after an exception; the wallpaper pass
                // returns before reaching it.
                mineThemeView.onThemeApplied();
                break;

        }
    }


}
