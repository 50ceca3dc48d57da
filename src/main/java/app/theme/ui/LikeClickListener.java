/*
 * Toggles the like state of a theme when its like area is clicked. It re-reads the stored count
 * and liked flag through ThemeHelper, then votes up or down, shows and stores the new count and
 * flag, and mirrors them into the ThemeItem. Finally it swaps the heart icon and plays a
 * heart-beat animation.
 */
package app.theme.ui;

import com.model.creative.launcher.R;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.ThemeHelper;

import model.ThemeItem;

public final class LikeClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final ThemeItem item;
    public final TextView countView;
    public final ImageView likeIcon;

    public LikeClickListener(ThemeListAdapter adapter, ThemeItem item, TextView countView, ImageView likeIcon) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
        this.likeIcon = likeIcon;
    }

    @Override
    public final void onClick(View v) {
        ThemeListAdapter listAdapter = adapter;
        Context context = listAdapter.context;
        ThemeItem item = this.item;
        String itemName = item.name;
        // Stored values are re-read here because the adapter's likeCount and liked fields are
        // overwritten by every getView call and may belong to another row.
        listAdapter.likeCount = ThemeHelper.getLikeNum(context, item.likeCount, itemName);
        listAdapter.liked = ThemeHelper.isLiked(listAdapter.context, item.name);
        boolean liked = listAdapter.liked;
        TextView countView = this.countView;
        ImageView likeIcon = this.likeIcon;
        if (!liked) {
            ThemeHelper.voteUp(listAdapter.context, item);
            // For example, a stored count of 10 shows "11" and stores 11; the unlike branch would
            // show and store 9.
            countView.setText(listAdapter.likeCount + 1 + "");
            ThemeHelper.setLikeNum(listAdapter.context, listAdapter.likeCount + 1, item.name);
            item.likeCount = listAdapter.likeCount + 1;
            likeIcon.setImageResource(R.drawable.ic_full_heart_new);
            ThemeHelper.setLiked(listAdapter.context, item.name, true);
            item.liked = true;
        } else {
            ThemeHelper.voteDown(listAdapter.context, item);
            countView.setText(listAdapter.likeCount - 1 + "");
            ThemeHelper.setLikeNum(listAdapter.context, listAdapter.likeCount - 1, item.name);
            item.likeCount = listAdapter.likeCount - 1;
            likeIcon.setImageResource(R.drawable.ic_empty_heart_new);
            ThemeHelper.setLiked(listAdapter.context, item.name, false);
            item.liked = false;
        }

        // The animation plays on both like and unlike.
        Animation anim = AnimationUtils.loadAnimation(listAdapter.context, R.anim.wallpaper_heart_beat);
        likeIcon.startAnimation(anim);
    }
}
