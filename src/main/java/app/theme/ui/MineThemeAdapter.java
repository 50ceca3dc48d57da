/*
 * BaseAdapter for MineThemeTabView's theme grid, backed by the raw list and context it is given.
 * getView reuses convertView and puts a check mark before the name of the current theme. It also
 * hides the like row and loads the theme's preview or shows a RoundIconDrawable. release() clears
 * both fields, after which getCount reports zero.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.model.creative.launcher.R;
import com.welrovan.theme.store.MineThemeTabView;

import java.util.ArrayList;

import model.ThemeItem;
import ui.drawable.RoundIconDrawable;

/** Grid of the themes of MineThemeTabView: name, first preview, and the current one marked. */
public final class MineThemeAdapter extends BaseAdapter {
    public final MineThemeTabView view;
    public Context context;
    /**
     * Raw list whose entries getView casts to ThemeItem.
     */
    public ArrayList themes;

    public MineThemeAdapter(MineThemeTabView view, Context context, ArrayList themes) {
        this.view = view;
        this.context = context;
        this.themes = themes;
    }

    /** Drops the context and list; a new adapter is made for the next load. */
    public final void release() {
        context = null;
        themes = null;
    }

    @Override
    public final int getCount() {
        // A null list after release() gives zero rows. getItem and getView assume the list is
        // still set.
        return themes == null ? 0 : themes.size();
    }

    @Override
    public final Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.card_item_theme_backup, parent, false);
        ThemeItem item = (ThemeItem) themes.get(position);
        TextView label = row.findViewById(R.id.tv_label);
        label.setText(item.current ? "\u2713 " + item.name : item.name);
        row.findViewById(R.id.like_layout).setVisibility(View.GONE);
        ImageView image = row.findViewById(R.id.iv_image_sets);
        // With no preview URL, any pending load on the image is cleared first, so a reused row
        // cannot later receive another theme's picture.
        if (item.previewUrl != null) {
            Glide.with(context).load(item.previewUrl).placeholder(new RoundIconDrawable(context)).into(image);
        } else {
            Glide.with(context).clear(image);
            image.setImageDrawable(new RoundIconDrawable(context));
        }
        // The row's tag is reset to its ThemeItem on every bind.
        row.setTag(item);
        return row;
    }
}
