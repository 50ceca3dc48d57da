package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;

public abstract class ThemeTabHeaderBaseBinding extends ViewDataBinding {
  public final ImageView badge;
  
  public final ImageView icon;
  
  public final ViewPager pager;
  
  public final ThemeTab tabs;
  
  /**
   * The icon ImageView comes before the badge, and the component comes last, although it is
   * forwarded first to ViewDataBinding.
   */
  public ThemeTabHeaderBaseBinding(View paramView, ImageView paramImageView1, ImageView paramImageView2, ViewPager paramViewPager, ThemeTab paramThemeTab, Object paramObject) {
    super(paramObject, paramView, 0);
    this.tabs = paramThemeTab;
    this.icon = paramImageView1;
    this.badge = paramImageView2;
    this.pager = paramViewPager;
  }
}
