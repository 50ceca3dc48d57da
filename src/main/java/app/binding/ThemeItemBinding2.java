package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a store card (wallpaper_feed_item_view): the picture, its prime badge, and the like
 * button with its heart and count.
 */
public abstract class ThemeItemBinding2 extends ViewDataBinding {
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final ImageView primeIcon;
    public final ImageView preview;
    public final LinearLayout likeButton;

    public ThemeItemBinding2(Object bindingComponent, View root, ImageView likeIcon, TextView likeCount,
            ImageView primeIcon, ImageView preview, LinearLayout likeButton) {
        super(bindingComponent, root, 0);
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.primeIcon = primeIcon;
        this.preview = preview;
        this.likeButton = likeButton;
    }
}
