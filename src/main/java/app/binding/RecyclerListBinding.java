package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding extends RecyclerBaseBinding {
  public long mDirtyFlags = -1L;
  
  public RecyclerListBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    // With one slot and a null id map, slot 0 can only be the root itself, and it must be a
    // RecyclerView or the cast throws.
    super(paramDataBindingComponent, paramView, (RecyclerView)mapBindings(paramDataBindingComponent, paramView, 1, null, null)[0]);
    this.recycler.setTag(null);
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
