package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of a wallpaper's detail page (layout_wp_detail_fragment): its like heart and count, the
 * list of wallpapers below, and the wallpaper's name.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final RecyclerView recommendList;
    public final TextView wallpaperName;

    public ItemBaseBinding(Object bindingComponent, View root, ImageView likeIcon, TextView likeCount,
            RecyclerView recommendList, TextView wallpaperName) {
        super(bindingComponent, root, 0);
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.recommendList = recommendList;
        this.wallpaperName = wallpaperName;
    }
}
