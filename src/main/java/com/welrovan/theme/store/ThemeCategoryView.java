/*
 * Shows theme entries in a grid inside a store tab and opens ThemeEachCategoryActivity for the
 * tapped entry. The constructors inflate the layout into this view; setupView must run next to
 * find the grid, register this view for taps and attach a ThemeIconAdapter. refresh only tells
 * that adapter its data changed and does nothing before setupView.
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

import app.theme.ui.ThemeIconAdapter;

public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {
    public final Context context;
    public GridView gridView;
    public ThemeIconAdapter adapter;

    public ThemeCategoryView(Context context) {
        this(context, null, 0);
    }

    public ThemeCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_appicon_view, this, true);
    }

    @Override
    public final void setupView(Bundle args) {
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        adapter = new ThemeIconAdapter(context);
        gridView.setAdapter(adapter);
    }

    @Override
    public final void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back in the window (its store tab shown again), the grid takes its data as changed and
        // drops taps until it is laid out, so it is asked to lay out again.
        gridView.requestLayout();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
            int position, long id) {
        // The tapped cell's tag is passed as the category data. The view's context must be an
        // Activity for the cast, and request code 1 returns the result to that Activity.
        Intent intent = new Intent(getContext(), ThemeEachCategoryActivity.class);
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }
}
