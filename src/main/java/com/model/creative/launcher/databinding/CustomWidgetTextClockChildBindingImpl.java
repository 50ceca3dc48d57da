/*
 * Binds a layout whose only mapped view is a TextClock at slot 0, with no variables and no
 * observed fields, so rebinding reduces to managing one dirty flag. The constructor maps the
 * single view, tags the root and then marks everything dirty. executeBindings later clears the
 * flag that hasPendingBindings reads.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class CustomWidgetTextClockChildBindingImpl extends CustomWidgetTextClockChildBinding {
    
    /**
     * Starts with every bit set. The constructor replaces it with 1 through invalidateAll, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    
    public CustomWidgetTextClockChildBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1,
            null, null);
        ((TextClock) bindings[0]).setTag(null);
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
