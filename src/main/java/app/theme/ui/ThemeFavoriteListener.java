/*
 * Toggles the like state of one theme card on click. It reads the stored like count and liked flag
 * through ThemeHelper, flips the vote, updates the count text and the stored count, mirrors the
 * result into the ThemeItem, and sets the heart image. The heart animation runs after either
 * direction.
 */
package app.theme.ui;

import com.model.creative.launcher.R;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import model.ThemeItem;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.MobclickThemeReceiver;

public final class ThemeFavoriteListener implements View.OnClickListener {
    public final ThemeListAdapter2 adapter;
    public final ThemeItem item;
    public final TextView countView;
    public final ImageView favoriteView;

    public ThemeFavoriteListener(ThemeListAdapter2 adapter, ThemeItem item, TextView countView, ImageView favoriteView) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
        this.favoriteView = favoriteView;
    }

    @Override
    public final void onClick(View v) {
        ThemeListAdapter2 adapter = this.adapter;
        // Fresh values are read on each click rather than those from the last bind. They are
        // written into the adapter's count and favorite fields, which every row shares.
        adapter.count = ThemeHelper.getLikeNum(adapter.activity, item.likeCount, item.name);
        adapter.favorite = ThemeHelper.isLiked(adapter.activity, item.name);
        if (!adapter.favorite) {
            // For example, a stored count of 10 that is not yet liked shows 11, stores 11 and sets
            // item.likeCount to 11. Unliking does the reverse with count minus 1.
            ThemeHelper.voteUp(adapter.activity, item);
            countView.setText("" + (adapter.count + 1));
            ThemeHelper.setLikeNum(adapter.activity, adapter.count + 1, item.name);
            item.likeCount = adapter.count + 1;
            favoriteView.setImageResource(2131231871);
            ThemeHelper.setLiked(adapter.activity, item.name, true);
            item.liked = true;
            // Analytics are sent only when a theme is liked, not when it is unliked.
            MobclickThemeReceiver.sendMainProcessEvent(adapter.activity, "theme_click_favorite");
        } else {
            ThemeHelper.voteDown(adapter.activity, item);
            countView.setText("" + (adapter.count - 1));
            ThemeHelper.setLikeNum(adapter.activity, adapter.count - 1, item.name);
            item.likeCount = adapter.count - 1;
            favoriteView.setImageResource(2131231870);
            ThemeHelper.setLiked(adapter.activity, item.name, false);
            item.liked = false;
        }
        favoriteView.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.favorite_heart_beat));
    }
}
