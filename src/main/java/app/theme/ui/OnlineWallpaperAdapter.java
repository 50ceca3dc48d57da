/*
 * BaseAdapter for online wallpaper cards over a raw list of WallpaperItem2. Each row is reused
 * from convertView when one is given and labelled with the item's name, with its like row hidden.
 * Its preview is loaded by Glide over a fresh RoundIconDrawable placeholder, and the row is tagged
 * with the item. release() nulls the context and list, and getCount then returns zero.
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

import java.util.ArrayList;

import model.WallpaperItem2;
import ui.drawable.RoundIconDrawable;

/**
 * Grid of the online wallpapers of WallpaperOnLineView; each row's tag is its WallpaperItem2, which
 * the view's item click hands to WallpaperSetActivity.
 */
public final class OnlineWallpaperAdapter extends BaseAdapter {
    public Context context;
    public ArrayList items;

    public OnlineWallpaperAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    /** Drops the references; the adapter is not used afterwards. */
    public final void release() {
        context = null;
        items = null;
    }

    @Override
    public final int getCount() {
        // A null list reads as empty. The other methods assume it is still set.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.card_item_theme_backup, parent, false);
        WallpaperItem2 item = (WallpaperItem2) items.get(position);
        ImageView image = view.findViewById(R.id.iv_image_sets);
        ((TextView) view.findViewById(R.id.tv_label)).setText(item.name);
        view.findViewById(R.id.like_layout).setVisibility(View.GONE);
        // A new placeholder drawable is made for each bind rather than shared between rows.
        Glide.with(context).load(item.previewUrl).placeholder(new RoundIconDrawable(context)).into(image);
        // The tag is reset on every bind, so a recycled row always carries the item it now shows.
        view.setTag(item);
        return view;
    }
}
