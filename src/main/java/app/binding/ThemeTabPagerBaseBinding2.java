package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;

public abstract class ThemeTabPagerBaseBinding2 extends ViewDataBinding {
  public final ImageView badge;
  
  public final ImageView image;
  
  public final ViewPager pager;
  
  public final ThemeTab tabs;
  
  /**
   * The first ImageView becomes image and the second becomes badge; the component is taken last
   * and forwarded first to ViewDataBinding.
   */
  public ThemeTabPagerBaseBinding2(View paramView, ImageView paramImageView1, ImageView paramImageView2, ViewPager paramViewPager, ThemeTab paramThemeTab, Object paramObject) {
    super(paramObject, paramView, 0);
    this.tabs = paramThemeTab;
    this.pager = paramViewPager;
    this.image = paramImageView1;
    this.badge = paramImageView2;
  }
}
