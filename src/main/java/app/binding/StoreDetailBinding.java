package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class StoreDetailBinding extends StoreBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  public final FrameLayout root;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362985, 1);
    sViewsWithIds.put(2131364290, 2);
    sViewsWithIds.put(2131362246, 3);
    sViewsWithIds.put(2131362023, 4);
    sViewsWithIds.put(2131362432, 5);
    sViewsWithIds.put(2131362064, 6);
    sViewsWithIds.put(2131364085, 7);
    sViewsWithIds.put(2131364081, 8);
    sViewsWithIds.put(2131362778, 9);
    sViewsWithIds.put(2131364083, 10);
    sViewsWithIds.put(2131362241, 11);
    sViewsWithIds.put(2131362000, 12);
    sViewsWithIds.put(2131362242, 13);
  }
  
  public StoreDetailBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    // The slot count of 14 is one more than 13, the highest slot index in sViewsWithIds; a smaller
    // count would leave no room for the view mapped to that slot.
    this(paramView, paramDataBindingComponent, mapBindings(paramDataBindingComponent, paramView, 14, null, sViewsWithIds));
  }
  
  private StoreDetailBinding(View paramView, DataBindingComponent paramDataBindingComponent, Object[] paramArrayOfObject) {
    // Arguments follow the parent's parameter order, not slot order: the first argument is slot 12
    // and the second is slot 4. Each cast must match the type of the view at that slot, or
    // construction throws ClassCastException.
    super(paramDataBindingComponent, paramView, (TextView)paramArrayOfObject[12], (ImageView)paramArrayOfObject[4], (TextView)paramArrayOfObject[11], (FrameLayout)paramArrayOfObject[13], (ConstraintLayout)paramArrayOfObject[3], (RecyclerView)paramArrayOfObject[5], (ImageView)paramArrayOfObject[9], (View)paramArrayOfObject[1], (TextView)paramArrayOfObject[10], (TextView)paramArrayOfObject[7], (ImageView)paramArrayOfObject[2]);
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
