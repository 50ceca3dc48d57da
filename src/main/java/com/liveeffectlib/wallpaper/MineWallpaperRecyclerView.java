/*
 * Builds a flat list of rows for a two-column grid from wallpaper lists saved in preferences. The
 * shared AdapterData is filled here and read by WallpaperAdapter2. A title row spans both columns
 * and each wallpaper row takes one column. loadWallpapers must run after the show flags and
 * selectedIndex are set, because it reads them only once.
 */
package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;

import java.util.ArrayList;

import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import app.wallpaper.AdapterData;
import app.wallpaper.ListRow;
import app.wallpaper.WallpaperAdapter2;

/**
 * The user's own live wallpapers: the one applied now, the liked ones and the downloaded or made
 * ones, each section under a title row (type 8) with its wallpapers (type 2) in two columns.
 */
public class MineWallpaperRecyclerView extends RecyclerView {
    public final AdapterData data = new AdapterData();
    public final WallpaperAdapter2 adapter;
    public boolean showApplied;
    public boolean showFavorite;
    public boolean showDownloaded;
    /** The section the list opens on (0: the first one). */
    public int selectedIndex;

    public MineWallpaperRecyclerView(Context context) {
        this(context, null);
    }

    public MineWallpaperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager layout = new GridLayoutManager(context, 2);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only wallpaper rows (type 2) share a line, two to a row; title rows and any
                // other type span both columns.
                return ((ListRow) data.rows.get(position)).viewType == 2 ? 1 : 2;
            }
        });
        setLayoutManager(layout);
        adapter = new WallpaperAdapter2(context, data);
        setAdapter(adapter);
    }

    public void loadWallpapers() {
        Context context = getContext();
        // The rows are rebuilt from scratch on each load, so calling it again never duplicates
        // sections.
        data.rows.clear();
        ArrayList<WallpaperItem> mine = stored(context, "pref_mine_wallpaper_data");
        if (showApplied) {
            String applied = AppUtils.getLiveWallpaperName(context);
            ArrayList<WallpaperItem> now = new ArrayList<>();
            for (WallpaperItem item : mine) {
                // The applied section is the downloaded list filtered by name. TextUtils.equals
                // treats two nulls as equal and a single null as different.
                if (TextUtils.equals(item.name, applied)) now.add(item);
            }
            addSection(com.liveeffectlib.R.string.mine_wallpaper_applied, now);
        }
        if (showFavorite) {
            addSection(com.liveeffectlib.R.string.mine_wallpaper_liked, stored(context, "pref_favorite_wallpaper_data"));
        }
        if (showDownloaded) addSection(com.liveeffectlib.R.string.mine_wallpaper_downloaded, mine);
        adapter.notifyDataSetChanged();
        // Sections with no wallpapers are never added, so selectedIndex counts only the title rows
        // that are shown.
        if (selectedIndex > 0) {
            int section = -1;
            for (int i = 0; i < data.rows.size(); i++) {
                // section starts at -1 and goes up once per title row. With selectedIndex 1, the
                // second title row is the one scrolled to. An index past the last section scrolls
                // nowhere.
                if (((ListRow) data.rows.get(i)).viewType == 8 && ++section == selectedIndex) {
                    scrollToPosition(i);
                    break;
                }
            }
        }
    }

    /** The wallpapers saved under key; none while nothing (or nothing readable) is saved. */
    private static ArrayList<WallpaperItem> stored(Context context, String key) {
        try {
            // Unreadable JSON ends up in the catch and yields an empty list, so the section is
            // just left out.
            return WallpaperEffects.parseWallpapers(AppUtils.getPrefs(context).getString(key, ""));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    private void addSection(int title, ArrayList<WallpaperItem> items) {
        // An empty list adds no title either, so no bare header is shown.
        if (items.isEmpty()) return;
        ListRow head = new ListRow();
        head.viewType = 8;
        head.titleResId = title;
        data.rows.add(head);
        for (WallpaperItem item : items) {
            ListRow row = new ListRow();
            row.viewType = 2;
            row.item = item;
            data.rows.add(row);
        }
    }
}
