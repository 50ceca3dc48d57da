/*
 * Caches the container, title and image views of a card item, so binding does not search the
 * layout each time.
 */
package app.gallery2;

import com.model.creative.launcher.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final RelativeLayout container;
    public final TextView title;

    public ItemViewHolder(View view) {
        super(view);
        // The lookups happen once per holder; an id missing from the layout leaves its field null.
        container = (RelativeLayout) view.findViewById(R.id.main_container);
        title = (TextView) view.findViewById(R.id.item_title);
        image = (ImageView) view.findViewById(R.id.item_image);
    }
}
