/*
 * Declares the view handles of a grid section item: an image and a label, under a root that is not
 * exposed as a field.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class FolderSuperConfigSectionGridBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView gridIv;

  @NonNull
  public final TextView gridTv;

  public static final int gridBindingId = 0;

  public FolderSuperConfigSectionGridBinding(Object _bindingComponent, View _root,
      ShapeableImageView gridIv, TextView gridTv) {
    // Passing 0 means no observable fields need listener slots.
    super(_bindingComponent, _root, 0);
    this.gridIv = gridIv;
    this.gridTv = gridTv;
  }
}
