/*
 * BaseAdapter that draws one card per path in WallpaperLocalView.wallpaperFiles, reading that list
 * on each call. Rows are reused through convertView. Each row shows the file name without .png,
 * hides the like row, and has its image loaded by Glide with the view's placeholder.
 */
package app.theme.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.model.creative.launcher.R;
import com.welrovan.theme.store.WallpaperLocalView;

import java.io.File;

/** Grid of the saved wallpaper thumbnails (paths in WallpaperLocalView.wallpaperFiles). */
public final class LocalWallpaperAdapter extends BaseAdapter {
    public final WallpaperLocalView view;

    public LocalWallpaperAdapter(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid shows no rows. getItem and getView assume the
        // list is set.
        return view.wallpaperFiles == null ? 0 : view.wallpaperFiles.size();
    }

    @Override
    public final Object getItem(int position) {
        return view.wallpaperFiles.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(view.activity).inflate(R.layout.card_item_theme_backup, parent, false);
        File file = new File((String) view.wallpaperFiles.get(position));
        ((TextView) row.findViewById(R.id.tv_label)).setText(file.getName().replace(".png", ""));
        row.findViewById(R.id.like_layout).setVisibility(View.GONE);
        ImageView image = row.findViewById(R.id.iv_image_sets);
        // Loading into a reused ImageView replaces that view's earlier request.
        Glide.with(view.activity).load(file).placeholder(view.placeholder).into(image);
        return row;
    }
}
