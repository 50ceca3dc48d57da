/*
 * Concrete binding for the four-clock 4x2 widget layout. mapBindings walks the tree from the
 * ConstraintLayout root and fills a 29-slot array, and the constructor casts 25 of those slots
 * into the base's fields. Each clock takes a run of seven consecutive slots, so clock n's views
 * sit at fixed offsets from slot 7n - 6. No variables are bound, so the dirty flag is set once and
 * cleared by executeBindings.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"unchecked","deprecation"})
public final class ClockWidgetIos4x2BindingImpl extends ClockWidgetIos4x2Binding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The 28 id entries are listed clock by clock in slots 1 to 7, 8 to 14, and so on. Within
        // each run the order is container, dial, hour, minute, second, one further slot, then the
        // offset text.
        sViewsWithIds.put(2131362842, 1);
        sViewsWithIds.put(2131362187, 2);
        sViewsWithIds.put(2131362193, 3);
        sViewsWithIds.put(2131362198, 4);
        sViewsWithIds.put(2131362204, 5);
        sViewsWithIds.put(2131362851, 6);
        sViewsWithIds.put(2131362846, 7);
        sViewsWithIds.put(2131362843, 8);
        sViewsWithIds.put(2131362188, 9);
        sViewsWithIds.put(2131362194, 10);
        sViewsWithIds.put(2131362199, 11);
        sViewsWithIds.put(2131362205, 12);
        sViewsWithIds.put(2131362852, 13);
        sViewsWithIds.put(2131362847, 14);
        sViewsWithIds.put(2131362844, 15);
        sViewsWithIds.put(2131362189, 16);
        sViewsWithIds.put(2131362195, 17);
        sViewsWithIds.put(2131362200, 18);
        sViewsWithIds.put(2131362206, 19);
        sViewsWithIds.put(2131362853, 20);
        sViewsWithIds.put(2131362848, 21);
        sViewsWithIds.put(2131362845, 22);
        sViewsWithIds.put(2131362190, 23);
        sViewsWithIds.put(2131362196, 24);
        sViewsWithIds.put(2131362201, 25);
        sViewsWithIds.put(2131362207, 26);
        sViewsWithIds.put(2131362854, 27);
        sViewsWithIds.put(2131362849, 28);
    }

    public ClockWidgetIos4x2BindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 29 is one root slot plus the 28 id slots listed above, so the largest index read, 28,
        // stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private ClockWidgetIos4x2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example of the stride: clockHour3 reads slot 17, which is clock 3's start of 15
        // plus offset 2. iosClockOffsetTv4 reads slot 28, which is clock 4's start of 22 plus
        // offset 6.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The parent field is the root from slot 0, so clearing its tag clears the root's plain
        // tag once mapBindings has read it.
        iosClockParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so
        // hasPendingBindings stays true until then.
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
