/*
 * Concrete binding for the free-style text clock layout. mapBindings walks the ConstraintLayout
 * root and fills a five-slot array, but only the root in slot 0 is read here. With no variables,
 * the dirty flag is set once in the constructor and cleared by executeBindings.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"unchecked","deprecation"})
public final class ClockFreeStyleTextClockLayoutBindingImpl extends ClockFreeStyleTextClockLayoutBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 belong to views found by id, and slot 0 holds the root, which is why
        // mapBindings is asked for 5 entries.
        sViewsWithIds.put(2131364052, 1);
        sViewsWithIds.put(2131364053, 2);
        sViewsWithIds.put(2131364055, 3);
        sViewsWithIds.put(2131364054, 4);
    }

    public ClockFreeStyleTextClockLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ClockFreeStyleTextClockLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the root first and the component second, the reverse of this
        // class's own private constructor.
        super(root, bindingComponent);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
