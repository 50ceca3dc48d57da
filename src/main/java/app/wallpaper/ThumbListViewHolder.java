/*
 * Holds the horizontal thumbnail strip and its tappable header for a type 4 row; the strip's
 * adapter is refilled on each bind by WallpaperAdapter2.
 */
package app.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.wallpaper.TopLikeRecyclerView;
import com.model.creative.launcher.R;

public final class ThumbListViewHolder extends RecyclerView.ViewHolder {
    public final TopLikeRecyclerView thumbList;
    public final View headerView;

    public ThumbListViewHolder(View itemView) {
        super(itemView);
        thumbList = itemView.findViewById(R.id.list);
        headerView = itemView.findViewById(R.id.header);
    }
}
