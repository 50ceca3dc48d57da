/*
 * Maps the root, a LinearLayout container, the close icon and four child bindings into slots, then
 * registers the children and keeps a bit mask of pending work. A change in a child sets that
 * child's own bit through onFieldChange. invalidateAll sets a separate bit and passes the call on
 * to every child. executeBindings clears the mask and then runs each child's pending bindings.
 * hasPendingBindings is true while this mask or any child still has work.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityPrimeSubSectionBindingImpl extends ActivityPrimeSubSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Seven slots in total. The four includes sit inside the container in slot 1 and are stored in
    // slots 2 to 5 in the order of the names, so slot 2 becomes primeSubAll and slot 5 becomes
    // primeSubUnlockTheme.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"activity_prime_sub_section_all", "activity_prime_sub_section_removead", "activity_prime_sub_section_unlock_feature", "activity_prime_sub_section_unlock_theme"},
            new int[] {2, 3, 4, 5},
            new int[] {2131558447,
                2131558448,
                2131558449,
                2131558450});
    sViewsWithIds = new SparseIntArray();
    // Only one view is found by id: the one in slot 6, which is cast to ImageView as close.
    sViewsWithIds.put(2131362210, 6);
  }

  private long mDirtyFlags = -1L;

  public ActivityPrimeSubSectionBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the slot array from the root using both the include table and the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityPrimeSubSectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (ActivityPrimeSubSectionAllBinding) bindings[2]
        , (ActivityPrimeSubSectionRemoveadBinding) bindings[3]
        , (ActivityPrimeSubSectionUnlockFeatureBinding) bindings[4]
        , (ActivityPrimeSubSectionUnlockThemeBinding) bindings[5]
        );
    this.llMainContent.setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Registers each child as contained in this binding before the first rebind is requested
    // below.
    setContainedBinding(this.primeSubAll);
    setContainedBinding(this.primeSubRemoveAd);
    setContainedBinding(this.primeSubUnlockFeature);
    setContainedBinding(this.primeSubUnlockTheme);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the bit above the four child bits 0x1 to 0x8, and it marks a full invalidation.
        mDirtyFlags = 0x10L;
    }
    // Each child is invalidated too, so a full refresh reaches every sub-section.
    primeSubAll.invalidateAll();
    primeSubRemoveAd.invalidateAll();
    primeSubUnlockFeature.invalidateAll();
    primeSubUnlockTheme.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Children are checked in turn, and the first one with pending work ends the check early.
    if (primeSubAll.hasPendingBindings()) {
      return true;
    }
    if (primeSubRemoveAd.hasPendingBindings()) {
      return true;
    }
    if (primeSubUnlockFeature.hasPendingBindings()) {
      return true;
    }
    if (primeSubUnlockTheme.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner down so every child follows the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    primeSubAll.setLifecycleOwner(lifecycleOwner);
    primeSubRemoveAd.setLifecycleOwner(lifecycleOwner);
    primeSubUnlockFeature.setLifecycleOwner(lifecycleOwner);
    primeSubUnlockTheme.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId follows the base's field count of four: 0 primeSubRemoveAd, 1
    // primeSubUnlockFeature, 2 primeSubAll, 3 primeSubUnlockTheme. Each is routed to a handler
    // that owns one dirty bit.
    switch (localFieldId) {
      case 0 :
        return onChangePrimeSubRemoveAd((ActivityPrimeSubSectionRemoveadBinding) object, fieldId);
      case 1 :
        return onChangePrimeSubUnlockFeature((ActivityPrimeSubSectionUnlockFeatureBinding) object, fieldId);
      case 2 :
        return onChangePrimeSubAll((ActivityPrimeSubSectionAllBinding) object, fieldId);
      case 3 :
        return onChangePrimeSubUnlockTheme((ActivityPrimeSubSectionUnlockThemeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePrimeSubRemoveAd(ActivityPrimeSubSectionRemoveadBinding PrimeSubRemoveAd, int fieldId) {
    // Only fieldId 0 sets bit 0x1; any other id returns false and leaves the mask as it is.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePrimeSubUnlockFeature(ActivityPrimeSubSectionUnlockFeatureBinding PrimeSubUnlockFeature, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePrimeSubAll(ActivityPrimeSubSectionAllBinding PrimeSubAll, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePrimeSubUnlockTheme(ActivityPrimeSubSectionUnlockThemeBinding PrimeSubUnlockTheme, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The mask is cleared first, then each child flushes its own pending bindings.
    executeBindingsOn(primeSubAll);
    executeBindingsOn(primeSubRemoveAd);
    executeBindingsOn(primeSubUnlockFeature);
    executeBindingsOn(primeSubUnlockTheme);
  }
}
