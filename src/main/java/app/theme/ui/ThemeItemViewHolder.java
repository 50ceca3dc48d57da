/*
 * Holds the rounded wallpaper image of a card inflated by ThemeGridAdapter, found once per holder
 * so each bind skips the lookup.
 */
package app.theme.ui;

import com.model.creative.launcher.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.RoundImageView;

public final class ThemeItemViewHolder extends RecyclerView.ViewHolder {
    public final RoundImageView image;

    public ThemeItemViewHolder(View itemView) {
        super(itemView);
        this.image = itemView.findViewById(R.id.iv_wallpaper_card);
        ImageView imageView = itemView.findViewById(R.id.iv_img_tag);
    }
}
