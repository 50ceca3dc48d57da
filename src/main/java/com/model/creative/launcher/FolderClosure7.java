/*
 * Runs one deferred task chosen by caseIndex, casting target to the owner that index expects, so
 * each caller must pair index and owner. Most cases are a single call on the owner: snapping a
 * resize frame, hiding a hint, dismissing a popup, starting an animation, refreshing a screen, or
 * opening widgets or settings. The longer cases finish a pending long press, recolour labels and
 * indicators to match the wallpaper, add installed apps that have no workspace item, and rerun a
 * quick app search.
 */
package com.model.creative.launcher;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.palette.graphics.Palette;

import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AutoChangeColorUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

final class FolderClosure7 implements Runnable {
    // Selects which owner's task this shared runnable performs
    public final int caseIndex;
	/**
	 * Owner of the task; its type depends on caseIndex, and case 8 expects a Pair of receiver and
	 * item.
	 */
	final Object target;

	public FolderClosure7(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
		this.target = target;
	}

	public final void run() {
		switch (this.caseIndex) {
			case 0:
				((Folder) this.target).setLayerType(View.LAYER_TYPE_NONE, null);
				return;
			case 1:
				((AppWidgetResizeFrame) this.target).snapToWidget();
				return;
			case 2:
				AppsCustomizeTabHost.getHintView((AppsCustomizeTabHost) this.target).setVisibility(View.INVISIBLE);
				return;
			case 3:
				CheckLongPressHelper checkLongPressHelper = (CheckLongPressHelper) this.target;
				// The long click fires only if the view is still attached, its window has focus
				// and no long press has been recorded yet.
				if (CheckLongPressHelper.getView(checkLongPressHelper).getParent() != null && CheckLongPressHelper.getView(checkLongPressHelper).hasWindowFocus() && !CheckLongPressHelper.hasPerformedLongPress(checkLongPressHelper)) {
					try {
						// A true result clears the pressed state and records the press; a false
						// result leaves both unchanged.
						if (CheckLongPressHelper.getView(checkLongPressHelper).performLongClick()) {
							CheckLongPressHelper.getView(checkLongPressHelper).setPressed(false);
							CheckLongPressHelper.markLongPressPerformed(checkLongPressHelper);
						}
					} catch (ClassCastException e) {
						CheckLongPressHelper.markLongPressPerformed(checkLongPressHelper);
					}
				}
				return;
			case 4:
				((PopupWindow) this.target).dismiss();
				return;
			case 5:
				((DragView) this.target).mAnim.start();
				return;
			case 6:
				FolderIcon$PreviewBackground.invalidatePreview((FolderIcon$PreviewBackground) this.target);
				return;
			case 7:
				IOSSelectUsedAppsActivity.scheduleRefresh((IOSSelectUsedAppsActivity) this.target);
				return;
			case 8:
				// target: the caller waiting for an icon and the item whose icon is now loaded
				android.util.Pair<?, ?> cacheTask = (android.util.Pair<?, ?>) this.target;
				IconCache.ItemInfoUpdateReceiver reapplyCaller = (IconCache.ItemInfoUpdateReceiver) cacheTask.first;
				// A null receiver means nobody is waiting, so the item is not reapplied.
				if (reapplyCaller != null) {
					reapplyCaller.reapplyItemInfo((ItemInfo) cacheTask.second);
				}
				return;
			case 9:
				((KKWidgetResizeFrame) this.target).snapToWidget(true);
				return;
			case 10:
				((Launcher) this.target).showWidgetsView(true);
				return;
			case 11:
				Launcher launcher = (Launcher) this.target;
				LauncherSetting.startLauncherSetting(launcher);
				return;
			case 12:
				FolderClosure12 termsCallback = (FolderClosure12) this.target;
				// Runs only when automatic colour mode is on and night mode is off.
				if (SettingData.getColorModeAuto(((LauncherLoadingTermsView) termsCallback.owner).getContext()) && !SettingData.getNightModeEnable(((LauncherLoadingTermsView) termsCallback.owner).getContext())) {
					LauncherLoadingTermsView launcherLoadingTermsView = (LauncherLoadingTermsView) termsCallback.owner;
					Context context = launcherLoadingTermsView.getContext();
					// Stays false unless the wallpaper palette is judged super light.
					String str = "false";
					try {
						WallpaperManager instance = WallpaperManager.getInstance(context);
						// On API 27 and up the palette is built from the system wallpaper's
						// primary colour alone, as one swatch with population 5.
						if (Build.VERSION.SDK_INT >= 27) {
							WallpaperColors wallpaperColors = instance.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
							if (wallpaperColors != null) {
								Color primaryColor = wallpaperColors.getPrimaryColor();
								ArrayList<Palette.Swatch> swatches = new ArrayList<>();
								swatches.add(new Palette.Swatch(primaryColor.toArgb(), 5));
								AutoChangeColorUtil.mWallpaperPalette = new Palette.Builder(swatches).generate();
							}
						}
						// The wallpaper drawable's bitmap is used only when no palette is set yet,
						// so a static palette from an earlier run is kept; any failure, such as a
						// drawable that is not a BitmapDrawable, is printed and the step goes on
						// with whatever palette is set.
						if (AutoChangeColorUtil.mWallpaperPalette == null) {
							Bitmap bitmap = ((BitmapDrawable) instance.getDrawable()).getBitmap();
							if (bitmap == null || bitmap.isRecycled()) {
								AutoChangeColorUtil.mWallpaperPalette = null;
							} else {
								AutoChangeColorUtil.mWallpaperPalette = Palette.from(bitmap).clearFilters().generate();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (AutoChangeColorUtil.mWallpaperPalette != null) {
						if (AutoChangeColorUtil.isSuperLight(AutoChangeColorUtil.mWallpaperPalette)) {
							str = "true";
						} else {
							AutoChangeColorUtil.isSuperDark(AutoChangeColorUtil.mWallpaperPalette);
						}
						String wallpaperIsLight = SettingData.getWallpaperIsLight(launcherLoadingTermsView.getContext());
						// Settings are rewritten only when the stored lightness flag is missing or
						// differs, and the flag is then saved so a later run with the same result
						// changes nothing.
						if (wallpaperIsLight == null || !wallpaperIsLight.equals(str)) {
							Context labelContext;
							Resources resources;
							int i;
							// A light wallpaper turns the weather icon flag on and takes the light
							// folder background colour for the page indicator and desktop labels;
							// otherwise the flag is off and the dark colour is used. The drawer
							// style becomes Dark either way.
							if (str.equals("true")) {
								SettingData.setWeatherIcon(LauncherApplication.getContext(), Boolean.valueOf(true));
								labelContext = launcherLoadingTermsView.getContext();
								resources = launcherLoadingTermsView.getResources();
								i = R.color.folder_background_light;
							} else {
								SettingData.setWeatherIcon(LauncherApplication.getContext(), Boolean.valueOf(false));
								labelContext = launcherLoadingTermsView.getContext();
								resources = launcherLoadingTermsView.getResources();
								i = R.color.folder_background_dark;
							}
							SettingData.setPageIndicatorColor(labelContext, resources.getColor(i));
							SettingData.setDesktopIconLabelColor(launcherLoadingTermsView.getContext(), launcherLoadingTermsView.getResources().getColor(i));
							SettingData.setDrawerBgColorStyle(launcherLoadingTermsView.getContext(), "Dark");
							SettingData.setWallpaperIsLight(launcherLoadingTermsView.getContext(), str);
							return;
						}
						return;
					}
					return;
				}
				return;
			case 13:
				LauncherModel launcherModel = (LauncherModel) this.target;
				Context appContext = LauncherModel.getApp(launcherModel).getContext();
				ArrayList missingApps = new ArrayList();
				// The all-apps list and the hidden apps are read under the model's background
				// lock.
				synchronized (LauncherModel.sBgLock) {
					ArrayList<App> hideApps = SettingData.getHideApps(appContext);
					for (AppInfo appInfo : ((LauncherModel) this.target).mBgAllAppsList.data) {
						ArrayList itemInfoForPackageName;
						// A failing lookup is reported and that app is skipped.
						try {
							LauncherModel.getItemInfoForComponentName(appInfo.componentName);
							String packageName = appInfo.componentName.getPackageName();
							itemInfoForPackageName = LauncherModel.getItemInfoForPackageName(packageName);
						} catch (Exception e) {
							MobclickAgent.reportError(appContext, e);
							continue;
						}
						// An app with no items for its package counts as missing and is logged: a
						// hidden app goes no further, while for the rest the iOS launcher records
						// the component in the removed-apps setting and other launchers queue it
						// for adding.
						if (itemInfoForPackageName.isEmpty()) {
							Iterator<App> it = hideApps.iterator();
							while (true) {
								if (it.hasNext()) {
									if (!it.next().equal(appInfo)) {
										continue;
									}
								} else if (Utilities.IS_IOS_LAUNCHER) {
									// Entries are appended as the component's short string
									// followed by a semicolon.
									SettingData.setOS14RemoveAppsComponentName(appContext, new StringBuffer(SettingData.getOS14RemoveAppsComponentName(appContext)).append(appInfo.componentName.toShortString()).append(";").toString());
								} else {
									missingApps.add(appInfo);
								}
								Log.e("Launcher.Model", "Missing Application on load: " + appInfo);
								break;
							}
						}
					}
				}
				LauncherModel.Callbacks callbacks = null;
				// Queued apps are sorted with the drawer comparator on the iOS launcher before
				// being added and bound.
				if (!missingApps.isEmpty()) {
					if (LauncherModel.getCallbacksRef((LauncherModel)this.target) != null) {
						callbacks = (LauncherModel.Callbacks) LauncherModel.getCallbacksRef((LauncherModel)this.target).get();
					}
					if (Utilities.IS_IOS_LAUNCHER) {
						Collections.sort(missingApps, AppsCustomizePagedView.getComparator(appContext));
					}
					// the model binds them to its own callbacks
					((LauncherModel) this.target).addAndBindAddedApps(appContext, missingApps, null);
				} else if (Utilities.IS_IOS_LAUNCHER) {
					if (LauncherModel.getCallbacksRef((LauncherModel)this.target) != null) {
						callbacks = (LauncherModel.Callbacks) LauncherModel.getCallbacksRef((LauncherModel)this.target).get();
					}
					if (callbacks != null) {
						LauncherModel.runOnMainThread(((LauncherModel) this.target), new DragViewClosure3(callbacks, 7));
					}
				}
				return;
			case 14:
				LauncherSetting launcherSetting = (LauncherSetting) this.target;
				// A follow-up is posted 2000 ms later on the decor view.
				launcherSetting.getWindow().getDecorView().postDelayed(new DragViewClosure3(this, 8), 2000);
				return;
			case 15:
				OSAppLibraryLayout.applyFolderInfos((OSAppLibraryLayout) ((IconCacheClosure) this.target).owner);
				return;
			default:
				// The search reruns with the text currently entered.
				QuickAppSearch quickAppSearch = (QuickAppSearch) this.target;
				QuickAppSearch.searchApps(quickAppSearch, QuickAppSearch.getSearchText(quickAppSearch));
				return;

		}
	}
}
