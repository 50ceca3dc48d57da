/*
 * Creates the calendar binding. mapBindings fills three slots: calendarContent in slot 0, an
 * ImageView in slot 1 and the RecyclerView in slot 2. The constructor then clears slot 0's tag,
 * registers the binding on the root and schedules a first rebind. The dirty-flag methods only
 * track whether that rebind has run.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class CustomCalendarLayoutBindingImpl extends CustomCalendarLayoutBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1 and 2; slot 0 is not listed and is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362112, 1);
        sViewsWithIds.put(2131362117, 2);
    }

    public CustomCalendarLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 3 covers slot 0 and the two id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private CustomCalendarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Whatever view mapBindings puts in slot 0 must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // only type-checked; the base class keeps no field for it
        ImageView imageView = (ImageView) bindings[1];
        // Clears slot 0's tag through the field that the base constructor has just assigned.
        this.calendarContent.setTag(null);
        // Stores this binding on root for DataBindingUtil.getBinding.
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
        // Clearing the flag under the lock keeps hasPendingBindings consistent with concurrent
        // invalidateAll calls.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
