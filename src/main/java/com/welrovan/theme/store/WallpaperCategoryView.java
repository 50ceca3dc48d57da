/*
 * Wallpaper category page: inflates a data-bound recycler layout into itself. Once setupView runs,
 * the recycler is filled from a WallpaperCategoryAdapter, which also supplies the layout manager
 * and the item decoration. refresh re-binds the adapter's items.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.binding.RecyclerBaseBinding;
import app.theme.ui.WallpaperCategoryAdapter;

public class WallpaperCategoryView extends TabView {
    public final RecyclerBaseBinding binding;
    public WallpaperCategoryAdapter adapter;
    public final Activity activity;

    public WallpaperCategoryView(Context context) {
        this(context, null);
    }

    public WallpaperCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, and the adapter receives it.
        this.activity = (Activity) context;
        final LayoutInflater inflater = LayoutInflater.from(this.activity);
        this.binding = DataBindingUtil.inflate(inflater, 2131559117, this,
              true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Meant to run once; each call creates a new adapter and adds another item decoration.
        this.adapter = new WallpaperCategoryAdapter(this.activity);
        this.binding.recycler.setAdapter(this.adapter);
        this.binding.recycler.setLayoutManager(this.adapter.layoutManager);
        this.binding.recycler.addItemDecoration(this.adapter.itemDecoration);
    }

    /**
     * Does nothing before setupView has created the adapter.
     */
    @Override
    public final void refresh() {
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
