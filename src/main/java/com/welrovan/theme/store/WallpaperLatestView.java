/*
 * Lists the wallpapers flagged as latest in a list view with a progress bar. loadWallpapers
 * reparses the config into the wallpapers list, keeps only the latest items and maps each name to
 * its category. refresh builds a new SectionAdapter over that list and map only while needsReload
 * is set, whereas notifyDataChanged reloads in place and notifies the existing adapter. clearData
 * empties both collections and releases the adapter.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.binding.ProgressListBase;

import app.util5.AppUtils;

import app.theme.ui.SectionAdapter;

import model.WallpaperItem2;

import app.helper.WallpaperUtil2;

public class WallpaperLatestView extends TabView implements
        android.widget.AdapterView.OnItemClickListener {
    public final Activity activity;
    public final ProgressListBase binding;
    public final ArrayList wallpapers = new ArrayList();
    public SectionAdapter adapter;
    public boolean needsReload = true;
    public final HashMap wallpaperUrls = new HashMap();

    public WallpaperLatestView(Context context, AttributeSet attributeset) {
        this(context, attributeset, 0);
    }

    public WallpaperLatestView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        // The context is cast to Activity, so this view must be created with an activity context.
        activity = (Activity) context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.wallpaper_latest_view_list, this, true);
        binding.listView.setOnItemClickListener(this);
    }

    @Override
    public final void clearData() {
        // Leaves needsReload false, so a later refresh() returns without rebuilding, and only
        // notifyDataChanged() refills the list after this.
        needsReload = false;
        wallpapers.clear();
        wallpaperUrls.clear();
        adapter.release();
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Rows at even positions (0, 2, 4, …) are made non-clickable and disabled when clicked.
        // Rows at odd positions are left unchanged.
        if (i % 2 == 0) {
            view.setClickable(false);
            view.setEnabled(false);
        }
    }

    @Override
    public final void refresh() {
        if (!needsReload)
            return;
        loadWallpapers();
        if (adapter != null)
            adapter.release();
        // The adapter holds the same list and map objects that loadWallpapers clears and refills,
        // which is what lets notifyDataChanged keep using it.
        adapter = new SectionAdapter(activity, wallpapers, wallpaperUrls);
        binding.listView.setAdapter(adapter);
        needsReload = false;
    }

    public final void notifyDataChanged() {
        loadWallpapers();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public final void loadWallpapers() {
        wallpapers.clear();
        wallpaperUrls.clear();

        String read = WallpaperUtil2.readConfig();
        if (read != null && read.length() != 0) {
            wallpapers.addAll(WallpaperUtil2.parseWallpapers(read));
        }

        for (Iterator<WallpaperItem2> iterator = wallpapers.iterator(); iterator.hasNext(); ) {
            WallpaperItem2 item = iterator.next();
            // Keep only the latest wallpapers
            if (!item.isLatest) {
                iterator.remove();
            }
        }

        if (AppUtils.isNotEmptyCollection(wallpapers)) {
            // The bar is hidden only when latest items exist, so an empty result
            // keeps it spinning.
            binding.progressBar.setVisibility(View.GONE);
        }

        // Keyed by item name, so when two latest items share a name, the map keeps the category of
        // the later one.
        for (Iterator iterator1 = wallpapers.iterator(); iterator1.hasNext(); ) {
            WallpaperItem2 wallpaper = (WallpaperItem2) iterator1.next();
            wallpaperUrls.put(wallpaper.name, wallpaper.category);
        }

    }
}
