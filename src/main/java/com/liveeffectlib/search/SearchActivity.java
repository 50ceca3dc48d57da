/*
 * Finds wallpapers in the shared allWallpapers list whose name, category or tabs contain the
 * keyword, ignoring case. onCreate sets up a two-column grid and the search box's focus and text
 * listeners. A keyword passed in the intent is moved to the end of the shared keyword history and
 * placed in the box. filterResults reads the keyword field, not the box, and rebuilds results from
 * scratch on each call.
 */
package com.liveeffectlib.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.R;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;
import java.util.Locale;

import app.search.SearchFocusListener;
import app.search.SearchTextWatcher;
import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperListState;

/**
 * Searches the live wallpapers the store has loaded by name, tab or category; started with the
 * keyword to search ("key_word") from the store's keyword tags.
 */
public class SearchActivity extends AppCompatActivity {
    /** Every wallpaper the store screens have loaded; the search runs over these. */
    public static final ArrayList<WallpaperItem> allWallpapers = new ArrayList<>();
    /** The keywords searched, newest last. */
    public static final ArrayList<String> keywords = new ArrayList<>();

    public View searchBar;
    public EditText searchText;
    /**
     * Empty or blank, filterResults leaves results empty.
     */
    public String keyword = "";
    public final ArrayList<WallpaperItem> results = new ArrayList<>();
    public WallpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search);
        searchBar = findViewById(R.id.search_bar);
        searchText = findViewById(R.id.search_text);
        RecyclerView list = findViewById(R.id.search_results);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new WallpaperAdapter(this, new WallpaperListState());
        list.setAdapter(adapter);
        searchText.setOnFocusChangeListener(new SearchFocusListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        String word = getIntent().getStringExtra("key_word");
        if (!TextUtils.isEmpty(word)) {
            // Removing before adding moves a repeated word to the end instead of listing it twice,
            // e.g. [a, b, c] plus b gives [a, c, b].
            keywords.remove(word);
            keywords.add(word);
            // The text watcher is attached above, so setting the text here reaches it too.
            searchText.setText(word);
        }
    }

    /** Keeps the wallpapers whose name, tab or category holds the keyword (case aside). */
    public void filterResults() {
        results.clear();
        // Both sides are lowercased with Locale.ROOT, so " Sea " becomes "sea" and matches a name
        // like "Ocean Seascape".
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return;
        for (WallpaperItem item : allWallpapers) {
            // The contains check keeps an item listed in allWallpapers more than once, by equals,
            // from appearing twice.
            if (matches(item, key) && !results.contains(item)) results.add(item);
        }
    }

    private static boolean matches(WallpaperItem item, String key) {
        // Checks name, category and categoryCn, then each entry of tab and tabCn; the first hit
        // returns, and null fields or lists are skipped.
        if (contains(item.name, key) || contains(item.category, key) || contains(item.categoryCn, key)) return true;
        if (item.tab != null) for (String t : item.tab) if (contains(t, key)) return true;
        if (item.tabCn != null) for (String t : item.tabCn) if (contains(t, key)) return true;
        return false;
    }

    private static boolean contains(String text, String key) {
        // A null field never matches.
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
