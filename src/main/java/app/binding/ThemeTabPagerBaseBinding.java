package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;

/**
 * Shared base for a tabs-over-pager layout with one image. It uses ViewPager, not ViewPager2.
 */
public abstract class ThemeTabPagerBaseBinding extends ViewDataBinding {
  public final ImageView image;
  
  public final ViewPager pager;
  
  public final ThemeTab tabs;
  
  public ThemeTabPagerBaseBinding(Object paramObject, View paramView, ImageView paramImageView, ThemeTab paramThemeTab, ViewPager paramViewPager) {
    // The 0 means no observable fields are tracked.
    super(paramObject, paramView, 0);
    this.image = paramImageView;
    this.tabs = paramThemeTab;
    this.pager = paramViewPager;
  }
}
