package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;

public final class ThemeTabPagerBinding extends ThemeTabPagerBaseBinding2 {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  public final FrameLayout root;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362826, 1);
    sViewsWithIds.put(2131364315, 2);
    sViewsWithIds.put(2131364317, 3);
    sViewsWithIds.put(2131364273, 4);
    sViewsWithIds.put(2131364291, 5);
  }
  
  public ThemeTabPagerBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    this(paramView, paramDataBindingComponent, mapBindings(paramDataBindingComponent, paramView, 6, null, sViewsWithIds));
  }
  
  private ThemeTabPagerBinding(View paramView, DataBindingComponent paramDataBindingComponent, Object[] paramArrayOfObject) {
    // Slot 5 becomes image and slot 2 becomes badge. Both are ImageView, so swapping the indices
    // would still compile and run but would swap the two fields.
    super(paramView, (ImageView)paramArrayOfObject[5], (ImageView)paramArrayOfObject[2], (ViewPager)paramArrayOfObject[4], (ThemeTab)paramArrayOfObject[1], paramDataBindingComponent);
    this.root = (FrameLayout)paramArrayOfObject[0];
    this.root.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
      return true;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    return bool;
  }
}
