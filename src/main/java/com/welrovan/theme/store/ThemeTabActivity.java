package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.core.FeatureFlags;
import app.listeners.ActionReceiver;
import app.theme.ui.ViewPagerAdapter;

import icons.CustomIconManager;

import com.android.billingclient.api.u_2;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Theme store screen with two pages, latest and categories, switched by a ViewPager and a ThemeTab
 * strip.
 */
public class ThemeTabActivity extends AppCompatActivity
	  implements ViewPager.OnPageChangeListener {
	public static boolean isSmallScreen;
	public final ArrayList pageViews;
	public ViewPager viewPager;
	public ThemeLatestView latestView;
	public ThemeCategoryView categoryView;
	public ImageView actionImage;
	public ActionReceiver themeReceiver;
	public int currentTab;
	public ThemeTab tabLayout;
	public boolean needsRefresh;

	public ThemeTabActivity() {
		this.pageViews = new ArrayList();
	}

	/**
	 * Changes page and tab highlight only when the index differs, but page 0's grid is refreshed
	 * on every call.
	 */
	public final void selectPage(int index) {
		if (currentTab != index && viewPager != null) {
			currentTab = index;
			viewPager.setCurrentItem(index);
			this.tabLayout.updateSelection(currentTab);
		}

        if (index == 0 && this.latestView != null) {
			this.latestView.refreshGrid();
		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2131559092);
		this.setRequestedOrientation(1);
		ThemeConfigService.requestThemeConfig(this);
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int densityDpi = metrics.densityDpi;
		int width = display.getWidth();
		int height = display.getHeight();
		// Screen diagonal in inches; e.g. 1080x1920 at 480 dpi gives about 4.59, which is not
		// small.
		float screenSize =
			  (float) Math.sqrt(height * height + width * width) / densityDpi;
		if (screenSize < 4.1D) {
			isSmallScreen = true;
		}

		Window window = this.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(null);
		}
		ThemeHelper.getThemePackageName(this);
		this.latestView = new ThemeLatestView(this, null);
		this.latestView.findViews(savedInstanceState);

		this.categoryView = new ThemeCategoryView(this);
		this.categoryView.setupView(savedInstanceState);

		tabLayout = (ThemeTab) findViewById(R.id.store_tabLayout);
		viewPager = (ViewPager) findViewById(R.id.theme_view_pager);
		actionImage = (ImageView) findViewById(R.id.store_action_my_btn);
		// Views are added in the same order as their tab positions, so the pager index and tab
		// index match.
		pageViews.add(this.latestView);
		tabLayout.addTab(0, getString(2131953547),
				new CustomIconManager(this, 10));
		pageViews.add(this.categoryView);
		tabLayout.addTab(1, getString(2131953543),
				new u_2(this, 15));
		currentTab = 0;
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setCurrentItem(currentTab);
		tabLayout.updateSelection(currentTab);
		// This replaces the pager's single listener; the tab strip is added with
		// addOnPageChangeListener, so both get callbacks.
		viewPager.setOnPageChangeListener(this);
		View backView = findViewById(R.id.store_back_btn);
		if (backView != null) {
			backView.setOnClickListener(new ClickDispatcher(this, 16));
		}
		if (this.actionImage != null) {
			this.actionImage.setVisibility(View.GONE);
		}

		// Called after both tabs exist so the indicator can be aligned to the first tab straight
		// away.
		tabLayout.attachPager(viewPager);
		actionImage.setOnClickListener(new ActionClickListener(this, 12));
		themeReceiver = new ActionReceiver(this, 7);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welrovan.themeaction_uninstalled_theme");
		ContextCompat.registerReceiver(this, themeReceiver, filter,
				ContextCompat.RECEIVER_NOT_EXPORTED);
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("com.welrovan.themeaction_installed_theme");
		// The same receiver is registered a second time with another filter; the single unregister
		// in onDestroy removes both registrations.
		ContextCompat.registerReceiver(this, themeReceiver, filter1,
				ContextCompat.RECEIVER_NOT_EXPORTED);
		MobclickThemeReceiver.sendThemeEvent(this.getApplicationContext(),
				"themeStoreOnCreate");

	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		if (FeatureFlags.finishOnBack) {
			finish();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (this.latestView != null) {
			this.latestView.clearThemes();
		}
		unregisterReceiver(this.themeReceiver);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int index) {
		this.selectPage(index);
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
	public final void onStart() {
		super.onStart();
		if (latestView != null) {
			latestView.refreshGrid();
		}
		// Both adapters are refreshed once, then the flag is cleared until something sets it
		// again.
		if (needsRefresh) {
			latestView.refreshGrid();
			categoryView.refresh();
			needsRefresh = false;
		}
	}

}
