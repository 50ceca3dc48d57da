/*
 * Binds a layout whose only view is a TabLayout root. mapBindings fills a single slot with that
 * root, and the constructor stores it as tabLayout, clears its tag, attaches the binding to it and
 * marks itself dirty. No variables exist, so executeBindings only resets the flag that
 * hasPendingBindings reads.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;

public final class FolderSuperConfigTabLayoutBindingImpl extends FolderSuperConfigTabLayoutBinding {
  /**
   * -1 sets every bit, so a new binding reports pending work before invalidateAll narrows the flag
   * to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FolderSuperConfigTabLayoutBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FolderSuperConfigTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TabLayout) bindings[0]
        );
    this.tabLayout.setTag(null);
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

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
