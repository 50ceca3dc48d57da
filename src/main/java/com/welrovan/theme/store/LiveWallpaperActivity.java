/*
 * Shows live wallpapers in a two-page ViewPager, a wallpaper list page and a category page, with a
 * tab strip kept in step with the pager in both directions. onCreate builds both pages and starts
 * a WallpaperLoadTask, whose listener receives the results. sortWallpapers applies a sort mode to
 * a copy of a list and hands it to the wallpaper list, and getSortMode reads the saved mode.
 */
package com.welrovan.theme.store;

import app.binding.ThemeTabPagerBaseBinding;
import app.click.TypedClickListener;
import app.firework.ControlCenterHolder;
import app.store.listener.DelegateHolder;
import category.ItemComparator;
import app.wallpaper.PageAdapter;
import app.wallpaper.WallpaperLoadTask;

import icons.CustomIconManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.model.creative.launcher.R;
import com.liveeffectlib.category.CategoryRecycleView;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

@Deprecated
public class LiveWallpaperActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /** The sort mode getSortMode gives when none was saved: the list's own order. */
    public static final int DEFAULT_SORT = 0;
    public final ArrayList wallpapers = new ArrayList();
    public final ArrayList categoryItems = new ArrayList();
    public WallpaperRecyclerView wallpaperList;
    public CategoryRecycleView categoryList;

    public ThemeTabPagerBaseBinding binding;
    public PageAdapter pagerAdapter;
    public View headerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.live_wallpaper_tab_activity);
        this.pagerAdapter = new PageAdapter();
        // The header layout is inflated without a parent and holds the wallpaper RecyclerView. The
        // header, not the list itself, becomes page 0, and the category list becomes page 1,
        // following the order of the addView calls.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.category_layout_header, null);
        this.wallpaperList = this.headerView.findViewById(R.id.recylerView);
        this.wallpaperList.showHeader = false;
        this.wallpaperList.showFooter = false;
        this.categoryList = (CategoryRecycleView)LayoutInflater.from(this).inflate(R.layout.category_layout, null);
        this.pagerAdapter.addView(this.headerView);
        this.pagerAdapter.addView(this.categoryList);
        this.binding.pager.setAdapter(this.pagerAdapter);
        // Tab indexes 0 and 1 match the page order above. attachPager and the page listener below
        // keep the strip and the pager in sync.
        this.binding.tabs.addTab(0, this.getString(R.string.lwp_category_hot), new ControlCenterHolder(this, 12));
        this.binding.tabs.addTab(1, this.getString(R.string.lwp_category_new), new CustomIconManager(this, 8));
        this.binding.tabs.attachPager(this.binding.pager);
        this.binding.tabs.updateSelection(0);
        this.binding.pager.addOnPageChangeListener(this);
        this.binding.image.setOnClickListener(new TypedClickListener(this, 10));
        WallpaperLoadTask loadTask = new WallpaperLoadTask(this.getApplicationContext());
        loadTask.listener = new DelegateHolder(this, 13);
        // The task is built with the application context, and its results come back through the
        // listener set just above.
        loadTask.execute(new Void[0]);
    }

    // Mode 2 sorts the list, mode 1 shuffles it, anything else keeps the given order
    public static void sortWallpapers(LiveWallpaperActivity activity, ArrayList list, int mode) {
        // The copy leaves the caller's list unchanged. With mode 1, the wallpaper order can differ
        // on every call.
        ArrayList sorted = new ArrayList(list);
        if (mode == 2) {
            Collections.sort(sorted, new ItemComparator(5));
        } else if (mode == 1) {
            Collections.shuffle(sorted);
        }

        activity.wallpaperList.setWallpapers(sorted);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Empties a static list held by SearchActivity when this screen closes.
        SearchActivity.allWallpapers.clear();
    }

    @Override
    public final void onPageSelected(int index) {
        this.binding.tabs.updateSelection(index);
    }

    @Override
    public final void onBackPressed() {
        // Back closes the activity directly with finish.
        this.finish();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public static int getSortMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
        int value = sp.getInt("live_wallpaper_sort", 0);
        return value;
    }
}
