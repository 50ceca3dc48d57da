/*
 * Exposes the TextView that forms a section title layout.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FolderSuperConfigSectionTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  public static final int titleBindingId = 0;

  public FolderSuperConfigSectionTitleBinding(Object _bindingComponent, View _root,
      TextView title) {
    // 0 means no observable fields are tracked, so no listeners are set up.
    super(_bindingComponent, _root, 0);
    this.title = title;
  }
}
