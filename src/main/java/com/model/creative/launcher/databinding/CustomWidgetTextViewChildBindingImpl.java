/*
 * Binds a layout whose single mapped view is a TextView at slot 0, with no variables and no
 * observed fields. The constructor maps that view, tags the root and marks the binding dirty. The
 * work after that is only the flag: hasPendingBindings reports it and executeBindings clears it.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class CustomWidgetTextViewChildBindingImpl extends CustomWidgetTextViewChildBinding {
    
    /**
     * Set to 1 by invalidateAll during construction, so hasPendingBindings is true until the first
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    
    public CustomWidgetTextViewChildBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1,
            null, null);
        ((TextView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
