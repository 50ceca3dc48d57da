/*
 * Builds the binding for one widget-theme item. mapBindings fills a 3-entry array: slot 0 is the
 * root FrameLayout, and slots 1 and 2 hold the two ImageViews that go to the base class as iv and
 * selected. Unlike the sibling bindings, this one keeps the root in a field. A dirty flag under
 * the instance lock tracks pending rebinds: construction and invalidateAll set it, executeBindings
 * clears it. Nothing is bound.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

public final class WidgetThemesItemLayoutBindingImpl extends WidgetThemesItemLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The iv id fills slot 1, which the constructor passes to the base class as iv.
        sparseIntArray.put(R.id.iv, 1);
        // Slot 2 is passed to the base class as selected, so swapping the two entries would swap
        // the public fields.
        sViewsWithIds.put(R.id.selected, 2);
    }
    /**
     * Every bit is set at first, so the binding is pending until executeBindings runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    public WidgetThemesItemLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private WidgetThemesItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException if the layout's iv or selected view is not an
        // ImageView.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag, then setRootTag with the binding, lets the root be traced back
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock that hasPendingBindings and executeBindings also take.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind was requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable as handled without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the answer is always false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
