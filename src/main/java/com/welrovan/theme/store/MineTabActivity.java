/*
 * Hosts a portrait-locked pager with a theme page, a wallpaper page, a wallpaper list page and an
 * icon-pack page, under a tab strip. onCreate builds each page view, adds it to pages in tab
 * order, binds that list to the ViewPager through ViewPagerAdapter and attaches the ThemeTab, so
 * swipes and the tab highlight stay in step through selectPage. Lifecycle calls are passed on to
 * the page views: onStart and onStop drive the theme page, onResume re-reads the applied theme
 * package and reloads the theme and icon pages when it changed, and onDestroy releases page data
 * and unregisters the receiver registered in onCreate.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import app.firework.ControlCenterHolder;
import app.helper.WallpaperUtil2;
import app.listeners.ActionReceiver;
import app.theme.ui.ViewPagerAdapter;
import app.util3.CommonUtils;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.u_2;
import com.welrovan.theme.ThemeHelper;
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.callback.ActivityHolder;

import icons.CustomIconManager;

import java.util.ArrayList;

@Deprecated
public class MineTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Listens for theme install and uninstall, download-and-apply, mine data change and favorite
     * data change actions; registered in onCreate and unregistered in onDestroy.
     */
    public ActionReceiver themeChangeReceiver;
    /**
     * When true, the next onStart refreshes the theme and icon pages and then clears the flag.
     */
    public boolean needsRefresh;
    /**
     * Applied theme package as last read from ThemeHelper; onResume compares against it to decide
     * whether pages must reload.
     */
    public String currentPackageName;
    /**
     * Index into pages of the visible page; selectPage uses it to skip a page that is already
     * selected.
     */
    public int currentPage;

    public TabView themeTabView;
    public MineIconPackView iconPackView;
    public MineWallpaperView wallpaperView;
    public MineWallpaperRecyclerView wallpaperRecyclerView;
    public View wallpaperContainer;
    public ViewPager viewPager;
    public ThemeTab themeTab;
    /**
     * Page views in tab order; a view's position here must equal the index passed to
     * themeTab.addTab for its tab.
     */
    public final ArrayList pages = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        WallpaperUtil2.ensureDirs();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallpaper);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Despite the local's name, this holds the applied theme's package name, which the theme
        // and icon pages both receive.
        String userId = ThemeHelper.getThemePackageName(this);
        currentPackageName = userId;

        // Khởi tạo các View
        themeTabView = (TabView) LayoutInflater.from(this).inflate(R.layout.view_mine_theme_tab2, null);
        themeTabView.setPackageName(userId);
        themeTabView.setupView(savedInstanceState);

        iconPackView = new MineIconPackView(this);
        iconPackView.setPackageName(userId);
        iconPackView.setupView(savedInstanceState);

        wallpaperView = new MineWallpaperView(this, null);
        wallpaperView.setupView(savedInstanceState);

        wallpaperContainer = LayoutInflater.from(this).inflate(R.layout.activity_mine_wallpaper_list, null);
        wallpaperRecyclerView = wallpaperContainer.findViewById(R.id.wallpaper_recycler_view);
        // Shows applied, favorite and downloaded wallpapers with the first one selected, then
        // starts loading.
        wallpaperRecyclerView.showApplied = true;
        wallpaperRecyclerView.showFavorite = true;
        wallpaperRecyclerView.showDownloaded = true;
        wallpaperRecyclerView.selectedIndex = 0;
        wallpaperRecyclerView.loadWallpapers();
        Window window = getWindow();
        if (window != null) {
            // Clears the window background drawable so only the layout's own background is drawn.
            window.setBackgroundDrawable(null);
        }

        themeTab = findViewById(R.id.theme_tab);
        viewPager = findViewById(R.id.view_pager);

        // Thiết lập các trang cho ViewPager
        pages.add(themeTabView);
        pages.add(wallpaperView);
        // The same null check gates the matching tab below, so pages and tabs keep the same count.
        if (wallpaperContainer != null) {
            pages.add(wallpaperContainer);
        }
        pages.add(iconPackView);

        // Thêm các tab và callback
        themeTab.addTab(MineThemeTabView.defaultIndex, getString(R.string.tab_themes), new ActivityHolder(this, 18));
        // Tab indices 0 to 3 match positions in pages; defaultIndex is 0 and the wallpaper list
        // sits at 2.
        themeTab.addTab(1, getString(R.string.tab_wallpapers), new ControlCenterHolder(this, 13));
        if(wallpaperContainer != null) {
            themeTab.addTab(2, getString(R.string.tab_live_wallpaper), new CustomIconManager(this, 9));
        }
        themeTab.addTab(3, getString(R.string.tab_icon_theme), new u_2(this, 14));

        Intent intent = getIntent();
        // Only the value 3 changes the start page; any other value, including the default 0 when
        // the extra is absent, opens the first page.
        int selectedTab = intent.getIntExtra("EXTRA_CURRENT_THEME", 0);

        if (selectedTab == 3) { // 3 là tab Icon Theme
            // Looked up by identity, so this gives 3 when the list page was added and 2 when it
            // was not.
            currentPage = pages.indexOf(iconPackView);
        } else {
            currentPage = 0;
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        // The pager is positioned before the listener is attached, so this first jump does not
        // reach onPageSelected and the tab is updated by hand.
        viewPager.setCurrentItem(currentPage);
        themeTab.updateSelection(currentPage);
        themeTab.currentPage = currentPage; // Đồng bộ hóa trạng thái của ThemeTab
        viewPager.addOnPageChangeListener(this);
        themeTab.attachPager(viewPager);

        // Đăng ký BroadcastReceiver
        themeChangeReceiver = new ActionReceiver(this, 5);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("com.welrovan.themeaction_installed_theme");
        filter.addAction("action_download_and_apply_theme");
        filter.addAction("action_mine_data_change");
        filter.addAction("action_favorite_data_change");
        try {
            // Registered as not exported, so broadcasts from other apps do not reach it; a failed
            // registration is printed and otherwise ignored.
            ContextCompat.registerReceiver(this, themeChangeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on to the theme and wallpaper pages.
        themeTabView.onActivityResult(requestCode, resultCode, data);
        iconPackView.getClass();
        wallpaperView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (themeTabView != null) {
            themeTabView.clearData();
        }
        if (iconPackView != null) {
            iconPackView.clearData();
        }
        if (wallpaperView != null) {
            wallpaperView.clearData();
        }

        // Pairs with the registration in onCreate.
        unregisterReceiver(themeChangeReceiver);
        CommonUtils.clearInputMethodViews(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes route through selectPage so the tab highlight follows the pager.
        selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void selectPage(int page) {
        // After a swipe from 0 to 1, onPageSelected(1) sets currentPage to 1 and updates the tab;
        // setCurrentItem on the page already shown fires no further callback, so there is no loop.
        if (currentPage != page && viewPager != null) {
            currentPage = page;
            viewPager.setCurrentItem(currentPage);
            themeTab.updateSelection(currentPage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (themeTabView != null) themeTabView.getClass();
        // Pauses the analytics session that onResume resumes.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (themeTabView != null) {
            // Lấy lại dữ liệu cần thiết khi quay lại màn hình
            String userId = ThemeHelper.getThemePackageName(this);
            // TextUtils.equals treats two nulls as equal, so a package that stays null triggers no
            // reload.
            if (!TextUtils.equals(currentPackageName, userId)) {
                currentPackageName = userId;
                themeTabView.setPackageName(userId);
                themeTabView.refresh();
                if(iconPackView != null) {
                    iconPackView.setPackageName(userId);
                    iconPackView.refresh();
                }
            }
        }

        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets the theme page build its list and adapter on its first start.
        if (themeTabView != null) themeTabView.onStart();
        if (needsRefresh) {
            themeTabView.refresh();
            iconPackView.refresh();
            wallpaperView.getClass();
            needsRefresh = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (themeTabView != null) themeTabView.onStop();
    }
}
