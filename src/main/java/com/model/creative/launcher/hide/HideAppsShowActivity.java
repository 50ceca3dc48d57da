/*
 * Shows one of two saved app lists as a paged grid of icons: the hidden-apps list (request code
 * 1001) or the private-folder list (1002). onCreate takes the mode from the intent, loads that
 * mode's JSON from SettingData and sets up the title and buttons for it. initAll parses the JSON
 * into App entries, drops the guest-mode common hidden set when the launcher is in guest mode,
 * hands the list to SimpleHideAppsView and sizes the grid. The logo button opens
 * ABCChoseAppsActivity. Its result comes back through onActivityResult, which stores it in
 * SettingData and runs initAll again.
 */
package com.model.creative.launcher.hide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.ABCChoseAppsActivity;
import com.model.creative.launcher.HideAppsSettingActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.PageIndicator;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.drawable.RoundCornerDrawable;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import app.core.FeatureFlags;
import app.util6.AppUtils;

import java.util.ArrayList;

public class HideAppsShowActivity extends AppCompatActivity {

	/**
	 * Paged grid from the layout; initAll fills it, and onDestroy empties it.
	 */
	private SimpleHideAppsView mHideAppsView;
	/**
	 * JSON of the list being shown; onCreate loads it and onActivityResult replaces it with the
	 * chooser's result.
	 */
	private String appsListJson;
	/**
	 * Parsed entries of appsListJson; initAll replaces null with an empty list, so it is never
	 * null after initAll.
	 */
	private ArrayList<App> mShowApps;
	/**
	 * Any other code from the intent leaves appsListJson null, and initAll then skips the list
	 * step.
	 */
	private int mRequestCode = 1001;//1001代表是隐藏列表，1002表示是私密文件夹

	/**
	 * Static copy of the SettingData flag, read on every onCreate; startActivity sets that flag to
	 * true just before launching.
	 */
	public static boolean isHideAppsShow = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//解决status全屏问题
		EdgeToEdge.enable(this);

		// Runs before setContentView, so the inflated views pick up the dark theme.
		if (SettingData.getNightModeEnable(this)) {
			setTheme(R.style.ThemeDark);
		}

		FeatureFlags.applyWindowStyle(getWindow());
		FeatureFlags.applyWindowBarStyle(getWindow());

		// Falls back to the hidden-apps mode when the extra is missing.
		mRequestCode = getIntent().getIntExtra("extra_request_code", 1001);
		setContentView(R.layout.activity_hide_apps_show);
		//给原来的activity里面添加监听回调，回调里面增加相关的view处理。
		View decorView = getWindow().getDecorView();
		ViewCompat.setOnApplyWindowInsetsListener(decorView, new androidx.constraintlayout.core.state.SystemBarsPaddingListener());


		isHideAppsShow = SettingData.getDrawerHideAppsIsShowing(this);

		mHideAppsView = findViewById(R.id.drawer_hide_apps);

