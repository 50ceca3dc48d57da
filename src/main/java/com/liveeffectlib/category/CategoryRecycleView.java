/*
 * Groups the given wallpapers by category and shows one tile per category in a two-column grid.
 * setWallpapers rebuilds three stores in step: the map of each category's wallpapers, the list of
 * category names and the adapter's rows. The first wallpaper met in a category supplies its tile's
 * thumbnail and names. The adapter's listener is a DelegateHolder on this view.
 */
package com.liveeffectlib.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.store.listener.DelegateHolder;
import category.CategoryAdapter;
import category.CategoryEntry;
import category.CategoryInfo;
import category.HeaderList;
import category.ListEntry;

/**
 * The live wallpaper categories: one tile (type 1) per category of the wallpapers given; a tap
 * opens the category's wallpapers in the list screen (CategoryAdapter.onClick).
 */
public class CategoryRecycleView extends RecyclerView {
    /** Each category key's wallpapers. */
    public final HashMap<String, ArrayList<WallpaperItem>> categoryWallpapers = new HashMap<>();
    /** The categories' names, for the title of the list screen. */
    public final ArrayList<CategoryEntry> categories = new ArrayList<>();
    /**
     * The rows the adapter draws; setWallpapers refills it and notifies the adapter.
     */
    public final HeaderList data = new HeaderList(0);
    public final CategoryAdapter adapter;

    public CategoryRecycleView(Context context) {
        this(context, null);
    }

    public CategoryRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CategoryAdapter(context, data);
        adapter.listener = new DelegateHolder(this, 0);
        setAdapter(adapter);
    }

    public void setWallpapers(ArrayList<WallpaperItem> wallpapers) {
        // All three stores are cleared together, so a second call starts from nothing rather than
        // adding to the old categories.
        categoryWallpapers.clear();
        categories.clear();
        data.namesAndValues.clear();
        for (WallpaperItem item : wallpapers) {
            // A wallpaper with no category goes into no tile.
            if (TextUtils.isEmpty(item.category)) continue;
            ArrayList<WallpaperItem> list = categoryWallpapers.get(item.category);
            // The first wallpaper of a category makes its list, its name entry and its tile; later
            // ones are only appended, so tiles keep the order in which each category first
            // appears.
            if (list == null) {
                list = new ArrayList<>();
                categoryWallpapers.put(item.category, list);
                CategoryEntry entry = new CategoryEntry();
                entry.englishName = item.category;
                // Falls back to the English name when no Chinese one is given.
                entry.chineseName = TextUtils.isEmpty(item.categoryCn) ? item.category : item.categoryCn;
                categories.add(entry);
                CategoryInfo info = new CategoryInfo();
                info.categoryKey = item.category;
                info.title = entry.localizedName();
                info.imageUrl = item.thumbUrl;
                ListEntry row = new ListEntry();
                row.viewType = 1;
                row.info = info;
                data.namesAndValues.add(row);
            }
            list.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
