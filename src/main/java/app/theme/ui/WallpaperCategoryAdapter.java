/*
 * Parses the wallpaper config and keeps the first item seen for each category, with its index and
 * preview URL. An insertion step puts the categories in order of that index. categoryItems and
 * previews are parallel arrays, and onBindViewHolder relies on position i meaning the same
 * category in both. The list is built in the constructor and built again on attach if it is still
 * empty.
 */
package app.theme.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.WallpaperUtil2;

import com.bumptech.glide.Glide;
import com.model.creative.launcher.R;

import java.util.ArrayList;

import model.WallpaperItem2;

/**
 * The wallpaper categories tab: a two-column grid, one cell a category of the wallpaper config
 * (in the order of its index), showing the preview of the category's first wallpaper; a tap opens
 * the category page.
 */
public final class WallpaperCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public String[] categoryItems = new String[0];
    private final ArrayList<String> previews = new ArrayList<>();
    public final GridLayoutManager layoutManager;
    public final RecyclerView.ItemDecoration itemDecoration;

    public WallpaperCategoryAdapter(Context context) {
        this.context = context;
        this.layoutManager = new GridLayoutManager(context, 2);
        final int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
        this.itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(gap, gap, gap, gap);
            }
        };
        load();
    }

    private void load() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> order = new ArrayList<>();
        previews.clear();
        String config = WallpaperUtil2.readConfig();
        if (!TextUtils.isEmpty(config)) {
            for (WallpaperItem2 item : WallpaperUtil2.parseWallpapers(config)) {
                // Items with no category are skipped. Only the first item of a category counts, so
                // its index and preview stand for the whole category.
                if (item.category == null || names.contains(item.category)) continue;
                // Kept sorted by the config's category index.
                int at = 0;
                while (at < order.size() && order.get(at) <= item.index) at++;
                // The loop above stops after every stored index less than or equal to the new one,
                // so equal indexes keep their arrival order. Indexes 5, 2, 5 arriving in that
                // order end up as 2, 5, 5.
                names.add(at, item.category);
                order.add(at, item.index);
                previews.add(at, item.previewUrl);
            }
        }
        // An empty or missing config gives an empty array, which onAttachedToRecyclerView takes as
        // a cue to read the config again.
        categoryItems = names.toArray(new String[0]);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The config is read again only while no category has been found, so a config that appears
        // after construction still shows once the list is attached.
        if (categoryItems.length == 0) {
            load();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return categoryItems.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_wallpaper_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView thumb = holder.itemView.findViewById(R.id.wallpaper_thumb);
        TextView title = holder.itemView.findViewById(R.id.header_title);
        title.setText(categoryItems[position]);
        Glide.with(context).load(previews.get(position)).into(thumb);
        holder.itemView.setOnClickListener(new WallpaperCategoryClickListener(this, position));
    }
}
