/*
 * Maps a LinearLayout root and five children into a six-slot array and passes the children to the
 * base class by slot. The root is only cast and its plain tag cleared, not kept in a field. There
 * are no variables or observed fields, so mDirtyFlags, guarded by the instance lock, is the only
 * state invalidation and execution change.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeSelectItemLayoutBindingImpl extends ThemeSelectItemLayoutBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The five ids fill slots 1 to 5; slot 0 is the root.
        sViewsWithIds.put(2131364097, 1);
        sViewsWithIds.put(2131364079, 2);
        sViewsWithIds.put(2131364088, 3);
        sViewsWithIds.put(2131364075, 4);
        sViewsWithIds.put(2131364076, 5);
    }

    public ThemeSelectItemLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots: root plus five ids, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ThemeSelectItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: 4 themeCheckIv, 5 themeCheckTv, 2 themeIv, 3 themePreviewNav and 1
        // themeSelectBg.
        super(bindingComponent, root
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root LinearLayout had its plain tag cleared through a cast, since no field holds it;
        // setRootTag then records this binding on it.
        setRootTag(root);
        invalidateAll();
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
            // Non-zero flags mean a requested bind has not run.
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
