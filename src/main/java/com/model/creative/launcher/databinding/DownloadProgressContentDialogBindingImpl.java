/*
 * Binds a dialog content layout rooted at a ConstraintLayout, finding a progress bar, an image
 * view and a text view by id. It extends EmptyBaseBinding rather than a typed binding with fields.
 * With no variables or observed fields, executeBindings only clears the dirty flag that
 * invalidateAll set in the constructor.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.EmptyBaseBinding;

public final class DownloadProgressContentDialogBindingImpl extends EmptyBaseBinding {
    
    private long mDirtyFlags = -1L;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // values run from 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363420, 1);
        sViewsWithIds.put(2131363699, 2);
        sViewsWithIds.put(2131363414, 3);
    }

    
    public DownloadProgressContentDialogBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
        // The size 4 must be one more than the highest slot in sViewsWithIds, which is 3; a size
        // of 3 would put slot 3 out of range.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4,
            null, sViewsWithIds);
        // Views without a field in the base class
        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
        ProgressBar boundView1 = (ProgressBar) bindings[1];
        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
