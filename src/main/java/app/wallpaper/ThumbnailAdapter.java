/*
 * Shows the thumbnails inside one strip row and opens the preview for a tapped one.
 * WallpaperAdapter2 writes up to five items into the items list and calls notifyDataSetChanged.
 * Each bound cell stores its position as a tag and uses this adapter as its click listener, so
 * onClick maps the tapped view back to its item.
 */
package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.R;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

import ui.drawable.RoundIconDrawable;

public final class ThumbnailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final ArrayList items;
    public final Context context;
    public final RequestOptions imageOptions;

    public ThumbnailAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
        imageOptions = new RequestOptions().placeholder(new RoundIconDrawable(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position tag is what onClick reads back; rebinding refreshes it when a recycled view
        // moves to another position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (holder instanceof ThumbnailViewHolder) {
            ThumbnailViewHolder _holder = (ThumbnailViewHolder) holder;
            WallpaperItem item = (WallpaperItem) items.get(position);
            Glide.with(context)
                    .asBitmap()
                    .load(item.thumbUrl)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .placeholder(new RoundIconDrawable(_holder.preview))
                    .apply(imageOptions)
                    .into(_holder.preview);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated without a parent, so the root's layout parameters from XML are not
        // applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item, null);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            WallpaperItem wallpaperItem = (WallpaperItem) items.get(((Integer) tag));
            // Only item types 0 through 5 and 7 open the preview; any other type, such as 6, shows
            // a toast and stops.
            if (wallpaperItem.type != 0 && wallpaperItem.type != 1
                    && wallpaperItem.type != 4
                    && wallpaperItem.type != 2
                    && wallpaperItem.type != 3
                    && wallpaperItem.type != 5
                    && wallpaperItem.type != 7) {
                Toast.makeText(context, "Please download the latest version", Toast.LENGTH_LONG).show();
                return;
            }
            PreviewActivity.start(context, wallpaperItem, false);
        }
    }
}
