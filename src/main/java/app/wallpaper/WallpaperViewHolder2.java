/*
 * Caches the thumbnail, like count, favorite button and lock icon of the shared wallpaper item
 * layout used by type 2, 64 and 128 rows.
 */
package app.wallpaper;

import com.model.creative.launcher.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView likeCount;
    public final View favoriteButton;
    public final View lockIcon;

    public WallpaperViewHolder2(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.thumbIV);
        likeCount = itemView.findViewById(R.id.like_count);
        favoriteButton = itemView.findViewById(R.id.favorite_button);
        // lockIcon is the one view that WallpaperAdapter2 null-checks before use; the others are
        // used without a check.
        lockIcon = itemView.findViewById(R.id.lock_icon);
    }
}
