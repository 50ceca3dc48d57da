/*
 * Holds the text view for a type 8 section header; WallpaperAdapter2 fills it from either a string
 * resource id or a literal title.
 */
package app.wallpaper;

import com.model.creative.launcher.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
    }
}
