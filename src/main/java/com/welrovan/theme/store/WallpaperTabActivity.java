/*
 * Hosts a latest-wallpapers page and a category browser in a ViewPager under a tab strip;
 * selectTab keeps currentPage, the pager and the tabs in step. onCreate builds both views, adds
 * them as pages and tabs 0 and 1, requests a config update and registers a non-exported receiver
 * for the online-wallpaper broadcast. onDestroy clears the latest view and unregisters that
 * receiver. onStart refreshes the latest view every time, and refreshes both pages once more when
 * needsRefresh is set.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import icons.CustomIconManager;

import app.listeners.ActionReceiver;

import app.click.ClickDispatcher;

import app.click.ActionClickListener;

import com.android.billingclient.api.u_2;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import app.binding.ThemeTabPagerBaseBinding2;

import app.theme.ui.ViewPagerAdapter;

import app.helper.WallpaperUtil2;

@Deprecated
public class WallpaperTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Index 0 is the latest page, the first one added.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Order must match the tab indexes passed to addTab, since the adapter maps position to this
     * list.
     */
    public final ArrayList pageViews = new ArrayList<>();

    public WallpaperCategoryView categoryView;
    public WallpaperLatestView latestView;

    public ActionReceiver pageChangeReceiver;

    public ThemeTabPagerBaseBinding2 binding;

    public int currentPage;

    /**
     * One-shot: onStart clears it after refreshing both pages.
     */
    public boolean needsRefresh;

    /**
     * The guard stops a loop. setCurrentItem on a new page calls onPageSelected, which calls
     * selectTab again and returns here because currentPage already matches.
     */
    public final void selectTab(int position) {
        if (currentPage != position) {
            currentPage = position;
            binding.pager.setCurrentItem(position);
            binding.tabs.updateSelection(currentPage);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        WallpaperUtil2.ensureDirs();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.play_wallpaper_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // Initialize views
        latestView = new WallpaperLatestView(this, null);
        categoryView = new WallpaperCategoryView(this);
        // The category view gets the saved instance state to restore itself.
        categoryView.setupView(savedInstanceState);
        
        Window window = getWindow();
        if (window != null) window.setBackgroundDrawable(null);

        // Add the tabs
        pageViews.add(latestView);
        binding.tabs.addTab(0, getString(R.string.latest), new CustomIconManager(this, 11));

        pageViews.add(categoryView);
        binding.tabs.addTab(1, getString(R.string.browse), new u_2(this, 17));

        currentPage = DEFAULT_TAB;
        binding.pager.setAdapter(new ViewPagerAdapter(pageViews));
        binding.pager.setCurrentItem(currentPage);
        binding.tabs.updateSelection(currentPage);

        binding.pager.addOnPageChangeListener(this);
        binding.image.setOnClickListener(new ClickDispatcher(this, 18));

        boolean launcherFlag1 = "launcher.pie.launcher".equals(getPackageName());
        boolean launcherFlag2 = "launcher.mi.launcher".equals(getPackageName());
        boolean launcherFlag3 = "launcher.note10.launcher".equals(getPackageName());
        boolean launcherFlag4 = "launcher.d3d.launcher".equals(getPackageName());
        
        // The badge is shown and clickable only for the four package names checked above.
        if (launcherFlag1 || launcherFlag2 || launcherFlag3 || launcherFlag4) {
            binding.badge.setVisibility(View.VISIBLE);
            binding.badge.setOnClickListener(new ActionClickListener(this, 13));
        }

        // Attached after the adapter and first selection are set, so the tabs link to a ready
        // pager.
        binding.tabs.attachPager(binding.pager);

        WpaperConfigService.requestConfigUpdate(this);

        pageChangeReceiver = new ActionReceiver(this, 8);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, pageChangeReceiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // results are not passed on to the pages
    }

    //监听返回按钮
    @Override
    public final void onBackPressed() {
        // Finishes directly instead of calling super.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (latestView != null)
            latestView.clearData();
        try {
            // unregisterReceiver throws if the receiver is not registered; that is ignored here.
            unregisterReceiver(pageChangeReceiver);
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int position) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
                                     final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        selectTab(position);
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
        // Runs on every start, before the needsRefresh check.
        if (latestView != null)
            latestView.refresh();

        if (needsRefresh) {
            if (latestView != null) latestView.notifyDataChanged();
            if (categoryView != null) categoryView.refresh();

            needsRefresh = false;
        }

    }

}
