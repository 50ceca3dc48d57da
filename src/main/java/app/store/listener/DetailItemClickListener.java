/*
 * Click listener that hands its one wallpaper item, with the feed view's context, to
 * AppUtils.openWallpaperDetail.
 */
package app.store.listener;

import android.view.View;

import com.welrovan.theme.store.view.WallpaperFeedView;

import app.util5.AppUtils;
import model.WallpaperItem2;

/**
 * A wallpaper in the store's feed (kind 0): opens its detail pages.
 */
public final class DetailItemClickListener implements View.OnClickListener {
    public final int kind;
    public final WallpaperFeedView feedView;
    public final WallpaperItem2 item;

    public DetailItemClickListener(int kind, WallpaperFeedView feedView, WallpaperItem2 item) {
        this.kind = kind;
        this.feedView = feedView;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The feed view supplies only the context. The item is fixed when the listener is built,
        // so each card needs its own listener.
        AppUtils.openWallpaperDetail(feedView.getContext(), item);
    }
}
