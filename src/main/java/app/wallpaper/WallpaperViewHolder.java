/*
 * Looks up a wallpaper cell's thumbnail, badge and overlay views once, so WallpaperAdapter's bind
 * can set them directly. The overlay may be missing, which bind checks for.
 */
package app.wallpaper;

import com.model.creative.launcher.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView preview;
    public final ImageView badge;
    public final View overlay;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        this.preview = itemView.findViewById(R.id.iv_thumb);
        this.badge = itemView.findViewById(R.id.iv_badge);
        this.overlay = itemView.findViewById(R.id.overlay);
    }
}
