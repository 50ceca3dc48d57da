/*
 * Exposes the ViewPager2 that is the root of a pager layout.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FolderSuperConfigViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  public static final int viewPagerBindingId = 0;

  public FolderSuperConfigViewPagerBinding(Object _bindingComponent, View _root,
      ViewPager2 viewPager) {
    // 0 observable fields, so no listener slots are reserved.
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
  }
}
