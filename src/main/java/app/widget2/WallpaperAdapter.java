/*
 * Binds the widget's WallpaperItem list to cards inflated from os_wallpaper_item. Each bind
 * resizes the card to the widget's item size, shows the overlay only on the last item, loads the
 * thumbnail URL through Glide into the image view, and sets a click listener built from this
 * adapter, the holder and the item.
 */
package app.widget2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.click.SidebarClickListener;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.creative.launcher.R;
import com.model.creative.widget.ParallaxWallpaperDisplayWidgetView;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final ParallaxWallpaperDisplayWidgetView widget;
    public WallpaperAdapter(ParallaxWallpaperDisplayWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public final int getItemCount() {
        return widget.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaper = (WallpaperViewHolder) holder;
        // Edits the existing params in place, so the size is reapplied on every bind, including
        // for recycled cards.
        ViewGroup.LayoutParams imgLp = wallpaper.itemView.getLayoutParams();
        imgLp.width = widget.itemWidth;
        imgLp.height = widget.itemHeight;
        // Must be set on every bind because recycled cards may still carry the overlay from the
        // last position.
        wallpaper.overlay.setVisibility(position == this.widget.items.size() - 1 ? View.VISIBLE : View.GONE);
        com.bumptech.glide.Glide.with(this.widget.getContext()).asBitmap().load(((WallpaperItem) this.widget.items.get(position)).thumbUrl).into(wallpaper.image);
        // A new listener replaces the old one, so a recycled card never keeps the previous item.
        wallpaper.itemView.setOnClickListener(new SidebarClickListener(this, wallpaper, (WallpaperItem) this.widget.items.get(position)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = this.widget.inflater.inflate(R.layout.os_wallpaper_item, parent, false);
        return new WallpaperViewHolder(view);
    }

}
