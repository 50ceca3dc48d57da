package category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an image-and-title category row's picture and title views, looked up once so binding does
 * not search the view tree again.
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public WallpaperViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(2131362798);
        this.title = (TextView) view.findViewById(2131364112);
    }
}
