/*
 * Builds the view binding for the theme-select layout. A static table gives each id-tagged child
 * view a slot number, and mapBindings fills a 6-entry array whose slot 0 is the root
 * ConstraintLayout. The constructor hands the RecyclerView in slot 3 and the TextView in slot 5 to
 * the base class. No variables or observable fields are bound, so the dirty flag only records
 * whether a rebind is pending: construction and invalidateAll set it, and executeBindings clears
 * it.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay below 6, the count passed to mapBindings, and must match the
        // casts in the private constructor; for example, recommendGuildLine takes slot 3, which is
        // cast to RecyclerView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.centerTextGuildLine, 1);
        sViewsWithIds.put(R.id.bottomGuildLine, 2);
        sViewsWithIds.put(R.id.recommendGuildLine, 3);
        sViewsWithIds.put(R.id.bottomGuildLineTop, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
    }

    /**
     * -1 has every bit set, so a new binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    public ThemeSelectLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Delegates so the array from mapBindings can reach super, which has to be the first
        // statement of a constructor.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ThemeSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (TextView) bindings[5]);
        final Guideline bindings2 = (Guideline) bindings[2];
        final Guideline bindings4 = (Guideline) bindings[4];
        final RecyclerView bindings3 = (RecyclerView) bindings[3];
        final TextView bindings1 = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, so the binding can be found again from the root view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the instance lock, which hasPendingBindings and executeBindings also
            // take, so a concurrent clear and set cannot interleave.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the flag.
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as accepted, but the value is never stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag and hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
