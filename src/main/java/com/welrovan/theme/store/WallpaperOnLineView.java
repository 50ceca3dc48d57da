/*
 * Shows every wallpaper parsed from the config in a grid and opens WallpaperSetActivity for the
 * tapped one. setupView finds the grid and makes this view its click listener, so it must run
 * before refresh uses gridView. refresh, gated by needsReload, refills the list and replaces the
 * adapter, while notifyDataChanged refills the same list and notifies the existing adapter.
 * clearData empties the list, releases the adapter and sets needsReload so the next refresh
 * rebuilds.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.Serializable;
import java.util.ArrayList;

import app.theme.ui.OnlineWallpaperAdapter;

import app.helper.WallpaperUtil2;

public class WallpaperOnLineView extends TabView implements
        android.widget.AdapterView.OnItemClickListener {

    public WallpaperOnLineView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        // The stored context is later passed to the adapter that refresh creates.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.local_themes, this, true);
    }

    @Override
    public final void setupView(Bundle bundle) {
        gridView = (GridView) findViewById(R.id.local_theme_details);
        gridView.setOnItemClickListener(this);
    }

    public GridView gridView;
    public final Context context;
    /**
     * Both wallpapers and adapter stay null until refresh(), so clearData() before any refresh
     * throws.
     */
    public boolean needsReload = true;
    public ArrayList wallpapers;
    public OnlineWallpaperAdapter adapter;

    public WallpaperOnLineView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.local_themes, this, true);
    }

    @Override
    public final void clearData() {
        // Sets needsReload to true, so the next refresh() reloads the list and builds a new
        // adapter.
        needsReload = true;
        wallpapers.clear();
        adapter.release();
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Intent intent = new Intent(getContext(), WallpaperSetActivity.class);
        // The tapped row's tag is passed as the "wallpaper_data" extra, so the adapter must tag
        // each row with a Serializable value, or the cast fails.
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void refresh() {
        if (!needsReload)
            return;
        loadWallpapers();
        if (adapter != null)
            adapter.release();
        adapter = new OnlineWallpaperAdapter(context, wallpapers);
        // gridView is assigned in setupView, so refresh must come after it.
        gridView.setAdapter(adapter);
        needsReload = false;
    }

    @Override
    public final void notifyDataChanged() {
        loadWallpapers();
        // loadWallpapers() clears and refills the same list object, so this adapter sees the
        // new contents.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public final void loadWallpapers() {
        // The list is created on the first load and reused after that, which keeps the adapter
        // pointing at the same object.
        if (wallpapers != null) {
            wallpapers.clear();
        } else {
            wallpapers = new ArrayList();
        }

        String configText = WallpaperUtil2.readConfig();
        if (configText != null && configText.length() != 0) {
            // The cleared list is filled in place, so no online filtering applies: every
            // parsed wallpaper is kept.
            wallpapers.addAll(WallpaperUtil2.parseWallpapers(configText));
        }
    }
}
