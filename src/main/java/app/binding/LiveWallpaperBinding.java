package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.ThemeTab;

public final class LiveWallpaperBinding extends ThemeTabPagerBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131363994, 1);
    sViewsWithIds.put(2131363884, 2);
    sViewsWithIds.put(2131364275, 3);
  }
  
  public LiveWallpaperBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    this(paramView, paramDataBindingComponent, mapBindings(paramDataBindingComponent, paramView, 4, null, sViewsWithIds));
  }
  
  private LiveWallpaperBinding(View paramView, DataBindingComponent paramDataBindingComponent, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, (ImageView)paramArrayOfObject[2], (ThemeTab)paramArrayOfObject[1], (ViewPager)paramArrayOfObject[3]);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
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
      // The value 2 marks pending work; hasPendingBindings only tests for nonzero, so any nonzero
      // value reports a pending rebind.
      this.mDirtyFlags = 2L;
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
    // Only id 2 returns true. Any other id returns false, which tells the caller this binding has
    // no such variable. A non-null value that is not a LiveWallpaperActivity throws
    // ClassCastException at the cast below.
    switch (paramInt) {
      default:
        bool = false;
        return bool;
      case 2:
        break;
    } 
    LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity)paramObject;
    return bool;
  }
}
