package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarRecyclerBinding extends RecyclerFrameBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131364147, 1);
    sViewsWithIds.put(2131364146, 2);
    sViewsWithIds.put(2131363324, 3);
  }
  
  public ToolbarRecyclerBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    this(paramView, paramDataBindingComponent, mapBindings(paramDataBindingComponent, paramView, 4, null, sViewsWithIds));
  }
  
  private ToolbarRecyclerBinding(View paramView, DataBindingComponent paramDataBindingComponent, Object[] paramArrayOfObject) {
    // Slot 0, the root, is the container and slot 1 is the frame; slot 3 is the recycler, reached
    // by its id through sViewsWithIds.
    super(paramDataBindingComponent, paramView, (RecyclerView)paramArrayOfObject[3], (LinearLayout)paramArrayOfObject[0], (FrameLayout)paramArrayOfObject[1]);
    this.container.setTag(null);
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
