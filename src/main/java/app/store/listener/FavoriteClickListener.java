/*
 * Toggles the "liked" state of one theme card when its heart is tapped. The branch is chosen by
 * the flag ThemeHelper stores under the theme's name, and that flag is rewritten at the end of
 * each click, so the next click takes the other branch. Both branches change the item's count and
 * liked flag, the count text and the heart icon, send a vote and store the new count. Both then
 * play the heart-beat animation. One constructor serves cards in the theme feed and the other
 * serves the recommended themes on the detail screen, and each takes its context from its owner.
 */
package app.store.listener;

import com.model.creative.launcher.R;

import android.content.Context;
import android.view.View;

import app.theme.ui.ThemeDetailAdapter;
import android.view.animation.AnimationUtils;

import app.binding.ThemeLatestViewItemBinding;
import model.ThemeItem;
import app.util6.AppUtils;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.view.ThemeFeedView;

/**
 * Each instance is bound to one theme item and its card views, so a rebound card needs a new
 * listener.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final ThemeFeedView feedView;
    public final ThemeItem item;
    public final ThemeLatestViewItemBinding views;
    public final Context context;

    public FavoriteClickListener(ThemeFeedView themeFeedView, ThemeItem themeItem, ThemeLatestViewItemBinding themeCardBinding) {
        this.feedView = themeFeedView;
        // Taken once here because onClick only reads this context and never the feed view itself.
        this.context = themeFeedView.getContext();
        this.item = themeItem;
        this.views = themeCardBinding;
    }

    /** The theme detail's recommended themes: the same card, with no feed view. */
    public FavoriteClickListener(ThemeDetailAdapter adapter, ThemeItem themeItem, ThemeLatestViewItemBinding themeCardBinding) {
        this.feedView = null;
        this.context = adapter.getContext();
        this.item = themeItem;
        this.views = themeCardBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Liking raises the count before the vote is sent, so the card shows, for example, 42
        // right away when the item had 41.
        if (!ThemeHelper.isLiked(this.context, this.item.name)) {
            ThemeItem themeItem = this.item;
            int i = themeItem.likeCount + 1;
            themeItem.likeCount = i;
            this.views.likeCount.setText(String.valueOf(i));
            ThemeHelper.voteUp(this.context, this.item);
            // Saves the raised count under the theme's name together with the liked flag written
            // below.
            ThemeHelper.setLikeNum(this.context, this.item.likeCount, this.item.name);
            this.views.likeIcon.setImageResource(2131231871);
            this.item.liked = true;
            AppUtils.trackEvent(this.context, "theme_click_favorite");
            ThemeHelper.setLiked(this.context, this.item.name, true);
        } else {
            // Unliking sends the vote down first, then lowers the shown count by one and stores
            // the new like count.
            ThemeHelper.voteDown(this.context, this.item);
            ThemeItem themeItem2 = this.item;
            // No lower bound is applied, so a count of 0 here would be shown and stored as -1.
            int i2 = themeItem2.likeCount - 1;
            themeItem2.likeCount = i2;
            this.views.likeCount.setText(String.valueOf(i2));
            ThemeHelper.setLikeNum(this.context, this.item.likeCount, this.item.name);
            this.item.liked = false;
            this.views.likeIcon.setImageResource(2131231870);
            ThemeHelper.setLiked(this.context, this.item.name, false);
        }
        // Runs after either branch, so the animation plays on both like and unlike.
        this.views.likeIcon.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.favorite_heart_beat));
    }
}
