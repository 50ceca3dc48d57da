/*
 * Shows the wallpapers of one category in a grid. onCreate reads the category name from the
 * launching intent, parses the shared wallpaper config, drops the items whose category differs,
 * and hands the rest to a grid adapter bound to the recycler. setupWindowInsets uses the same name
 * as the toolbar title. onDestroy recycles each item the adapter holds and detaches the adapter's
 * list and context, while analytics pause and resume calls follow the activity lifecycle.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.RecyclerFrameBaseBinding;

import app.theme.ui.ThemeGridAdapter;

import model.WallpaperItem2;

import app.livewallpaper.WallpaperEffects;

import app.helper.WallpaperUtil2;

public class WallpaperEachCategoryActivity extends ToolbarActivity {
    public String wallpaperName;
    public ArrayList wallpapers;
    public ThemeGridAdapter adapter;
    public RecyclerFrameBaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the config is read further down.
        WallpaperUtil2.ensureDirs();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.wallpaper_each_category_activity);
        WallpaperEffects.setStatusBarDarkMode(this);
        // The filter below calls trim() on this name whenever the config is non-empty, so the
        // extra must be present in that case.
        wallpaperName = (String) getIntent().getSerializableExtra("wallpaper_data");

        if (wallpapers != null) {
            wallpapers.clear();
        } else {
            wallpapers = new ArrayList();
        }

        String read = WallpaperUtil2.readConfig();
        if (!TextUtils.isEmpty(read)) {
            // Replaces the list built above with a new copy of the parsed items, and the loop
            // below removes from that copy. An empty config leaves the earlier empty list, so the
            // grid shows nothing.
            wallpapers = new ArrayList(WallpaperUtil2.parseWallpapers(read));
            // Keep only the wallpapers of this category
            for (Iterator<WallpaperItem2> iterator = wallpapers.iterator(); iterator.hasNext(); ) {
                WallpaperItem2 wallpaper = iterator.next();
                // Only the requested name is trimmed before the case-insensitive match. For
                // example, "Nature " matches an item whose category is "NATURE", but an item
                // category of "Nature " would not match "Nature".
                if (!wallpaper.category.equalsIgnoreCase(wallpaperName.trim())) {
                    iterator.remove();
                }
            }
        }

        // The adapter supplies its own layout manager and spacing decoration, and both are
        // attached to the same recycler.
        adapter = new ThemeGridAdapter(this, wallpapers);
        binding.recycler.setAdapter(adapter);
        binding.recycler.setLayoutManager(adapter.layoutManager);
        binding.recycler.addItemDecoration(adapter.spacing);
        //统计
        MobclickThemeReceiver.sendMainProcessEvent(this.getApplicationContext(), "theme_wallpaper_click_category_para");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears this activity's list, then recycles each item still in the adapter's list before
        // emptying and nulling that list, so the adapter holds no items or context afterwards.
        wallpapers.clear();
        adapter.context = null;
        for (WallpaperItem2 wallpaper : (List<WallpaperItem2>) adapter.items) {
            wallpaper.recycle();
        }
        adapter.items.clear();
        adapter.items = null;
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
    public final void setupWindowInsets(View view, boolean fullscreen) {
        // Insets go to main_content when the layout has it, otherwise to the view passed in. The
        // toolbar title comes from the category name read in onCreate.
        View root = findViewById(R.id.main_content);
        if (root != null) {
            view = root;
        }
        if (this.getMToolbar() != null) {
            this.getMToolbar().setTitle(wallpaperName);
        }
        super.setupWindowInsets(view, fullscreen);
    }

}
