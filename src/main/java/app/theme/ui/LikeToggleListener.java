/*
 * Toggles the like state of a wallpaper card on click. It flips the heart icon, votes through
 * WallpaperUtil2, stores the liked flag under the item's path, and moves the item's like counter
 * by one before showing it.
 */
package app.theme.ui;

import com.model.creative.launcher.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import model.WallpaperItem2;
import app.helper.WallpaperUtil2;

public final class LikeToggleListener implements View.OnClickListener {
    public final WallpaperGridAdapter adapter;
    public final WallpaperItem2 item;
    public final ImageView likeIcon;
    public final TextView countView;

    public LikeToggleListener(WallpaperGridAdapter adapter, WallpaperItem2 item, ImageView likeIcon, TextView countView) {
        this.adapter = adapter;
        this.item = item;
        this.likeIcon = likeIcon;
        this.countView = countView;
    }

    @Override
    public final void onClick(View v) {
        WallpaperGridAdapter gridAdapter = adapter;
        gridAdapter.getClass();
        WallpaperItem2 item = this.item;
        int likes;
        ImageView iv = likeIcon;
        Context context = gridAdapter.context;
        // The current state comes from the item's own liked flag, not from stored preferences, so
        // the item must stay in step with what is stored.
        if (item.liked) {
            iv.setImageResource(R.drawable.ic_empty_heart_new);
            WallpaperUtil2.voteDown(context, item);
            WallpaperUtil2.setLiked(context, item.path, false);
            likes = item.like - 1;
        } else {
            iv.setImageResource(R.drawable.ic_full_heart_new);
            WallpaperUtil2.voteUp(context, item);
            WallpaperUtil2.setLiked(context, item.path, true);
            likes = item.like + 1;
        }

        // For example, a like count of 5 becomes 6 on liking, and "6" is shown.
        item.like = likes;
        item.liked = !item.liked;
        countView.setText(item.like + "");
    }
}
