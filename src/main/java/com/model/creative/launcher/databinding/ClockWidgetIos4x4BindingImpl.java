/*
 * Holds the views of a 4x4 clock widget layout that has no bound variables. The public constructor
 * runs mapBindings over the root with the id table below, and the private constructor hands the
 * resulting slots to the base class and clears slot 0's tag. The dirty-flag methods then drive
 * ViewDataBinding's rebind cycle. Construction always ends with invalidateAll, so a new binding
 * reports pending bindings until executeBindings sets the flag back to zero.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ClockWidgetIos4x4BindingImpl extends ClockWidgetIos4x4Binding  {

    /**
     * Each key is matched against view ids while mapBindings walks the hierarchy, and each value
     * is that view's slot in the bindings array. The 24 entries fill slots 1 to 24, and slot 0 has
     * no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362842, 1);
        sViewsWithIds.put(2131362187, 2);
        sViewsWithIds.put(2131362193, 3);
        sViewsWithIds.put(2131362198, 4);
        sViewsWithIds.put(2131362204, 5);
        sViewsWithIds.put(2131362851, 6);
        sViewsWithIds.put(2131362843, 7);
        sViewsWithIds.put(2131362188, 8);
        sViewsWithIds.put(2131362194, 9);
        sViewsWithIds.put(2131362199, 10);
        sViewsWithIds.put(2131362205, 11);
        sViewsWithIds.put(2131362852, 12);
        sViewsWithIds.put(2131362844, 13);
        sViewsWithIds.put(2131362189, 14);
        sViewsWithIds.put(2131362195, 15);
        sViewsWithIds.put(2131362200, 16);
        sViewsWithIds.put(2131362206, 17);
        sViewsWithIds.put(2131362853, 18);
        sViewsWithIds.put(2131362845, 19);
        sViewsWithIds.put(2131362190, 20);
        sViewsWithIds.put(2131362196, 21);
        sViewsWithIds.put(2131362201, 22);
        sViewsWithIds.put(2131362207, 23);
        sViewsWithIds.put(2131362854, 24);
    }

    public ClockWidgetIos4x4BindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 25 covers slot 0 plus the 24 slots named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private ClockWidgetIos4x4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots come in four groups of six: 1–6, 7–12, 13–18 and 19–24. In each group the first
        // slot is a FrameLayout, the second and sixth are the dial and time locals below, and the
        // third to fifth are ImageViews. Arguments are ordered by position within the group: 3, 9,
        // 15, 21 first, then 4, 10, 16, 22, then 5, 11, 17, 23, and the FrameLayouts 1, 7, 13, 19
        // last.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[19]
            );
        // these views are only type-checked; the base class keeps no field for them
        ImageView clock1Dial = (ImageView) bindings[2];
        ImageView clock2Dial = (ImageView) bindings[8];
        ImageView clock3Dial = (ImageView) bindings[14];
        ImageView clock4Dial = (ImageView) bindings[20];
        TextView clock1Time = (TextView) bindings[6];
        TextView clock2Time = (TextView) bindings[12];
        TextView clock3Time = (TextView) bindings[18];
        TextView clock4Time = (TextView) bindings[24];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) returns
        // it.
        setRootTag(root);
        // The field initializer that set the flag to all ones has already run, because
        // initializers run after super returns. invalidateAll replaces that value with 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 1 is the only bit set here.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a rebind pass, which later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under. It
            // returns true right after construction (flag 1) and false once executeBindings has
            // cleared the flag to 0.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
