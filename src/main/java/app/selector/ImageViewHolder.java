/*
 * Caches the four views of one grid item so binding does not repeat the findViewById lookups;
 * badgeView is the view the adapter hides or wires to cropping.
 */
package app.selector;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout container;
    /**
     * Target of the adapter's Glide thumbnail loads.
     */
    public final ImageView thumbnail;
    public final ImageView selectView;
    public final ImageView badgeView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        this.container = (FrameLayout) itemView.findViewById(R.id.fl_item_container);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_item_image);
        this.selectView = (ImageView) itemView.findViewById(R.id.iv_select);
        this.badgeView = (ImageView) itemView.findViewById(R.id.iv_editor);
    }
}
