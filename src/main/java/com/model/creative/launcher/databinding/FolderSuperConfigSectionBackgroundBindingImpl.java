/*
 * Binds a layout made of one ShapeableImageView root. With no id table, mapBindings fills only
 * slot 0 with the root, which becomes bgIv. The constructor then clears the root's tag, attaches
 * the binding to the root and requests a first rebind. The dirty flag is the only state the
 * binding keeps.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public final class FolderSuperConfigSectionBackgroundBindingImpl extends FolderSuperConfigSectionBackgroundBinding {
  private long mDirtyFlags = -1L;

  public FolderSuperConfigSectionBackgroundBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FolderSuperConfigSectionBackgroundBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (ShapeableImageView) bindings[0]
        );
    // Clears the tag that mapBindings used to find this view, leaving the view's own tag free for
    // other use.
    this.bgIv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
