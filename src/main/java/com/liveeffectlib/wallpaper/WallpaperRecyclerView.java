/*
 * Turns a list of wallpapers into typed rows in a shared WallpaperListState, which
 * WallpaperAdapter draws in a two-column grid. setWallpapers rebuilds the rows as optional header
 * rows, then one row per wallpaper, then an optional footer. The showHeader and showFooter flags
 * must be set before that call, as WallpaperListActivity does.
 */
package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperListItem;
import app.wallpaper.WallpaperListState;

/**
 * The grid of live wallpapers: two columns of wallpapers (row type 2), with the editor and
 * pic-motion entries as a header (types 1 and 8) and the custom-video entry as a footer (type 4).
 */
public class WallpaperRecyclerView extends RecyclerView {
    public final WallpaperListState state = new WallpaperListState();
    public final WallpaperAdapter adapter;
    public boolean showHeader = true;
    public boolean showFooter = true;

    public WallpaperRecyclerView(Context context) {
        this(context, null);
    }

    public WallpaperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager layout = new GridLayoutManager(context, 2);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Wallpaper rows (type 2) take one of the two columns; header, footer and any
                // other type span the full width.
                return ((WallpaperListItem) state.items.get(position)).type == 2 ? 1 : 2;
            }
        });
        setLayoutManager(layout);
        adapter = new WallpaperAdapter(context, state);
        setAdapter(adapter);
    }

    public void setWallpapers(ArrayList wallpapers) {
        state.items.clear();
        // The flags are copied into the state so the adapter can tell whether the first rows and
        // the last row are entries rather than wallpapers.
        state.hasHeader = showHeader;
        state.hasFooter = showFooter;
        if (showHeader) {
            state.items.add(row(1, null));
            state.items.add(row(8, null));
        }
        if (wallpapers != null) {
            for (Object o : wallpapers) {
                // Elements that are not WallpaperItem, including nulls, are skipped quietly. A
                // null list gives only the header and footer rows.
                if (o instanceof WallpaperItem) state.items.add(row(2, (WallpaperItem) o));
            }
        }
        if (showFooter) state.items.add(row(4, null));
        adapter.notifyDataSetChanged();
    }

    private static WallpaperListItem row(int type, WallpaperItem item) {
        WallpaperListItem row = new WallpaperListItem();
        row.type = type;
        row.wallpaper = item;
        return row;
    }
}
