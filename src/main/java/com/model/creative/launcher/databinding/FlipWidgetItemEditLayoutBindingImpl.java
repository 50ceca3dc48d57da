/*
 * Maps eight views, the ConstraintLayout root at slot 0 and seven items by id at slots 1 to 7, and
 * passes them to the base fields in slot order. The public constructor runs mapBindings and
 * delegates to a private one so the array is ready for the super call. There are no variables, so
 * the dirty flag alone tracks pending work.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class FlipWidgetItemEditLayoutBindingImpl extends FlipWidgetItemEditLayoutBinding {
    
    private long mDirtyFlags = -1L;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot of the item field with the same number: slot 1 fills
        // widgetConfigColorItem1, and so on through slot 7 for widgetConfigColorItem7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364397, 1);
        sViewsWithIds.put(2131364398, 2);
        sViewsWithIds.put(2131364399, 3);
        sViewsWithIds.put(2131364400, 4);
        sViewsWithIds.put(2131364401, 5);
        sViewsWithIds.put(2131364402, 6);
        sViewsWithIds.put(2131364403, 7);
    }

    
    public FlipWidgetItemEditLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
            null, sViewsWithIds));
    }

    private FlipWidgetItemEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[2],
            (ShapeableImageView) bindings[3], (ShapeableImageView) bindings[4], (ShapeableImageView) bindings[5],
            (ShapeableImageView) bindings[6], (ShapeableImageView) bindings[7], (ConstraintLayout) bindings[0]);
        // widgetConfigColorLayout is slot 0, so this clears the plain tag of the root view.
        this.widgetConfigColorLayout.setTag(null);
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
        // Every id is accepted and ignored; nothing is stored, so setting a variable never
        // triggers a rebind.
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