		// There is no default case, so other codes keep the layout's title and leave appsListJson
		// null.
		switch (mRequestCode) {
			case 1001: {
				appsListJson = SettingData.getHideAppsJson(this);
				break;
			}
			case 1002: {
				TextView titleTv = findViewById(R.id.drawer_hide_apps_title);
				titleTv.setText(R.string.private_folder_title);
				appsListJson = SettingData.getPrivateFolderAppsJson(this);
				break;
			}
		}
		ImageView logoIv = findViewById(R.id.drawer_hide_apps_icon_logo);
		logoIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				HideAppsShowActivity context = HideAppsShowActivity.this;
				// The mode is read when the button is clicked rather than captured, so a mode
				// change made by onActivityResult is honoured.
				int requestCode = getRequestCode(context);
				final String appsListJson;
				final String title;
				final int request;
				switch (requestCode) {
					case 1001: {
						appsListJson = getAppsListJson(context);
						title = context.getString(R.string.hide_apps_set);
						// 33 and 69 are the request codes that onActivityResult uses to send the
						// chosen list to hidden or private storage.
						request = 33;
						break;
					}
					case 1002: {
						appsListJson = getAppsListJson(context);
						title = context.getString(R.string.private_folder_set);
						request = 69;
						break;
					}
					default:
						return;
				}
				ABCChoseAppsActivity.startActivityForJsonResult(context, appsListJson, title, request);
			} // end of the method
		});

		// 在非iOS风格下进行提示
		ImageView infoImg = findViewById(R.id.drawer_hide_apps_icon_info);
		// The info icon is set up only in hidden mode; in private mode it keeps whatever
		// visibility the layout gives it.
		if (mRequestCode == 1001) {
			if ( ! Utilities.IS_IOS_LAUNCHER) {
				infoImg.setVisibility(View.VISIBLE);
				infoImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						AlertDialog.Builder builder = new MaterialAlertDialogBuilder(HideAppsShowActivity.this,
								AppUtils.getThemeStyleRes(HideAppsShowActivity.this));
						AlertDialog alertDialog = builder.setTitle(R.string.add_tips_title)
								.setMessage(R.string.tips)
								.setPositiveButton(R.string.ok, new TwoFingersGestureClickListener(HideAppsShowActivity.this)).setNegativeButton(
										R.string.cancel, null).show();
					}
				});
			} else {
				infoImg.setVisibility(View.GONE);
			}
		}

		//隐藏列表显示设置按钮，私密文件夹隐藏设置按钮
		ImageView settingBtn = findViewById(R.id.drawer_hide_apps_icon_setting);
		switch(mRequestCode) {
			case 1001: {
				settingBtn.setVisibility(View.VISIBLE);
				settingBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						Context context = HideAppsShowActivity.this;
						// In the non-iOS style a dialog appears and UnlockOrSettingsClickListener
						// handles its positive button; in the iOS style HideAppsSettingActivity
						// opens directly.
						if (! Utilities.IS_IOS_LAUNCHER) {
							AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context,
									AppUtils.getThemeStyleRes(context));
							AlertDialog alertDialog = builder.setTitle(R.string.hide_apps_permission_tips_title)
									.setMessage(R.string.hide_apps_permission_tips).setPositiveButton(
											R.string.settings, new UnlockOrSettingsClickListener(HideAppsShowActivity.this)).setNegativeButton(
											R.string.cancel, null).show();
						} else {
							context.startActivity(new Intent(context, HideAppsSettingActivity.class));
						}
					}
				});
				// In hidden mode the wallpaper setting view is hidden.
				off(R.id.drawer_aa_wallpaper_setting);
				break;
			}

			case 1002: {
				View rootView = findViewById(R.id.drawer_aa_root_view);
				if (rootView != null) {
					RoundCornerDrawable mRoundCornerDrawable;
					mRoundCornerDrawable = new RoundCornerDrawable();
					mRoundCornerDrawable.setColor(0x33FFFFFF);
					// The 20 dp radius is converted with the system density, so density 3.0 gives
					// 60 px. The fill is white at alpha 0x33.
					int radius = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
					mRoundCornerDrawable.setRadius(radius);
					rootView.setBackgroundDrawable(mRoundCornerDrawable);
				}
				findViewById(R.id.drawer_aa_icon_setting).setVisibility(View.GONE);
				View viewById = findViewById(R.id.drawer_aa_wallpaper_setting);
				if (viewById != null) {
					viewById.setOnClickListener(new com.google.android.material.datepicker.e(this, 1));
				}
				break;
			}
		} // end of switch

		// false asks for the full setup: list, grid size, padding and page rebuild.
		initAll(false);
	}

	/**
	 * The showing flag is stored before the launch, so the new activity's onCreate reads true.
	 */
	public static void startActivity(Activity activity, int requestCode) {
		SettingData.setDrawerHideAppsIsShowing(activity, true);
		Intent intent = new Intent(activity, HideAppsShowActivity.class);
		intent.putExtra("extra_request_code", requestCode);
		activity.startActivity(intent);
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		// With open-animation style 1, returning to this screen uses an alpha fade-out as the exit
		// transition.
		if (Launcher.appOpenAnimationStyle == 1) {
			overridePendingTransition(0, R.anim.animator_alpha_out);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// onResume and onPause call MobclickAgent as a pair so the analytics session is tracked.
		MobclickAgent.onResume(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The view's list is set to null; setDefaultAppsList creates a new one if it is called
		// again.
		mHideAppsView.mShowApps.clear();
		mHideAppsView.mShowApps = null;
		mHideAppsView.removeAllViewsInLayout();
	}

	/**
	 * true rebuilds only the app list and skips grid sizing, padding and the posted page rebuild.
	 */
	public final void resetInitApps() {
		initAll(true);
	}

	private void initAll(final boolean isUpdateGallery) {
		if (mRequestCode == 1001 || mRequestCode == 1002) {
			Gson gson = new Gson();
			try {
				// Malformed JSON is caught and printed, and mShowApps keeps its earlier value; a
				// null string makes Gson return null.
				mShowApps = gson.fromJson(appsListJson, new TypeToken<ArrayList<App>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mShowApps == null) {
				mShowApps = new ArrayList<>();
			}

			final int size = mShowApps.size();
			//for guestMode
			if (mShowApps.size() > 0) {
				ArrayList<ComponentName> commonSetHiddenNames = null;
				// The common hidden set is fetched only in guest mode; otherwise the null skips
				// the filter below.
				if (Launcher.isGuestMode) {
					commonSetHiddenNames = AppUtil.getComponentNameList(SettingData.getCommonSetHiddenAppsForGuestMode(
							this));
				}

				ArrayList<App> hiddenCopy = new ArrayList<>();
				if (commonSetHiddenNames != null) {

					// Matching compares flattened component-name strings; the break adds each app
					// at most once, even when several names match.
					for (App appInfo : mShowApps) {
						for (ComponentName name : commonSetHiddenNames) {
							String componentName = name.flattenToString();
							if (TextUtils.equals(componentName, appInfo.getComponentName())) {
								hiddenCopy.add(appInfo);
								break;
							}
						}
					}
					// Removal happens after the loop, because removing from mShowApps while
					// iterating it would throw ConcurrentModificationException.
					mShowApps.removeAll(hiddenCopy);
				}
			}
			if (mHideAppsView != null) {
				ArrayList<App> items = mShowApps; //这是目前要显示的程序列表
				mHideAppsView.setDefaultAppsList(items);
			}
		}

		if (mHideAppsView != null && !isUpdateGallery) {
			int orientation = mHideAppsView.getResources().getConfiguration().orientation;
			boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
			int rows;
			int cols;
			// If reading the display metrics fails, this 4.1 default sends the choice to the
			// larger-screen branch.
			float inch = 4.1f;

			try {
				WindowManager wm = ((Activity) mHideAppsView.mContext).getWindowManager();
				Display display = wm.getDefaultDisplay();
				DisplayMetrics dm = new DisplayMetrics();
				display.getMetrics(dm);
				double x = Math.pow(display.getWidth(), 2);
				double y = Math.pow(display.getHeight(), 2);
				// The diagonal in pixels is divided by dpi. For 1080×1920 at 480 dpi: sqrt(1166400
				// + 3686400) ≈ 2203, and 2203 / 480 ≈ 4.59 inches, so the grid is 4×4 in portrait.
				inch = (float) Math.sqrt(x + y) / ((float) dm.densityDpi);
			} catch (Exception e) {
			}
			// Below 4.1 inches: 3×3 in portrait, 2 rows × 4 columns in landscape. Otherwise: 4×5
			// on tablets, 4×4 on phones in portrait and 3×4 on phones in landscape.
			if (inch < 4.1f) {
				if (!isLandscape) {
					rows = 3;
					cols = 3;
				} else {
					rows = 2;
					cols = 4;
				}
			} else {
				if (mHideAppsView.getResources().getBoolean(R.bool.isTablet)) {
					rows = 4;
					cols = 5;
				} else {
					if (!isLandscape) {
						rows = 4;
						cols = 4;
					} else {
						rows = 3;
						cols = 4;
					}
				}
			}

			// Pages come from the view's installed-app list, which can be shorter than the parsed
			// list. For example, 20 apps in a 4×4 grid give ceil(20 / 16) = 2 pages.
			mHideAppsView.mPages = (int) Math.ceil((float) mHideAppsView.mShowApps.size() / (rows * cols));
			PageIndicator pi = mHideAppsView.getPageIndicator();
			if (pi != null) {
				// With no apps the indicator is hidden, and the next line still keeps one page so
				// the grid has something to show.
				pi.setVisibility(mHideAppsView.mPages == 0 ? View.INVISIBLE : View.VISIBLE);
			}
			mHideAppsView.mPages = Math.max(1, mHideAppsView.mPages);

			//---设置边距
			int paddingHorizontal = mHideAppsView.getResources().getDimensionPixelSize(R.dimen.hide_apps_dialog_padding_side);
			int paddingVertical = paddingHorizontal;
			if (isLandscape) {
				//横屏时边距减半
				paddingHorizontal /= 2;
				paddingVertical /= 2;
			}

			mHideAppsView.setPadding(paddingHorizontal, paddingVertical,
					paddingHorizontal, paddingVertical);
			// The gap between pages equals the vertical padding, so it is halved in landscape as
			// well.
			mHideAppsView.setPageSpacing(paddingVertical);

			//---end

			mHideAppsView.post(new Runnable() {
				@Override
				public void run() {
					// This runs after posting, once the view is attached. The data-ready flag must
					// be set before invalidatePageData or pages are not rebuilt.
					mHideAppsView.setDataIsReady();
					mHideAppsView.invalidatePageData(-1, false);
				}
			});
		}

	}

	/**
	 * Static accessors for the activity's fields, used by the logo click listener.
	 */
	public static int getRequestCode(HideAppsShowActivity activity) {
		return activity.mRequestCode;
	}

	public static String getAppsListJson(HideAppsShowActivity activity) {
		return activity.appsListJson;
	}
	/**
	 * Always opens the chooser in private-folder mode with code 69, whatever the current mode.
	 */
	public static void launchAppChooser(HideAppsShowActivity activity) {
		ABCChoseAppsActivity.startActivityForJsonResult(activity, activity.appsListJson,
				activity.getString(R.string.private_folder_set), 69);

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A successful 1102 result opens the privacy preferences. The switch below does not handle
		// 1102 and returns through its default case.
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 1102)) {
			//打开新的隐私设置页面
			ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(this);
		}
		if (resultCode == Activity.RESULT_OK) {
			// A success with no data is ignored and the grid is left as it is.
			if (data == null) return;
			switch (requestCode) {
				case 33:
					mRequestCode = 1001;
					// Moves to the mode that matches the returned code and takes the new list from
					// the intent_key_apps extra.
					appsListJson = data.getStringExtra("intent_key_apps");

					try {
						// An exception while saving is ignored, so the new list is still shown.
						SettingData.setHideAppsJson(HideAppsShowActivity.this, appsListJson, false);
					} catch (Exception e) {
					}
					break;
				case 69:
					mRequestCode = 1002;
					appsListJson = data.getStringExtra("intent_key_apps");
					//存储私密文件
					SettingData.setPrivateFolderAppsJson(HideAppsShowActivity.this, appsListJson);
					break;
				default:
					return;
			}// end of switch
			// A full rebuild, so the page count and indicator match the new list size.
			initAll(false);
		} // end of if
	} // end of the method

	/**
	 * Hides the view with this id only when the layout contains it.
	 */
	private void off(int viewId) {
		View view = findViewById(viewId);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}
} // end of the class
