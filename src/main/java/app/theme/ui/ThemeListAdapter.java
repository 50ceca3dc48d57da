/*
 * ListView adapter that shows ThemeItem entries as cards with a preview image, a title and a like
 * counter. The constructor sizes the preview from the screen width and column count. getView
 * recycles rows, loads previews with Glide, reconciles the stored like count with the item's
 * count, and attaches a LikeClickListener and an ActionClickListener. The liked and likeCount
 * fields are scratch state rewritten by every getView and like click, so they describe whichever
 * row was handled last.
 */
package app.theme.ui;

import com.bumptech.glide.Glide;

import com.model.creative.launcher.R;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.widget.listeners.ActionClickListener;
import ui.drawable.RoundIconDrawable;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeTabActivity;

import java.util.ArrayList;
import java.util.List;

import model.ThemeItem;

public final class ThemeListAdapter extends BaseAdapter {
    public Context context;
    public List items;
    /**
     * When true, previews load at Glide's LOW priority instead of HIGH.
     */
    public boolean lowPriority;
    public LayoutInflater inflater;
    public final int imageWidth;
    public final int imageHeight;
    public boolean liked;
    public int likeCount;

    public ThemeListAdapter(Context context, ArrayList items) {
        this.lowPriority = false;
        this.context = context;
        if (ThemeTabActivity.isSmallScreen) {
            Resources res = context.getResources();
        }

        this.items = items;
        int cols = this.context.getResources().getInteger(R.integer.theme_list_columns);
        // Each column gets its share of the width left after cols + 1 gaps of 14 dp. For example,
        // a width of 1080, density 3 and 2 columns give (1080 - 126) / 2 = 477 px wide and 477 ×
        // 1.78 ≈ 849 px tall.
        float colWidth = (AppUtils.screenWidth - (cols + 1) * 14 * AppUtils.density) / cols;
        this.imageWidth = (int) colWidth;
        this.imageHeight = (int) (this.imageWidth * 1.78f);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void release() {
        this.context = null;
        this.inflater = null;
        // Each item releases its own resources before the list is emptied. release must run at
        // most once, since items is null afterwards and getCount then reports 0.
        for (ThemeItem item : (List<ThemeItem>) this.items) {
            item.release();
        }

        this.items.clear();
        this.items = null;
    }

    @Override
    public final int getCount() {
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return ((List<ThemeItem>) items).get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Only a new row is inflated; recycled rows keep their views and have every field rebound
        // below.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.card_item_theme_backup, parent, false);
        }

        ThemeItem item = (ThemeItem) this.items.get(position);
        TextView title = vi.findViewById(R.id.tv_label);
        ImageView image = vi.findViewById(R.id.iv_image_sets);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = this.imageWidth;
        params.height = this.imageHeight;
        image.setLayoutParams(params);
        image.setOnClickListener(new ActionClickListener(position, this, 2, item));
        ImageView likeIcon = vi.findViewById(R.id.iv_like_icon);
        TextView likeText = vi.findViewById(R.id.tv_like_text);
        LinearLayout likeLayout = vi.findViewById(R.id.like_layout);

        try {
            // Without a preview URL, pending Glide loads for the recycled image are cleared so an
            // old preview cannot land in this row.
            if (item.previewUrl != null) {
                com.bumptech.glide.Glide.with(this.context).load(item.previewUrl)
                        .placeholder(new RoundIconDrawable(this.context))
                        .priority(this.lowPriority ? com.bumptech.glide.Priority.LOW : com.bumptech.glide.Priority.HIGH)
                        .into(image);
            } else {
                com.bumptech.glide.Glide.with(this.context).clear(image);
                image.setImageDrawable(new RoundIconDrawable(this.context));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            image.setImageDrawable(new RoundIconDrawable(this.context));
            e.printStackTrace();
        } catch (Exception e) {
            image.setImageDrawable(new RoundIconDrawable(this.context));
            e.printStackTrace();
        }

        title.setText(item.name);

        this.likeCount = ThemeHelper.getLikeNum(this.context, item.likeCount, item.name);
        this.liked = ThemeHelper.isLiked(this.context, item.name);
        // The stored count may be ahead of the item's count by at most one; anything else is reset
        // and saved. For example, with an item count of 10, a stored 11 is kept, while a stored 13
        // or 9 becomes 10.
        if (this.likeCount - item.likeCount > 1 || this.likeCount - item.likeCount < 0) {
            this.likeCount = item.likeCount;
            ThemeHelper.setLikeNum(this.context, this.likeCount, item.name);
        }

        likeText.setText(this.likeCount + "");
        // This is an assignment, not a comparison: the item takes the stored liked flag, and the
        // branch follows that value.
        if (item.liked = this.liked) {
            likeIcon.setImageResource(R.drawable.ic_full_heart_new);
        } else {
            likeIcon.setImageResource(R.drawable.ic_empty_heart_new);
        }

        likeLayout.setOnClickListener(new LikeClickListener(this, item, likeText, likeIcon));
        vi.setTag(item);
        return vi;
    }
}
