/*
 * Holds the single ShapeableImageView of a background section layout, which is also that layout's
 * root view.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class FolderSuperConfigSectionBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView bgIv;

  public static final int backgroundBindingId = 0;

  public FolderSuperConfigSectionBackgroundBinding(Object _bindingComponent, View _root,
      ShapeableImageView bgIv) {
    // Passing 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.bgIv = bgIv;
  }
}
