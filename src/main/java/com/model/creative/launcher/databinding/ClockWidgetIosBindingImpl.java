/*
 * Binds a clock layout that inflates to several root views. mapBindings fills four slots from tags
 * across all the roots, and the constructor passes them to ClockWidgetIosBinding. It then clears
 * each view's tag and records the binding on every root. The dirty flag follows the same cycle as
 * the other bindings: invalidateAll sets it and executeBindings clears it.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ClockWidgetIosBindingImpl extends ClockWidgetIosBinding  {

    public ClockWidgetIosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // No id table is passed, so all four slots are found by view tags. roots must hold at
        // least one view, because roots[0] becomes the base root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, null));
    }
    private ClockWidgetIosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Runs after super has assigned the fields, so these calls reach the four mapped views.
        this.clockDial.setTag(null);
        this.clockHour.setTag(null);
        this.clockMinute.setTag(null);
        this.clockSecond.setTag(null);
        // Tags every view in the array with this binding, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind whose executeBindings only resets the flag.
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
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
