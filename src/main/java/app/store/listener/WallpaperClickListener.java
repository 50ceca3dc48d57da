/*
 * Toggles whether one live wallpaper is liked when its like button is tapped. The new state is the
 * inverse of the state saved for the wallpaper name. That new state is saved, shown in the count
 * and the icon, and passed to PreviewActivity. The wallpaper is then added to or removed from the
 * favorites.
 */
package app.store.listener;

import android.view.View;

import app.binding.ThemeLatestViewItemBinding;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import app.livewallpaper.WallpaperEffects;

import app.util5.AppUtils;
public final class WallpaperClickListener implements View.OnClickListener {
    public final LiveWallpaperFeedView view;
    public final WallpaperItem item;
    public final ThemeLatestViewItemBinding holder;
    public final LiveWallpaperAdapter adapter;
    /**
     * Adapter position that notifyItemChanged rebinds after each tap.
     */
    public final int position;

    public WallpaperClickListener(LiveWallpaperFeedView view, WallpaperItem item, ThemeLatestViewItemBinding holder, LiveWallpaperAdapter adapter, int position) {
        this.view = view;
        this.item = item;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Reads the saved state through this.view, the feed, because the parameter named view is
        // the clicked view.
        boolean isLiked = !AppUtils.isLikeWallpaper(this.view.getContext(), this.item.name);
        AppUtils.setLikeWallpaper(this.view.getContext(), this.item.name, isLiked);
        // The shown count adds one locally for a new like, while the stored count passed below
        // stays at the item's base likes.
        int likeNum = isLiked ? this.item.likes + 1 : this.item.likes;
        this.holder.likeCount.setText(likeNum + "");
        AppUtils.setWallpaperLikesNumber(this.view.getContext(), this.item.likes, this.item.name);
        PreviewActivity.updateLikeState(this.view.getContext(), this.item, isLiked);
        this.adapter.notifyItemChanged(this.position);
        if (isLiked) {
            this.holder.likeIcon.setImageResource(2131231871);
            // Set before adding, so the favorite entry receives the item with its thumbnail
            // directory.
            this.item.thumbDir = WallpaperEffects.getThumbDir(this.view.getContext(), this.item.name);
            WallpaperEffects.addFavoriteWallpaper(this.view.getContext(), this.item);
            return;
        }
        this.holder.likeIcon.setImageResource(2131231870);
        WallpaperEffects.removeFavoriteWallpaper(this.view.getContext(), this.item);
    }
}
