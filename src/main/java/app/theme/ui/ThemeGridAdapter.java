/*
 * RecyclerView adapter that shows WallpaperItem2 entries as square image cards in a grid. The
 * constructor reads the column count and spacing from resources, builds a matching
 * GridLayoutManager and spacing decoration, and computes one cell size from the screen's shorter
 * side. Each bind sizes the card, loads its image with Glide, and wires the card to open the
 * wallpaper detail through SwitchClickListener kind 0.
 */
package app.theme.ui;

import com.bumptech.glide.Glide;

import com.model.creative.launcher.R;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import ui.drawable.RoundIconDrawable;
import model.WallpaperItem2;

public final class ThemeGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public final int itemSize;
    public final FixedGridSpacingDecoration spacing;
    public final GridLayoutManager layoutManager;
    public List items;
    public LayoutInflater inflater;

    public ThemeGridAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;

        int cols = context.getResources().getInteger(R.integer.theme_grid_columns);
        this.layoutManager = new GridLayoutManager(context, cols);
        this.inflater = LayoutInflater.from(context);
        int spacing = (int) context.getResources().getDimension(R.dimen.grid_item_spacing);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenW = displayMetrics.widthPixels;
        int screenH = displayMetrics.heightPixels;
        // Using the shorter side keeps cells the same size in portrait and landscape. For example,
        // a 1080×1920 screen with spacing 16 and 3 columns gives (1080 - 48) / 3 = 344 px.
        this.itemSize = (Math.min(screenW, screenH) - spacing * 3) / cols;
        // The decoration receives the full spacing and half of it, so 16 gives 8.
        this.spacing = new FixedGridSpacingDecoration(cols, spacing, spacing >> 1);
    }

    @Override
    public final int getItemCount() {
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_item_wallpaper2, parent, false);
        return new ThemeItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeItemViewHolder itemHolder = (ThemeItemViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = itemHolder.itemView.getLayoutParams();
        if (layoutParams != null) {
            // Width and height both take itemSize, so each card is square; a view without layout
            // params keeps its inflated size.
            layoutParams.width = layoutParams.height = itemSize;
        }

        WallpaperItem2 item = (WallpaperItem2) items.get(position);
        RoundImageView rImage = itemHolder.image;
        com.bumptech.glide.Glide.with(context).load(item.url)
                .placeholder(new RoundIconDrawable(rImage)).into(rImage);
        // The item is stored as the view's tag and is also held by the click listener.
        itemHolder.itemView.setTag(item);
        itemHolder.itemView.setOnClickListener(new SwitchClickListener(0, this, item));
    }
}
