/*
 * Wraps an inflated row view that needs no bound fields; WallpaperAdapter2 uses it for its fixed
 * entry tiles.
 */
package app.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
