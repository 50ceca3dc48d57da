/*
 * Declares the views of a dialog layout as final, non-null public fields, so callers can reach
 * them without lookups. A subclass finds the views and passes them to the single constructor,
 * which stores each in its field.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PrimeGuideDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout getVip;

  @NonNull
  public final ConstraintLayout primeGuideContainer;

  @NonNull
  public final TextView watchButton;

  @NonNull
  public final ImageView watchButtonGot;

  @NonNull
  public final FrameLayout watchVideo;

  @NonNull
  public final TextView watchVideoCount;

  public PrimeGuideDialogLayoutBinding(Object _bindingComponent, View _root,
      FrameLayout getVip, ConstraintLayout primeGuideContainer,
      TextView watchButton, ImageView watchButtonGot, FrameLayout watchVideo,
      TextView watchVideoCount) {
    // The final 0 tells ViewDataBinding that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.getVip = getVip;
    this.primeGuideContainer = primeGuideContainer;
    this.watchButton = watchButton;
    this.watchButtonGot = watchButtonGot;
    this.watchVideo = watchVideo;
    this.watchVideoCount = watchVideoCount;
  }
}
