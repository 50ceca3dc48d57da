/*
 * Declares the typed view handles of a configuration layout: two TextViews, a RecyclerView, a
 * FrameLayout and a LinearLayout, each set once by the constructor and never reassigned.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FolderSuperConfigMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView configRv;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final TextView ok;

  @NonNull
  public final LinearLayout preview;

  public FolderSuperConfigMainLayoutBinding(Object _bindingComponent, View _root,
      TextView cancel, RecyclerView configRv, FrameLayout loading, TextView ok,
      LinearLayout preview) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, so no change listeners
    // are registered for this binding.
    super(_bindingComponent, _root, 0);
    this.cancel = cancel;
    this.configRv = configRv;
    this.loading = loading;
    this.ok = ok;
    this.preview = preview;
  }
}
