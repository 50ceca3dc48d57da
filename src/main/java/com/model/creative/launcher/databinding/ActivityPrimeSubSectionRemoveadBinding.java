/*
 * Binding exposing one TextView of its layout, primeSubRemoveAd. The zero passed to the base class
 * means it observes no fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrimeSubSectionRemoveadBinding extends ViewDataBinding {
  @NonNull
  public final TextView primeSubRemoveAd;

  public ActivityPrimeSubSectionRemoveadBinding(Object _bindingComponent, View _root,
      TextView primeSubRemoveAd) {
    super(_bindingComponent, _root, 0);
    this.primeSubRemoveAd = primeSubRemoveAd;
  }
}
