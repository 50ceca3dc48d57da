/*
 * Click handler for a search result's like button that flips the wallpaper between liked and not
 * liked. It swaps the heart icon, sends a vote up or down, stores the new flag under item.path
 * through WallpaperUtil2, and updates the shown count.
 */
package app.theme.ui;

import android.view.View;

import app.binding.ThemeItemBinding2;
import app.helper.WallpaperUtil2;
import model.WallpaperItem2;
import com.model.creative.launcher.R;

public final class FavoriteClickListener2 implements View.OnClickListener {
    public final ThemeItemBinding2 binding;
    public final ThemeSearchAdapter adapter;
    public final WallpaperItem2 item;

    public FavoriteClickListener2(WallpaperItem2 item, ThemeItemBinding2 binding, ThemeSearchAdapter adapter) {
        this.item = item;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The new count is taken from the old value before the flag flips. For example, like 5 and
        // not liked becomes 6 and liked, and a second click gives back 5 and not liked.
        int newCount;
        if (item.liked) {
            binding.likeIcon.setImageResource(R.drawable.ic_heart);
            WallpaperUtil2.voteDown(adapter.getContext(), item);
            WallpaperUtil2.setLiked(adapter.getContext(), item.path, false);
            newCount = item.like - 1;
        } else {
            binding.likeIcon.setImageResource(R.drawable.ic_heart_full);
            WallpaperUtil2.voteUp(adapter.getContext(), item);
            WallpaperUtil2.setLiked(adapter.getContext(), item.path, true);
            newCount = item.like + 1;
        }
        item.like = newCount;
        item.liked = !item.liked;
        binding.likeCount.setText(String.valueOf(item.like));
    }
}
