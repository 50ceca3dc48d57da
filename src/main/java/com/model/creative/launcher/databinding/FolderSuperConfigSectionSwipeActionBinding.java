/*
 * Exposes the RadioGroup that is the root of a swipe-action section layout.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FolderSuperConfigSectionSwipeActionBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup actionGroup;

  public static final int swipeActionBindingId = 0;

  public FolderSuperConfigSectionSwipeActionBinding(Object _bindingComponent, View _root,
      RadioGroup actionGroup) {
    // 0 observable fields, so the base class registers no listeners.
    super(_bindingComponent, _root, 0);
    this.actionGroup = actionGroup;
  }
}
