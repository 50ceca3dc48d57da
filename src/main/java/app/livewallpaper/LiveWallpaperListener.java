package app.livewallpaper;

import java.util.ArrayList;

/** Gets the live wallpapers and their categories: first from the cache, then freshly loaded. */
public interface LiveWallpaperListener {
    void onCacheLoaded(ArrayList<?> wallpapers, ArrayList<?> categories);

    void onDataLoaded(ArrayList<?> wallpapers, ArrayList<?> categories);
}
