/*
 * Maps fourteen views of the flip widget config screen, the RelativeLayout root at slot 0 and
 * thirteen more by id, and gives six of them to the base class fields. The public constructor
 * calls mapBindings and delegates to a private constructor, so the mapped array exists before the
 * super call needs it. Views without fields are still cast, so a type mismatch shows up as a
 * ClassCastException during construction. Rebinding changes no views; the dirty flag is the only
 * state.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.widget.WidgetsContainerView;
import com.model.creative.launcher.widget.WidgetsRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {
    
    private long mDirtyFlags = -1L;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots 1 to 13. The array size of 14 in the public
        // constructor must stay one larger than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364174, 1);
        sViewsWithIds.put(2131364112, 2);
        sViewsWithIds.put(2131361901, 3);
        sViewsWithIds.put(2131362511, 4);
        sViewsWithIds.put(2131364413, 5);
        sViewsWithIds.put(2131364396, 6);
        sViewsWithIds.put(2131364409, 7);
        sViewsWithIds.put(2131362612, 8);
        sViewsWithIds.put(2131363540, 9);
        sViewsWithIds.put(2131363001, 10);
        sViewsWithIds.put(2131362175, 11);
        sViewsWithIds.put(2131364420, 12);
        sViewsWithIds.put(2131362984, 13);
    }

    
    public FlipWidgetConfigLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
            null, sViewsWithIds));
    }

    private FlipWidgetConfigLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: the container is slot 8, content 10, reveal 9,
        // progress 6, edit panel 7 and the recycler 5.
        super(bindingComponent, root, (WidgetsContainerView) bindings[8], (FrameLayout) bindings[10],
            (View) bindings[9], (ProgressBar) bindings[6], (FrameLayout) bindings[7],
            (SwipeMenuRecyclerView) bindings[5]);
        // Views without a field in the base class
        TextView boundView3 = (TextView) bindings[3];
        TextView boundView11 = (TextView) bindings[11];
        TextView boundView4 = (TextView) bindings[4];
        ProgressBar boundView13 = (ProgressBar) bindings[13];
        TextView boundView2 = (TextView) bindings[2];
        RelativeLayout boundView1 = (RelativeLayout) bindings[1];
        WidgetsRecyclerView boundView12 = (WidgetsRecyclerView) bindings[12];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so the flag is set and the rebind requested only after every field is
        // assigned.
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
        // Only resets the flag; no view changes because nothing is bound.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
