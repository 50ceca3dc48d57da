/*
 * Binding holding one TextView from its layout, primeSubUnlockTheme. It passes zero to the base
 * class because it observes no fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrimeSubSectionUnlockThemeBinding extends ViewDataBinding {
  @NonNull
  public final TextView primeSubUnlockTheme;

  public ActivityPrimeSubSectionUnlockThemeBinding(Object _bindingComponent, View _root,
      TextView primeSubUnlockTheme) {
    super(_bindingComponent, _root, 0);
    this.primeSubUnlockTheme = primeSubUnlockTheme;
  }
}
