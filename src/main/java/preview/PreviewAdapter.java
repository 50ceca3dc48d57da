/*
 * Adapter for the wallpaper wall preview row. Every cell inflates the same data-binding layout.
 * onCreateViewHolder keeps the binding in the item view's tag, and onBindViewHolder reads it back
 * to show either a Glide-loaded wallpaper or the add icon, whose tap launches the activity's
 * image-only photo picker.
 */
package preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import binding.ImageBindingBase;

import com.bumptech.glide.Glide;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.creative.launcher.R;

/**
 * The wallpaper wall's picture row: one cell a chosen picture (the screen's wallpapers), then a
 * cell that picks more pictures from the gallery.
 */
public final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final WallpaperWallPreviewActivity activity;

    public PreviewAdapter(WallpaperWallPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the trailing add cell, so an empty wallpapers list still shows that one
        // cell.
        return activity.wallpapers.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.wallpaper_wall_preview_image_item, parent, false);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
        };
        holder.itemView.setTag(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageBindingBase binding = (ImageBindingBase) holder.itemView.getTag();
        if (position < activity.wallpapers.size()) {
            // A recycled holder may have been the add cell, so its icon is hidden here and its
            // click listener is cleared below.
            binding.imageView.setVisibility(View.GONE);
            Glide.with(activity).load(activity.wallpapers.get(position)).into(binding.shapeImage);
            holder.itemView.setOnClickListener(null);
        } else {
            // Clearing Glide's request first keeps a pending wallpaper load from landing in a
            // holder that is reused as the add cell.
            Glide.with(activity).clear(binding.shapeImage);
            binding.shapeImage.setImageDrawable(null);
            binding.imageView.setVisibility(View.VISIBLE);
            binding.imageView.setImageResource(R.drawable.sidebar_item_add);
            holder.itemView.setOnClickListener(v -> {
                // While the launcher is null, a tap on the add cell does nothing.
                if (activity.pickMediaLauncher != null) {
                    activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                }
            });
        }
    }
}
