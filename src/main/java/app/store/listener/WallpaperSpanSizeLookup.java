/*
 * Spans one grid column for each feed item and two for position items.size(), one beyond the last
 * item; with 12 items, position 12 spans 2.
 */
package app.store.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.view.WallpaperFeedView;

public final class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WallpaperFeedView view;

    public WallpaperSpanSizeLookup(WallpaperFeedView wallpaperFeedView) {
        this.view = wallpaperFeedView;
    }

    @Override
    public final int getSpanSize(int i) {
        return i == this.view.getItems().size() ? 2 : 1;
    }
}
