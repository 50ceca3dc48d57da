/*
 * Builds the dialog binding from a root view: the constructor maps the tree into an eight-slot
 * array from the id table, then passes six slots to the base class in parameter order. Two further
 * slots are only cast. The layout has no variables and observes no fields, so binding work is
 * limited to the dirty flag. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PrimeGuideDialogLayoutBindingImpl extends PrimeGuideDialogLayoutBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; the seven ids fill slots 1
        // to 7, and slot 0 is always the root.
        sViewsWithIds.put(2131364327, 1);
        sViewsWithIds.put(2131364328, 2);
        sViewsWithIds.put(2131364329, 3);
        sViewsWithIds.put(2131364325, 4);
        sViewsWithIds.put(2131364326, 5);
        sViewsWithIds.put(2131362665, 6);
        sViewsWithIds.put(2131363406, 7);
    }

    public PrimeGuideDialogLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Null includes means no nested layouts; eight slots cover the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PrimeGuideDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; e.g. slot 6
        // becomes getVip, slot 0 primeGuideContainer and slot 1 watchVideo.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // type checks only; these views are not handed to the base binding
        TextView firstExtraText = (TextView) bindings[3];
        TextView secondExtraText = (TextView) bindings[7];
        this.mDirtyFlags = -1L;
        // The root is exposed as primeGuideContainer, so its plain tag is cleared through that
        // field before setRootTag records this binding on the root.
        this.primeGuideContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, so any earlier value collapses to 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a bind was requested and has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step, since no expressions exist.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
