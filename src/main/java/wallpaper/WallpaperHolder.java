package wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One picture's cell in the wallpaper wall's list (its removal is animated at its position). */
public final class WallpaperHolder extends RecyclerView.ViewHolder {

    public WallpaperHolder(View itemView) {
        super(itemView);
    }
}
