/*
 * Runs one job per click, chosen by the kind fixed at construction, and casts target to the screen
 * type that kind expects. A target of another type throws ClassCastException, and an unhandled
 * kind throws IllegalStateException. Kinds 6 and 9 toggle a like in the same order: flip the flag,
 * change the count by one, send the vote, save the state, then redraw. Kind 7 opens the shape
 * picker at most once, and kind 8 closes the search screen.
 */
package com.weather.widget;

import android.view.View;

import app.helper.WallpaperUtil2;
import app.pager2.ShapePickerFragment;
import app.pager2.WallpaperDetailFragment;
import model.ThemeItem;
import model.WallpaperItem2;

import com.model.creative.launcher.R;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.ThemeSearchMainActivity;

/**
 * The app's second merged click listener: the kind picks the job, target is the screen it works
 * on. Kinds 6-9 are the store's; the other kinds (2, 3, 10) belong to their parts.
 */
public final class WidgetClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WidgetClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 6: {
                // Theme detail: toggles the like; the count follows the liked state.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                ThemeItem bean = activity.dataBean;
                // The flag is flipped before the branch, so the branch acts on the new state: 10
                // likes while not liked becomes liked with 11, and a second click goes back to 10.
                bean.liked = !bean.liked;
                if (bean.liked) {
                    bean.likeCount++;
                    activity.binding.themeDetailTag.setImageResource(R.drawable.ic_favorite_on);
                    ThemeHelper.voteUp(activity, bean);
                } else {
                    bean.likeCount--;
                    activity.binding.themeDetailTag.setImageResource(R.drawable.ic_favorite_off);
                    ThemeHelper.voteDown(activity, bean);
                }
                // Count and liked flag are both saved under the theme's name, and the shown number
                // is then taken from the updated count.
                ThemeHelper.setLikeNum(activity, bean.likeCount, bean.name);
                ThemeHelper.setLiked(activity, bean.name, bean.liked);
                activity.binding.themeDetailRate.setText(String.valueOf(bean.likeCount));
                return;
            }
            case 7: {
                // Theme preview: opens the icon shape picker; back closes it again.
                ThemePreviewActivity activity = (ThemePreviewActivity) target;
                // A preview fragment that is already set means the picker is showing, so returning
                // here stops a second tap from adding a second fragment.
                if (activity.getPreviewFragment() != null) return;
                ShapePickerFragment fragment = new ShapePickerFragment();
                // The fragment is recorded before the transaction is committed, so a quick second
                // tap already finds it.
                activity.setPreviewFragment(fragment);
                activity.getBinding().shapesRevealLayout.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, at the cost that the add may be lost if that state is restored.
                activity.getSupportFragmentManager().beginTransaction()
                        .add(activity.getBinding().shapesRevealLayout.getId(), fragment).commitAllowingStateLoss();
                return;
            }
            case 8:
                ((ThemeSearchMainActivity) target).finish();
                return;
            case 9: {
                // Wallpaper detail: toggles the like; the vote goes to the server.
                WallpaperDetailFragment fragment = (WallpaperDetailFragment) target;
                WallpaperItem2 item = fragment.wallpaperData;
                item.liked = !item.liked;
                if (item.liked) {
                    item.like++;
                    WallpaperUtil2.voteUp(fragment.requireContext(), item);
                } else {
                    item.like--;
                    WallpaperUtil2.voteDown(fragment.requireContext(), item);
                }
                // Here the liked flag is stored by the wallpaper's path rather than by its name.
                WallpaperUtil2.setLiked(fragment.requireContext(), item.path, item.liked);
                fragment.binding.likeIcon.setImageResource(item.liked ? R.drawable.ic_like : R.drawable.ic_like_border);
                fragment.binding.likeCount.setText(String.valueOf(item.like));
                return;
            }
            default:
                // Only kinds 6 to 9 are handled here, so constructing this listener with any other
                // kind fails on the first click.
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
