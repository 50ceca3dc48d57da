package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the wallpaper detail screen: the wallpapers to swipe through, a strip of previews and the pages below.
 */
public abstract class WallpaperDetailBinding extends ViewDataBinding {
    public final ViewPager2 wallpaperViewPager;
    public final RecyclerView headerRecyclerView;
    public final ViewPager2 bottomViewPager;

    public WallpaperDetailBinding(Object bindingComponent, View root, ViewPager2 wallpaperViewPager, RecyclerView headerRecyclerView, ViewPager2 bottomViewPager) {
        super(bindingComponent, root, 0);
        this.wallpaperViewPager = wallpaperViewPager;
        this.headerRecyclerView = headerRecyclerView;
        this.bottomViewPager = bottomViewPager;
    }
}
