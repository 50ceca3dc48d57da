/*
 * Finds six views of a config list item, five by id plus the root at slot 0, and passes five of
 * them to the base class fields. The public constructor runs mapBindings and delegates to a
 * private constructor so the mapped array can feed the super call. With no variables or observed
 * fields, the dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.views.InterceptFrameLayout;

public final class FlipWidgetConfigItemBindingImpl extends FlipWidgetConfigItemBinding {
    
    private long mDirtyFlags = -1L;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The values are slot numbers. The super call reads slots 5, 4, 2 and 3 as delete, edit,
        // preview and title, so moving an id to another slot changes which field it fills or makes
        // the cast fail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364415, 1);
        sViewsWithIds.put(2131364411, 2);
        sViewsWithIds.put(2131364417, 3);
        sViewsWithIds.put(2131364408, 4);
        sViewsWithIds.put(2131364406, 5);
    }

    
    public FlipWidgetConfigItemBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
            null, sViewsWithIds));
    }

    private FlipWidgetConfigItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[5],
            (ImageView) bindings[4], (InterceptFrameLayout) bindings[2], (TextView) bindings[3]);
        // View without a field in the base class
        ImageView boundView1 = (ImageView) bindings[1];
        // flipWidgetItem is slot 0, the root, so this clears the plain tag on the root item view.
        this.flipWidgetItem.setTag(null);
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
