/*
 * Grid adapter for the saved wallpapers of a MineWallpaperView. Positions 0 and 1 are text divider
 * rows, and later positions show an image preview loaded with Glide from the item's file path. It
 * owns the two-column GridLayoutManager and a GridSpacingDecoration that reads spanCount and
 * spacing back from it. Each bound row gets click and long-click listeners carrying its type and
 * position. Deleting through the long-click path rebuilds view.items and calls
 * notifyDataSetChanged on this adapter.
 */
package app.theme.ui;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressItemBinding;
import com.welrovan.theme.store.MineWallpaperView;
import com.model.creative.launcher.R;

import java.io.File;

public final class MineWallpaperAdapter extends RecyclerView.Adapter {
    public final MineWallpaperView view;
    public final int spanCount;
    public final int spacing;
    public final GridLayoutManager layoutManager;
    public final GridSpacingDecoration itemDecoration;

    public MineWallpaperAdapter(MineWallpaperView view, Context context) {
        this.view = view;
        spanCount = 2;
        // getDimension returns pixels as a float, and the cast drops any fraction.
        spacing = (int) context.getResources().getDimension(R.dimen.theme_padding_10);
        layoutManager = new GridLayoutManager(context, spanCount);
        // spanCount and spacing are assigned before this line, and GridSpacingDecoration reads
        // them from the adapter each time it computes offsets.
        itemDecoration = new GridSpacingDecoration(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are the two divider rows (types 1 and 2). All later positions fall
        // through to the base class, which returns 0, the image-row type.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return view.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates the image preview through data binding. Types 1 and 2 share the divider
        // layout, whose title text is set at bind time.
        if (viewType == 0) {
            ProgressItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(view.activity), R.layout.layout_wp_preview_item,
                    parent, false);
            holder = new MineWallpaperHolder(binding);
        } else {
            View divider = LayoutInflater.from(view.activity).inflate(R.layout.theme_divider_text, parent, false);
            holder = new MineWallpaperHolder(divider);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        MineWallpaperHolder holder = (MineWallpaperHolder) vh;
        // Uses the pos argument, which stays valid during binding even while the item is being
        // changed.
        int position = pos;
        int type = holder.getItemViewType();
        if (type == 1) {
            holder.titleView.setText(R.string.wallpaper_downloaded);
        } else if (type == 2) {
            holder.titleView.setText(R.string.wallpaper_in_launcher);
        } else {
            ProgressItemBinding binding = holder.binding;
            binding.progress.setVisibility(View.GONE);
            // Items are offset by the two divider rows, so position 2 reads items.get(0).
            final WallpaperItem2 item = (WallpaperItem2) view.items.get(position - 2);
            String path = item.filePath;
            // With an empty path the image view is cleared, so a recycled row does not keep
            // another wallpaper's image.
            if (!TextUtils.isEmpty(path)) {
                Glide.with(view.activity)
                        .load(new File(path))
                        .placeholder(view.placeholder)
                        .into(binding.image);
            } else {
                Glide.with(view.activity).clear(binding.image);
            }
        }
        // New listeners are built on every bind, carrying the bind-time type and position.
        // WallpaperLongClickListener2 uses them to find the item to delete.
        holder.itemView.setOnClickListener(new WallpaperActionClickListener(this, type, position));
        holder.itemView.setOnLongClickListener(new WallpaperLongClickListener2(this, type, position));
    }
}
