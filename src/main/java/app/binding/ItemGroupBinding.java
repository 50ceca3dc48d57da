package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemGroupBinding extends ItemBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131364316, 1);
    sViewsWithIds.put(2131364309, 2);
    sViewsWithIds.put(2131362953, 3);
    sViewsWithIds.put(2131362951, 4);
    sViewsWithIds.put(2131363576, 5);
  }
  
  public ItemGroupBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    this(paramView, paramDataBindingComponent, mapBindings(paramDataBindingComponent, paramView, 6, null, sViewsWithIds));
  }
  
  private ItemGroupBinding(View paramView, DataBindingComponent paramDataBindingComponent, Object[] paramArrayOfObject) {
    // Slot order and the parent's parameter order differ, so any index changed here must still
    // match sViewsWithIds; a view of another type throws ClassCastException during construction.
    super(paramDataBindingComponent, paramView, (ImageView)paramArrayOfObject[4], (TextView)paramArrayOfObject[3], (RecyclerView)paramArrayOfObject[5], (TextView)paramArrayOfObject[2]);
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
