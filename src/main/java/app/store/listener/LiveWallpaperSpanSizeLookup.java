/*
 * Gives every item one grid span and the single position just past the last item two spans; with
 * 20 items, position 20 gets 2.
 */
package app.store.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

public final class LiveWallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LiveWallpaperFeedView view;

    public LiveWallpaperSpanSizeLookup(LiveWallpaperFeedView view) {
        this.view = view;
    }

    @Override
    public final int getSpanSize(int position) {
        return position == this.view.getItems().size() ? 2 : 1;
    }
}
