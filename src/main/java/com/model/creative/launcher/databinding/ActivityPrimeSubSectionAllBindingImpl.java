/*
 * Maps the views of one layout into slots when it is built, and keeps the TextView primeSubAll
 * along with a one-bit dirty flag. The layout has no variables or expressions, so a rebind only
 * clears that flag. The constructor maps the view tree and then calls invalidateAll, which sets
 * the flag and schedules the first rebind. executeBindings later resets the flag to zero.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public final class ActivityPrimeSubSectionAllBindingImpl extends ActivityPrimeSubSectionAllBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Maps each view id to a slot in the bindings array. Slot 10 is the one passed up as
    // primeSubAll.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364049, 1);
    sViewsWithIds.put(2131361913, 2);
    sViewsWithIds.put(2131363851, 3);
    sViewsWithIds.put(2131363852, 4);
    sViewsWithIds.put(2131363846, 5);
    sViewsWithIds.put(2131363844, 6);
    sViewsWithIds.put(2131363855, 7);
    sViewsWithIds.put(2131363850, 8);
    sViewsWithIds.put(2131363845, 9);
    sViewsWithIds.put(2131363407, 10);
  }

  private long mDirtyFlags = -1L;

  public ActivityPrimeSubSectionAllBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills 11 slots: slot 0 holds the root, and slots 1 to 10 are placed by
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ActivityPrimeSubSectionAllBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[10]
        );
    ((CardView) bindings[0]).setTag(null);
    // Ties this binding to root so it can be fetched back from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
