/*
 * Holds a typed reference to one TextView of its layout, primeSubAll, so callers reach it through
 * the binding instead of a view lookup.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrimeSubSectionAllBinding extends ViewDataBinding {
  @NonNull
  public final TextView primeSubAll;

  public ActivityPrimeSubSectionAllBinding(Object _bindingComponent, View _root,
      TextView primeSubAll) {
    // Zero tells the base class that this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.primeSubAll = primeSubAll;
  }
}
