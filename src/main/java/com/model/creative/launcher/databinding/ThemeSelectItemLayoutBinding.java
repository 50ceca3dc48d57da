/*
 * Declares the views of a theme selection item as final public fields: a check box with its text,
 * a preview image, a preview container and the item background. A subclass supplies them through
 * the single constructor.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ThemeSelectItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox themeCheckIv;

  @NonNull
  public final TextView themeCheckTv;

  @NonNull
  public final ShapeableImageView themeIv;

  @NonNull
  public final RelativeLayout themePreviewNav;

  @NonNull
  public final ConstraintLayout themeSelectBg;

  public ThemeSelectItemLayoutBinding(Object _bindingComponent, View _root,
      CheckBox themeCheckIv, TextView themeCheckTv, ShapeableImageView themeIv,
      RelativeLayout themePreviewNav, ConstraintLayout themeSelectBg) {
    // The 0 means no local fields are observed.
    super(_bindingComponent, _root, 0);
    this.themeCheckIv = themeCheckIv;
    this.themeCheckTv = themeCheckTv;
    this.themeIv = themeIv;
    this.themePreviewNav = themePreviewNav;
    this.themeSelectBg = themeSelectBg;
  }
}
