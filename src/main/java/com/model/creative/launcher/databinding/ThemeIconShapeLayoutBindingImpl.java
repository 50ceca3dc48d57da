/*
 * Binds a layout with a ConstraintLayout root and nine id'd children to EmptyBaseBinding, which
 * takes only the root and the component. The constructor maps the tree into a ten-slot array and
 * casts each slot to its expected type, but keeps none of them. A binding therefore exposes no
 * child views. mDirtyFlags, guarded by the instance lock, is the only state, shared by
 * invalidation, pending checks and execution.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.EmptyBaseBinding;

public final class ThemeIconShapeLayoutBindingImpl extends EmptyBaseBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The nine ids fill slots 1 to 9; slot 0 is the root.
        sViewsWithIds.put(2131362142, 1);
        sViewsWithIds.put(2131362692, 2);
        sViewsWithIds.put(2131363374, 3);
        sViewsWithIds.put(2131364079, 4);
        sViewsWithIds.put(2131364080, 5);
        sViewsWithIds.put(2131363387, 6);
        sViewsWithIds.put(2131362789, 7);
        sViewsWithIds.put(2131362693, 8);
        sViewsWithIds.put(2131364098, 9);
    }

    public ThemeIconShapeLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Ten slots: root plus nine ids, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, so any earlier value collapses to 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a bind was requested and has not run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ThemeIconShapeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the root first and the component second, the reverse of the
        // order received here.
        super(root, bindingComponent);
        // type checks only; these views are not handed to the base binding
        TextView firstText = (TextView) bindings[1];
        Guideline firstGuideline = (Guideline) bindings[2];
        Guideline secondGuideline = (Guideline) bindings[8];
        RecyclerView firstList = (RecyclerView) bindings[7];
        // Slot 3 is a ConstraintLayout inside the layout, distinct from the root ConstraintLayout
        // at slot 0.
        ConstraintLayout pageLayout = (ConstraintLayout) bindings[3];
        RecyclerView secondList = (RecyclerView) bindings[6];
        ShapeableImageView firstPreview = (ShapeableImageView) bindings[4];
        ShapeableImageView secondPreview = (ShapeableImageView) bindings[5];
        TextView secondText = (TextView) bindings[9];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bind step only clears the flags, as the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
