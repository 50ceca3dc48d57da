/*
 * Maps one layout's views into slots at construction, keeps the TextView primeSubUnlockTheme, and
 * uses a one-bit dirty flag. invalidateAll sets that flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public final class ActivityPrimeSubSectionUnlockThemeBindingImpl extends ActivityPrimeSubSectionUnlockThemeBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Seven ids go to slots 1 to 7. Slot 7 becomes primeSubUnlockTheme.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364049, 1);
    sViewsWithIds.put(2131361913, 2);
    sViewsWithIds.put(2131363851, 3);
    sViewsWithIds.put(2131363852, 4);
    sViewsWithIds.put(2131363846, 5);
    sViewsWithIds.put(2131363844, 6);
    sViewsWithIds.put(2131363410, 7);
  }

  private long mDirtyFlags = -1L;

  public ActivityPrimeSubSectionUnlockThemeBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Eight slots: the root CardView at slot 0 and the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActivityPrimeSubSectionUnlockThemeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[7]
        );
    ((CardView) bindings[0]).setTag(null);
    setRootTag(root);
    // Called last, after the root tag is set, so the first rebind is queued for a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it here.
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
