/*
 * Binds the analog clock layout. mapBindings fills a 3-slot array: slot 0 is the ConstraintLayout
 * root, and slots 1 and 2 come from sViewsWithIds. No variables or expressions exist, so after
 * construction the binding only tracks a dirty flag.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class LibClockWidgetLayoutBindingImpl extends LibClockWidgetLayoutBinding {
  // view id -> index in the mapped bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361922, 1);
    sViewsWithIds.put(2131361921, 2);
  }

  private long mDirtyFlags = -1L;

  public LibClockWidgetLayoutBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LibClockWidgetLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order is crossed: slot 2 becomes analogClock and slot 1 becomes analogClockDail,
    // following the id table rather than the field order.
    super(bindingComponent, root
        , (AnalogClock) bindings[2]
        , (AnalogClock) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // The root is also a public field, so its tag is cleared through analogClockRoot.
    this.analogClockRoot.setTag(null);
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
