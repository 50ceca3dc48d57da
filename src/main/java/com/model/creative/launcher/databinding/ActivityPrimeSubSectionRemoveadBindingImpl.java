/*
 * Finds the views of one layout, keeps the TextView primeSubRemoveAd, and holds a single dirty
 * flag. The constructor maps the views and calls invalidateAll, which sets the flag and asks for a
 * rebind. executeBindings has nothing to evaluate and only clears the flag.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public final class ActivityPrimeSubSectionRemoveadBindingImpl extends ActivityPrimeSubSectionRemoveadBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Three ids map to slots 1 to 3. Slot 3 is handed to the parent as primeSubRemoveAd.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364049, 1);
    sViewsWithIds.put(2131363851, 2);
    sViewsWithIds.put(2131363408, 3);
  }

  private long mDirtyFlags = -1L;

  public ActivityPrimeSubSectionRemoveadBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Four slots: the root CardView in slot 0 plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityPrimeSubSectionRemoveadBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[3]
        );
    ((CardView) bindings[0]).setTag(null);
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
    // No observed fields exist here, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
