/*
 * Binds the single-view shape image layout. mapBindings, given one slot and no id table, finds the
 * root by its tag, and the constructor casts it to Material Components' ShapeableImageView and
 * clears that tag. It then registers on the root and schedules the first rebind.
 */
package com.model.creative.launcher.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

public final class CustomWidgetShapeImageViewChildBindingImpl extends CustomWidgetShapeImageViewChildBinding  {

    public CustomWidgetShapeImageViewChildBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With no id table, the one slot is filled from the view's tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private CustomWidgetShapeImageViewChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(root, bindingComponent
            );
        ((ShapeableImageView) bindings[0]).setTag(null);
        // Stores this binding on root for DataBindingUtil lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; hasPendingBindings stays false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
