/*
 * Toggles the like state of one feed item when its like button is tapped, with kind choosing among
 * three cases. Kind 0 handles a wallpaper in a WallpaperFeedView, kind 1 a theme in search
 * results, and any other kind a wallpaper on a WallpaperDetailFragment. Each case swaps the shown
 * icon, records a vote up or down, saves the liked flag and updates the in-memory item. Kinds 0
 * and 1 also change the like count and show the new value.
 */
package app.store.listener;

import com.model.creative.launcher.R;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import app.binding.ThemeLatestViewItemBinding;
import app.binding.ThemeItemBinding2;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.view.WallpaperFeedView;

import app.helper.WallpaperUtil2;

import model.ThemeItem;
import model.WallpaperItem2;

import app.pager2.WallpaperDetailFragment;

import app.theme.ui.SearchResultAdapter;

import app.util6.AppUtils;
public final class ThemeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object holder;
    /**
     * target, holder and host carry different types for each kind and are cast in onClick, so they
     * must match the kind given to the constructor.
     */
    public final Object host;

    public ThemeClickListener(Object target, int kind, Object holder, Object host) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0: {
                WallpaperItem2 item = (WallpaperItem2) target;
                ThemeItemBinding2 binding = (ThemeItemBinding2) this.holder;
                View feedView = (WallpaperFeedView) host;
                // The branch follows the item's current flag, which is flipped only after the
                // stored state and the count have changed.
                if (item.liked) {
                    binding.likeIcon.setImageResource(2131231870);
                    WallpaperUtil2.voteDown(feedView.getContext(), item);
                    WallpaperUtil2.setLiked(feedView.getContext(), item.path, false);
                    item.like--;
                } else {
                    binding.likeIcon.setImageResource(2131231871);
                    WallpaperUtil2.voteUp(feedView.getContext(), item);
                    WallpaperUtil2.setLiked(feedView.getContext(), item.path, true);
                    item.like++;
                }
                // Example: like 5 and not liked becomes like 6 and liked, and "6" is shown.
                item.liked = !item.liked;
                binding.likeCount.setText(String.valueOf(item.like));
                break;
            }
            case 1: {
                SearchResultAdapter adapter = (SearchResultAdapter) target;
                // The adapter's activity serves as the Context for every helper call below.
                final ThemeSearchMainActivity context = adapter.hostActivity;
                ThemeItem theme = (ThemeItem) this.holder;
                ThemeLatestViewItemBinding card = (ThemeLatestViewItemBinding) host;
                // Decides from the stored liked state for the theme name, not from theme.liked.
                if (!ThemeHelper.isLiked(context, theme.name)) {
                    theme.likeCount++;
                    card.likeCount.setText(String.valueOf(theme.likeCount));
                    ThemeHelper.voteUp(context, theme);
                    // Saves the new count on both like and unlike.
                    ThemeHelper.setLikeNum(context, theme.likeCount, theme.name);
                    card.likeIcon.setImageResource(2131231871);
                    theme.liked = true;
                    // Only a new like is tracked as an event.
                    AppUtils.trackEvent(context, "theme_click_favorite");
                    ThemeHelper.setLiked(context, theme.name, true);
                } else {
                    ThemeHelper.voteDown(context, theme);
                    theme.likeCount--;
                    card.likeCount.setText(String.valueOf(theme.likeCount));
                    ThemeHelper.setLikeNum(context, theme.likeCount, theme.name);
                    theme.liked = false;
                    card.likeIcon.setImageResource(2131231870);
                    ThemeHelper.setLiked(context, theme.name, false);
                }
                // The animation plays on both like and unlike.
                card.likeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.favorite_heart_beat));
                break;
            }
            default: {
                WallpaperItem2 item = (WallpaperItem2) target;
                ThemeItemBinding2 binding = (ThemeItemBinding2) this.holder;
                Fragment fragment = (WallpaperDetailFragment) host;
                // Unlike kind 0, this case leaves the like count untouched.
                if (item.liked) {
                    binding.likeIcon.setImageResource(2131231870);
                    WallpaperUtil2.voteDown(fragment.getContext(), item);
                    WallpaperUtil2.setLiked(fragment.getContext(), item.path, false);
                } else {
                    binding.likeIcon.setImageResource(2131231871);
                    WallpaperUtil2.voteUp(fragment.getContext(), item);
                    WallpaperUtil2.setLiked(fragment.getContext(), item.path, true);
                }
                item.liked = !item.liked;
                break;
            }
        }
    }
}
