/*
 * Base binding for the super folder icon cell layout. It keeps the BubbleTextView root as a field
 * and holds the position and ShortcutInfo variables, whose setters the concrete subclass supplies.
 */
package com.model.creative.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.BubbleTextView;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutInfo;

/**
 * One icon cell of a super folder: the root is the BubbleTextView, with its position and item as
 * variables.
 */
public abstract class SuperFolderLayoutIconViewBinding extends ViewDataBinding {
  @NonNull
  public final BubbleTextView superIconView;

  @Nullable
  protected Integer mPosition;

  @Nullable
  protected ShortcutInfo mShortcutinfo;

  public SuperFolderLayoutIconViewBinding(Object _bindingComponent, View _root,
      BubbleTextView superIconView) {
    // The zero tells ViewDataBinding that this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.superIconView = superIconView;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setShortcutinfo(@Nullable ShortcutInfo shortcutinfo);

  @Nullable
  public ShortcutInfo getShortcutinfo() {
    return mShortcutinfo;
  }

  @NonNull
  public static SuperFolderLayoutIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through DataBindingUtil with the default component, so the result is the binding
    // the data binding library creates for this layout, typed as this class.
    return DataBindingUtil.inflate(inflater, R.layout.super_folder_layout_icon_view, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
