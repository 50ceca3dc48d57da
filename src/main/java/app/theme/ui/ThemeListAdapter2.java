/*
 * Binds a grid of ThemeItem cards, followed by one extra trailing cell. A theme cell loads its
 * preview through Glide with a round placeholder, shows the name and prime tag, and wires the
 * heart to ThemeFavoriteListener. The trailing cell shows a fixed image that opens
 * NavClickListener. The count and favorite fields hold scratch values that both getView and
 * ThemeFavoriteListener overwrite. release drops the activity, the inflater and the themes when
 * the grid is torn down.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.drawable.RoundIconDrawable;
import app.store.listener.ActionClickListener2;
import app.store.listener.NavClickListener;
import model.ThemeItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.theme.ThemeHelper;
import com.model.creative.launcher.R;

import java.util.List;

public final class ThemeListAdapter2 extends BaseAdapter {
    public Activity activity;
    /**
     * The column count comes from an integer resource and is used only to choose the trailing
     * cell's placeholder visibility.
     */
    public final int columns;
    /**
     * count and favorite hold values for whichever row was bound or clicked last, not for any one
     * row.
     */
    public int count;
    public Boolean favorite;
    /**
     * Chooses LOW or HIGH Glide priority for preview loads.
     */
    public boolean lowResMode;
    public List themes;
    public LayoutInflater inflater;

    public ThemeListAdapter2(Context context, List list) {
        this.lowResMode = false;
        this.activity = (Activity) context;
        this.themes = list;
        this.columns = this.activity.getResources().getInteger(2131427487);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * After release, getCount returns 0. getView must not run again, because the activity and the
     * inflater are now null.
     */
    public final void release() {
        this.activity = null;
        this.inflater = null;
        for (ThemeItem item : (List<ThemeItem>) this.themes) {
            item.release();
        }
        // The list passed to the constructor is stored as is, so clearing it here also empties the
        // caller's list.
        this.themes.clear();
        this.themes = null;
    }

    @Override
    public final int getCount() {
        List list = this.themes;
        if (list != null) {
            // one extra cell after the themes
            return list.size() + 1;
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        // Only valid below themes.size(); the trailing cell has no item.
        return (ThemeItem) this.themes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so each branch below resets the state that the other branch may have
        // left behind.
        if (convertView == null) {
            convertView = this.inflater.inflate(2131559078, parent, false);
        }
        LinearLayout placeholder = convertView.findViewById(R.id.placeholder);
        TextView cardName = convertView.findViewById(R.id.card_name);
        ImageView card_favorite = convertView.findViewById(R.id.card_favorite);
        TextView card_favorite_count = convertView.findViewById(R.id.card_favorite_count);
        LinearLayout card_favorite_layout = convertView.findViewById(R.id.card_favorite_layout);
        ImageView imageView = convertView.findViewById(2131362810);
        ImageView imageView2 = convertView.findViewById(R.id.prime_tag_b);

        // In the trailing cell, the placeholder becomes INVISIBLE when the cell does not start a
        // row and GONE when it does. With 2 columns, 5 themes put the cell at odd position 5,
        // giving INVISIBLE, while 4 themes give GONE. Column counts other than 2 or 3 leave the
        // recycled visibility unchanged.
        if (position == this.themes.size()) {
            if (this.columns == 2) {
                if (position % 2 != 0) {
                    placeholder.setVisibility(View.INVISIBLE);
                } else {
                    placeholder.setVisibility(View.GONE);
                }
            } else if (this.columns == 3) {
                if (position % 3 != 0) {
                    placeholder.setVisibility(View.INVISIBLE);
                } else {
                    placeholder.setVisibility(View.GONE);
                }
            }
            Glide.with(this.activity).load(Integer.valueOf(2131233332)).into(imageView);
            imageView.setOnClickListener(new NavClickListener(this, 5));
        } else if (position < this.themes.size()) {
            // Restores the placeholder, which the trailing branch may have hidden on this recycled
            // view.
            placeholder.setVisibility(View.VISIBLE);
            ThemeItem theme_item = (ThemeItem) this.themes.get(position);
            // The prime tag view is optional in the layout.
            if (imageView2 != null) {
                if (theme_item.prime) {
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    imageView2.setVisibility(View.GONE);
                }
            }

            imageView.setOnClickListener(new ActionClickListener2(4, this, theme_item));
            try {
                if (theme_item.previewUrl != null) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(theme_item.previewUrl).placeholder(new RoundIconDrawable(this.activity))).priority(this.lowResMode ? Priority.LOW : Priority.HIGH)).into(imageView);
                } else {
                    // Clearing cancels any Glide request still running for a recycled view, so it
                    // cannot later overwrite the placeholder.
                    Glide.with(this.activity).clear(imageView);
                    imageView.setImageDrawable(new RoundIconDrawable(this.activity));
                }
            } catch (OutOfMemoryError unused) {
                // An OutOfMemoryError while loading falls back to the round placeholder, as any
                // other exception does.
                System.gc();
                imageView.setImageDrawable(new RoundIconDrawable(imageView.getContext()));
            } catch (Exception unused) {
                imageView.setImageDrawable(new RoundIconDrawable(imageView.getContext()));
            }

            cardName.setText(theme_item.name);
            this.count = ThemeHelper.getLikeNum(this.activity, theme_item.likeCount, theme_item.name);
            this.favorite = ThemeHelper.isLiked(this.activity, theme_item.name);
            // reset the stored count when it drifted from the item's count
            int cnt_diff = this.count - theme_item.likeCount;
            // Keeps the stored count within one above the item's count. With likeCount 10, a
            // stored 11 is kept, while a stored 12 or 9 is reset to 10 and saved.
            if (cnt_diff > 1 || cnt_diff < 0) {
                this.count = theme_item.likeCount;
                ThemeHelper.setLikeNum(this.activity, theme_item.likeCount, theme_item.name);
            }
            card_favorite_count.setText("" + this.count);
            // The item's liked flag is synced from the stored state on every bind.
            theme_item.liked = this.favorite;
            card_favorite.setSelected(this.favorite);
            card_favorite_layout.setOnClickListener(new ThemeFavoriteListener(this, theme_item, card_favorite_count, card_favorite));
            convertView.setTag(theme_item);
        }
        return convertView;
    }
}
