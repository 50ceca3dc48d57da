package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a theme card (theme_latest_view_item): the rounded preview, its badge, the theme's
 * name, and the like button with its heart and count.
 */
public abstract class ThemeLatestViewItemBinding extends ViewDataBinding {
    public final ImageView preview;
    public final ImageView badge;
    public final LinearLayout favorite;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final TextView nameText;

    public ThemeLatestViewItemBinding(Object bindingComponent, View root, ImageView preview, ImageView badge,
            LinearLayout favorite, ImageView likeIcon, TextView likeCount, TextView nameText) {
        super(bindingComponent, root, 0);
        this.preview = preview;
        this.badge = badge;
        this.favorite = favorite;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.nameText = nameText;
    }
}
