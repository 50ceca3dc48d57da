/*
 * Concrete binding for the clock theme list layout, whose root is a FrameLayout kept privately as
 * mboundView0. mapBindings fills an eight-slot array from the ids below. The constructor casts
 * slots 1 to 7 to the types the base expects, in the base's parameter order rather than slot
 * order. No variables are bound, so rebinding only clears a dirty flag.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"unchecked","deprecation"})
public final class ClockThemeListViewBindingImpl extends ClockThemeListViewBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the layout's view order, not the field order. For example, the card
        // field adaptWallpaperColor takes slot 2 and clockColorTitle takes slot 1.
        sViewsWithIds.put(2131362184, 1);
        sViewsWithIds.put(2131361893, 2);
        sViewsWithIds.put(2131364296, 3);
        sViewsWithIds.put(2131362434, 4);
        sViewsWithIds.put(2131362202, 5);
        sViewsWithIds.put(2131362121, 6);
        sViewsWithIds.put(2131363225, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ClockThemeListViewBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ClockThemeListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind here. It makes hasPendingBindings false until
            // invalidateAll sets the flag again.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
