/*
 * Binding giving direct access to one TextView of its layout, primeSubUnlockFeature. Passing zero
 * to the base class declares that no fields are observed.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrimeSubSectionUnlockFeatureBinding extends ViewDataBinding {
  @NonNull
  public final TextView primeSubUnlockFeature;

  public ActivityPrimeSubSectionUnlockFeatureBinding(Object _bindingComponent, View _root,
      TextView primeSubUnlockFeature) {
    super(_bindingComponent, _root, 0);
    this.primeSubUnlockFeature = primeSubUnlockFeature;
  }
}
