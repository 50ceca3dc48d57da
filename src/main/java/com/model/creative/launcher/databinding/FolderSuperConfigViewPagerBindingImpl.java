/*
 * Binds a layout whose root is a ViewPager2. A 1-slot mapBindings array holds that root, which
 * becomes viewPager. Construction then clears its tag, links the binding to the root view and
 * calls invalidateAll, which sets the dirty bit and asks the base class to schedule a rebind.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

public final class FolderSuperConfigViewPagerBindingImpl extends FolderSuperConfigViewPagerBinding {
  private long mDirtyFlags = -1L;

  public FolderSuperConfigViewPagerBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FolderSuperConfigViewPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ViewPager2) bindings[0]
        );
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to evaluate, so running the bindings only clears the pending state.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
