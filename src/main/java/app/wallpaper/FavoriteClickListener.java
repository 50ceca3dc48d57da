/*
 * Toggles the liked state of one wallpaper when its favorite button is tapped, then updates the
 * row, the preview screen and the favorites store to match. WallpaperAdapter2 creates a new one on
 * each bind of a wallpaper row, capturing the holder, item and adapter position at that moment.
 */
package app.wallpaper;

import android.app.Activity;
import android.view.View;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;

public final class FavoriteClickListener implements View.OnClickListener {
    public final WallpaperAdapter2 adapter;
    public final WallpaperViewHolder2 holder;
    public final WallpaperItem item;
    public final int position;

    public FavoriteClickListener(WallpaperAdapter2 adapter, WallpaperViewHolder2 holder, WallpaperItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Activity activity = adapter.activity;
        boolean favorite = !AppUtils.isLikeWallpaper(activity, item.name);
        AppUtils.setLikeWallpaper(activity, item.name, favorite);
        holder.favoriteButton.setSelected(favorite);
        // The shown count is the stored base plus one while liked; for example, 10 likes shows 11
        // after liking and 10 after unliking, the same rule the adapter uses when binding.
        int likes = item.likes;
        if (favorite) {
            likes++;
        }
        holder.likeCount.setText(likes + "");
        AppUtils.setWallpaperLikesNumber(activity, item.likes, item.name);
        PreviewActivity.updateLikeState(activity, item, favorite);
        // The adapter then rebinds this row, recomputing the count and button from the like state
        // just stored.
        adapter.notifyItemChanged(position);

        if (favorite) {
            // The thumbnail directory is set on the item before it is added to favorites.
            item.thumbDir = WallpaperEffects.getThumbDir(activity, item.name);
            WallpaperEffects.addFavoriteWallpaper(activity, item);
        } else {
            WallpaperEffects.removeFavoriteWallpaper(activity, item);
        }
    }
}
