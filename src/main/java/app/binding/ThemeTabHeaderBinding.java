package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;

public final class ThemeTabHeaderBinding extends ThemeTabHeaderBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362826, 1);
    sViewsWithIds.put(2131364100, 2);
    sViewsWithIds.put(2131364096, 3);
    sViewsWithIds.put(2131364273, 4);
  }
  
  public ThemeTabHeaderBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    this(paramView, paramDataBindingComponent, mapBindings(paramDataBindingComponent, paramView, 5, null, sViewsWithIds));
  }
  
  private ThemeTabHeaderBinding(View paramView, DataBindingComponent paramDataBindingComponent, Object[] paramArrayOfObject) {
    // Slot 3 becomes icon and slot 2 becomes badge, because the parent takes icon first. Both are
    // ImageView, so swapping the indices raises no error and silently swaps the two fields.
    super(paramView, (ImageView)paramArrayOfObject[3], (ImageView)paramArrayOfObject[2], (ViewPager)paramArrayOfObject[4], (ThemeTab)paramArrayOfObject[1], paramDataBindingComponent);
    ((LinearLayout)paramArrayOfObject[0]).setTag(null);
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
