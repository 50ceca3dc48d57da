/*
 * Binds a layout whose root is a FolderExpandLayout to typed view fields, without any data
 * variables or expressions. The public constructor walks the inflated tree once through
 * mapBindings. The private constructor casts the views it found into the superclass fields, then
 * the binding marks itself dirty and asks for a rebind. mDirtyFlags is the only mutable state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.FolderExpandLayout;

public final class FolderExpandLayoutBindingImpl extends FolderExpandLayoutBinding {

    // view id -> index in the mapped bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362549, 1);
        sViewsWithIds.put(2131362544, 2);
        sViewsWithIds.put(2131362546, 3);
        sViewsWithIds.put(2131362545, 4);
        sViewsWithIds.put(2131362548, 5);
        sViewsWithIds.put(2131362547, 6);
        sViewsWithIds.put(2131363581, 7);
        sViewsWithIds.put(2131362630, 8);
        sViewsWithIds.put(2131362631, 9);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
     * after that only bit 0x1 is ever written.
     */
    private long mDirtyFlags = -1L;

    public FolderExpandLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has 10 slots: slot 0 is the tagged root, and slots 1 to 9 are filled from
        // sViewsWithIds by view id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FolderExpandLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, 2, 4, 3, 6, 5, 1, 7, not in slot
        // order, so each cast must match the view type in the layout or construction fails with
        // ClassCastException.
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (CardView) bindings[1]
                , (NestedScrollView) bindings[7]
                );
        ((FolderExpandLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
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
        // There are no expressions to evaluate, so running the bindings only clears the pending
        // state and touches no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
