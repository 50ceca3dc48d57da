/*
 * Builds the view binding for one wallpaper item. The base binding receives the root and binding
 * component first, and then mapBindings fills a 5-entry array whose slot 0 is the root
 * LinearLayout. The views in slots 1 to 4 are cast into locals but never kept. The only state is a
 * dirty flag: construction and invalidateAll set it, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.model.creative.launcher.R;

import app.binding.EmptyBaseBinding;

public final class WallpaperSelectItemLayoutBindingImpl extends EmptyBaseBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each slot here must match a cast in the constructor; for example, slot 2 comes from the
        // checkbox id and is cast to ShapeableImageView.
        sparseIntArray.put(R.id.topGuildLine, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.selectCheckBox, 3);
        sViewsWithIds.put(R.id.topTextView, 4);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;
    public WallpaperSelectItemLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
        // Runs after super, so the base class is built before the child views are looked up; 5 is
        // one more than the highest slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds);
        final CheckBox binding3 = (CheckBox) bindings[3];
        final TextView binding4 = (TextView) bindings[4];
        final ShapeableImageView binding2 = (ShapeableImageView) bindings[2];
        final ConstraintLayout b1 = (ConstraintLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Guarded by the instance lock, which is shared with hasPendingBindings and
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

}
