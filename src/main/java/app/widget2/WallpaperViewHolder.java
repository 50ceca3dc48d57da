/*
 * Looks up a card's image and overlay views once, when the holder is created, so binds reuse them;
 * either is null if the layout has no view with that id.
 */
package app.widget2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final View overlay;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        overlay = itemView.findViewById(R.id.overlay);
    }
}
