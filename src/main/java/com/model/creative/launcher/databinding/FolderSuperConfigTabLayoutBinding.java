/*
 * Exposes the TabLayout that is the root of a tab bar layout.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class FolderSuperConfigTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  public static final int tabLayoutBindingId = 0;

  public FolderSuperConfigTabLayoutBinding(Object _bindingComponent, View _root,
      TabLayout tabLayout) {
    // No observable fields, hence 0.
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
  }
}
