/*
 * Binds the swipe-action section layout, whose root view is a RadioGroup. mapBindings gets a
 * 3-slot array and an id table for slots 1 and 2, and slot 0, the root, becomes actionGroup. The
 * binding keeps no data, so its whole lifecycle is to mark itself dirty, request a rebind and
 * clear the flag.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class FolderSuperConfigSectionSwipeActionBindingImpl extends FolderSuperConfigSectionSwipeActionBinding {
  // view id -> index in the mapped bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363978, 1);
    sViewsWithIds.put(2131362174, 2);
  }

  private long mDirtyFlags = -1L;

  public FolderSuperConfigSectionSwipeActionBindingImpl(
      @NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Slot 0 is the root, found by its tag; slots 1 and 2 are looked up by view id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FolderSuperConfigSectionSwipeActionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (RadioGroup) bindings[0]
        );
    // Clears the tag the root carried for mapBindings.
    this.actionGroup.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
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
