/*
 * Declares the handles of a guide screen layout: a WebView, and an included dialog layout exposed
 * as its own nested binding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PrimeGuideActivityBinding extends ViewDataBinding {
  @NonNull
  public final PrimeGuideDialogLayoutBinding primeGuideContainer;

  @NonNull
  public final WebView webview;

  public PrimeGuideActivityBinding(Object _bindingComponent, View _root,
      PrimeGuideDialogLayoutBinding primeGuideContainer, WebView webview) {
    // The 1 reserves one local observable field slot in ViewDataBinding, where the other bindings
    // here pass 0.
    super(_bindingComponent, _root, 1);
    this.primeGuideContainer = primeGuideContainer;
    this.webview = webview;
  }
}
