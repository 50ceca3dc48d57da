/*
 * Declares a theme selection layout's RecyclerView and its text view as final public fields that a
 * subclass fills through the constructor.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemeSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView selectRv;

  @NonNull
  public final TextView themeSelectGoto;

  public ThemeSelectLayoutBinding(Object _bindingComponent, View _root,
      RecyclerView selectRv, TextView themeSelectGoto) {
    // The 0 means the binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.selectRv = selectRv;
    this.themeSelectGoto = themeSelectGoto;
  }
}
