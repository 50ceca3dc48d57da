package app.store.listener;

import android.view.View;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * The "more" row under the wallpaper feed (kind 0): opens the store on its wallpaper tab.
 */
public final class FeedMoreClickListener implements View.OnClickListener {
    public final WallpaperFeedView feedView;
    public final int kind;

    public FeedMoreClickListener(WallpaperFeedView feedView, int kind) {
        this.feedView = feedView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        KKStoreTabHostActivity.startTab(feedView.getContext(), "WALLPAPER", 0, false);
    }
}
