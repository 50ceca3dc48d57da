/*
 * Declares the four image views of a search bar picture layout as final public fields that a
 * subclass fills through the constructor. The static bind method turns an already inflated view
 * into an instance, using the default binding component and this layout's id.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class SearchBarPictureLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final ImageView searchG;

  @NonNull
  public final ShapeableImageView searchGradientBg;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ShapeableImageView searchPicBg;

  public SearchBarPictureLayoutBinding(Object _bindingComponent, View _root,
      ImageView searchG, ShapeableImageView searchGradientBg,
      ImageView searchIv, ShapeableImageView searchPicBg) {
    // The 0 means no local fields are observed by this binding.
    super(_bindingComponent, _root, 0);
    this.searchG = searchG;
    this.searchGradientBg = searchGradientBg;
    this.searchIv = searchIv;
    this.searchPicBg = searchPicBg;
  }

  /** The binding of a search bar picture view inflated from search_bar_picture_layout. */
  @NonNull
  public static SearchBarPictureLayoutBinding bind(@NonNull View view) {
    // The layout id tells data binding which binding to build for the view. The result is cast to
    // this abstract type, so a view from another layout fails the cast.
    return (SearchBarPictureLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        com.model.creative.launcher.R.layout.search_bar_picture_layout);
  }
}
