/*
 * Builds the color icon panel binding from an inflated view. mapBindings resolves fourteen view
 * ids into slots 1 to 14, and the private constructor casts them and passes them in the base
 * class's parameter order. It then clears slot 0's tag and registers itself on the root. The
 * binding holds no variables, so its dirty flag only records whether the first rebind is still
 * pending.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.colorpicker.ColorPickHueView;
import com.android.colorpicker.ColorPickSatView;

public final class ColorIconEditBottomLayoutBindingImpl extends ColorIconEditBottomLayoutBinding  {

    /**
     * Each key is a view id looked up during mapBindings, and each value is that view's slot.
     * Values run from 1 to 14 with no gaps; slot 0 is found by its tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362763, 1);
        sViewsWithIds.put(2131362221, 2);
        sViewsWithIds.put(2131362376, 3);
        sViewsWithIds.put(2131362360, 4);
        sViewsWithIds.put(2131364238, 5);
        sViewsWithIds.put(2131362239, 6);
        sViewsWithIds.put(2131362660, 7);
        sViewsWithIds.put(2131363486, 8);
        sViewsWithIds.put(2131363000, 9);
        sViewsWithIds.put(2131363075, 10);
        sViewsWithIds.put(2131362219, 11);
        sViewsWithIds.put(2131362228, 12);
        sViewsWithIds.put(2131362776, 13);
        sViewsWithIds.put(2131361915, 14);
    }

    public ColorIconEditBottomLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 15 covers slot 0 plus the fourteen id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ColorIconEditBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the order of sViewsWithIds, while arguments follow the base
        // constructor, so the two orders differ. For example, alphaSeekbar, the first argument, is
        // slot 14, the last id entry, while horizontalContainer, in slot 1, is the ninth argument.
        super(bindingComponent, root
            , (ColorPickSatView) bindings[14]
            , (LinearLayout) bindings[11]
            , (RadioGroup) bindings[2]
            , (LinearLayout) bindings[12]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[7]
            , (HorizontalScrollView) bindings[1]
            , (ColorPickHueView) bindings[13]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root so that DataBindingUtil.getBinding finds it.
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules the first rebind, after every field is assigned.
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
        // Nothing is stored; every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so this only clears the flag, and hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
