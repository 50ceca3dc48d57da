/*
 * Binding for a screen whose root ConstraintLayout holds a close ImageView and four nested
 * bindings, one for each included sub-section layout. Callers reach each sub-section's TextView
 * through its child binding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrimeSubSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout llMainContent;

  /**
   * This is a nested binding, not a view; its own TextView is reached through it.
   */
  @NonNull
  public final ActivityPrimeSubSectionAllBinding primeSubAll;

  @NonNull
  public final ActivityPrimeSubSectionRemoveadBinding primeSubRemoveAd;

  @NonNull
  public final ActivityPrimeSubSectionUnlockFeatureBinding primeSubUnlockFeature;

  @NonNull
  public final ActivityPrimeSubSectionUnlockThemeBinding primeSubUnlockTheme;

  public ActivityPrimeSubSectionBinding(Object _bindingComponent, View _root, ImageView close,
      ConstraintLayout llMainContent, ActivityPrimeSubSectionAllBinding primeSubAll,
      ActivityPrimeSubSectionRemoveadBinding primeSubRemoveAd,
      ActivityPrimeSubSectionUnlockFeatureBinding primeSubUnlockFeature,
      ActivityPrimeSubSectionUnlockThemeBinding primeSubUnlockTheme) {
    // Four observed fields, one per nested binding. The implementation's onFieldChange numbers
    // them 0 to 3 when it sets dirty bits.
    super(_bindingComponent, _root, 4);
    this.close = close;
    this.llMainContent = llMainContent;
    this.primeSubAll = primeSubAll;
    this.primeSubRemoveAd = primeSubRemoveAd;
    this.primeSubUnlockFeature = primeSubUnlockFeature;
    this.primeSubUnlockTheme = primeSubUnlockTheme;
  }
}
