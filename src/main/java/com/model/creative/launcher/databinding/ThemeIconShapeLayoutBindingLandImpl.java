/*
 * Binds a variant of the ThemeIconShapeLayoutBindingImpl layout that has one preview image instead
 * of two. Eight ids map into a nine-slot array under a ConstraintLayout root. The base
 * EmptyBaseBinding receives only the root and component, so the casts check view types without
 * exposing any view. mDirtyFlags, guarded by the instance lock, is the only state shared by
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

public final class ThemeIconShapeLayoutBindingLandImpl extends EmptyBaseBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The same ids as ThemeIconShapeLayoutBindingImpl minus one preview id, so later slots
        // shift down by one; e.g. the second list moves from slot 6 to 5.
        sViewsWithIds.put(2131362142, 1);
        sViewsWithIds.put(2131362692, 2);
        sViewsWithIds.put(2131363374, 3);
        sViewsWithIds.put(2131364079, 4);
        sViewsWithIds.put(2131363387, 5);
        sViewsWithIds.put(2131362789, 6);
        sViewsWithIds.put(2131362693, 7);
        sViewsWithIds.put(2131364098, 8);
    }

    public ThemeIconShapeLayoutBindingLandImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Nine slots: root plus eight ids, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used; any earlier value becomes 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a requested bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ThemeIconShapeLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Root comes first and the component second for this base constructor.
        super(root, bindingComponent);
        // type checks only; these views are not handed to the base binding
        TextView firstText = (TextView) bindings[1];
        Guideline firstGuideline = (Guideline) bindings[2];
        Guideline secondGuideline = (Guideline) bindings[7];
        RecyclerView firstList = (RecyclerView) bindings[6];
        // Slot 3 is an inner ConstraintLayout, separate from the root ConstraintLayout at slot 0.
        ConstraintLayout pageLayout = (ConstraintLayout) bindings[3];
        RecyclerView secondList = (RecyclerView) bindings[5];
        // The single preview sits at slot 4, where the other variant has its first of two
        // previews.
        ShapeableImageView preview = (ShapeableImageView) bindings[4];
        TextView secondText = (TextView) bindings[8];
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
            // The bind step only clears the flags.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
