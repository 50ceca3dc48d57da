package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.welrovan.theme.store.progress.CircleProgressBar;
import com.welrovan.theme.store.view.SafeImageView;

public final class ProgressCardBinding extends ProgressItemBinding {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Views found by id fill slots 2 to 4. Slot 1 is not listed here, so mapBindings has to find
    // that view through its binding tag, and that is why content's tag is cleared in the
    // constructor.
    sparseIntArray.put(2131362883, 2);
    sViewsWithIds.put(2131363305, 3);
    sViewsWithIds.put(2131364212, 4);
  }
  
  public ProgressCardBinding(DataBindingComponent paramDataBindingComponent, View[] paramArrayOfView) {
    this(paramDataBindingComponent, paramArrayOfView, mapBindings(paramDataBindingComponent, paramArrayOfView, 5, null, sViewsWithIds));
  }
  
  private ProgressCardBinding(DataBindingComponent paramDataBindingComponent, View[] paramArrayOfView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramArrayOfView[0], (SafeImageView)paramArrayOfObject[2], (CircleProgressBar)paramArrayOfObject[3], (ConstraintLayout)paramArrayOfObject[1], (TextView)paramArrayOfObject[4]);
    ((CardView)paramArrayOfObject[0]).setTag(null);
    this.content.setTag(null);
    setRootTag(paramArrayOfView);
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
