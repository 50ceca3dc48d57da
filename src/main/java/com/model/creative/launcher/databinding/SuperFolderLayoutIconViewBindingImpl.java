/*
 * Concrete binding for the icon cell. It maps the root view into superIconView and tracks pending
 * work with a single dirty flag.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.BubbleTextView;
import com.model.creative.launcher.ShortcutInfo;

/**
 * Binding whose root view is the icon itself, so no id table is needed.
 */
public final class SuperFolderLayoutIconViewBindingImpl extends SuperFolderLayoutIconViewBinding {
  private long mDirtyFlags = -1L;

  public SuperFolderLayoutIconViewBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // mapBindings scans the root for one binding slot, with no include or id tables, and places
    // the root itself at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private SuperFolderLayoutIconViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (BubbleTextView) bindings[0]);
    // Clears the icon's layout tag, then tags the root with this binding so the binding can be
    // found again from the view.
    this.superIconView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    mPosition = position;
  }

  @Override
  public void setShortcutinfo(@Nullable ShortcutInfo shortcutinfo) {
    mShortcutinfo = shortcutinfo;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets one pending bit, which hasPendingBindings reports until executeBindings clears it.
      // The variable setters only store their values and set no bit.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
