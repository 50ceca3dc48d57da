/*
 * Concrete binding for the configuration main layout, whose root is a ConstraintLayout.
 * Construction maps the view tree into a 7-slot array, casts five of the slots into the superclass
 * fields and schedules a first rebind. Since the layout has no expressions, executeBindings only
 * clears the dirty flag that invalidateAll set.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class FolderSuperConfigMainLayoutBindingImpl extends FolderSuperConfigMainLayoutBinding {
  // view id -> index in the mapped bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363371, 1);
    sViewsWithIds.put(2131362243, 2);
    sViewsWithIds.put(2131362065, 3);
    sViewsWithIds.put(2131362121, 4);
    sViewsWithIds.put(2131363225, 5);
    sViewsWithIds.put(2131362985, 6);
  }

  /**
   * All bits are set at creation, so hasPendingBindings reports true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FolderSuperConfigMainLayoutBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Calls the inherited static mapBindings; slot 0 holds the root and slots 1 to 6 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FolderSuperConfigMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot mapping is cancel 4, configRv 2, loading 6, ok 5, preview 1; a layout change that
    // alters one of these view types breaks the cast here.
    super(bindingComponent, root
        , (TextView) bindings[4]
        , (RecyclerView) bindings[2]
        , (FrameLayout) bindings[6]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // The lock keeps this write ordered with the read in hasPendingBindings and the reset in
    // executeBindings.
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
