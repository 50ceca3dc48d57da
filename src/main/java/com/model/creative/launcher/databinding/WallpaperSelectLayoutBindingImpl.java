/*
 * Builds the view binding for the wallpaper-select screen. A static table gives eight id-tagged
 * views slots 1 to 8, and mapBindings fills a 9-entry array whose slot 0 is the root
 * ConstraintLayout. The constructor casts each slot to its view type but keeps none of the views.
 * As in the other bindings, a dirty flag under the instance lock is set by construction and
 * invalidateAll, cleared by executeBindings, and read by hasPendingBindings. No variables or
 * observable fields are bound.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

import app.binding.EmptyBaseBinding;

public final class WallpaperSelectLayoutBindingImpl extends EmptyBaseBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The slot numbers decide which cast each view gets in the constructor; for example, the
        // centerTextView id takes slot 1, which is cast to RelativeLayout. A layout change must
        // keep these types in line.
        sparseIntArray.put(R.id.centerTextView, 1);
        sViewsWithIds.put(R.id.searchArea, 2);
        sViewsWithIds.put(R.id.categoryArea, 3);
        sViewsWithIds.put(R.id.centerTextGuildLine, 4);
        sViewsWithIds.put(R.id.default_wallpaper, 5);
        sViewsWithIds.put(R.id.recommendGuildLine, 6);
        sViewsWithIds.put(R.id.titleTextView, 7);
        sViewsWithIds.put(R.id.exampleTextView, 8);
    }
    /**
     * -1 marks every bit dirty, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    public WallpaperSelectLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
        // 9 is the array size, one more than the highest slot (8).
        final Object[] bindings = mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds);
        // The local names do not follow the slot numbers: binding3 reads slot 2 and binding8 reads
        // slot 1, so the casts must be checked against the indexes.
        final TextView binding3 = (TextView) bindings[2];
        final LinearLayout binding4 = (LinearLayout) bindings[8];
        final RecyclerView binding5 = (RecyclerView) bindings[6];
        final TextView binding6 = (TextView) bindings[4];
        final TextView binding7 = (TextView) bindings[5];
        final RelativeLayout binding8 = (RelativeLayout) bindings[1];
        final ImageView binding9 = (ImageView) bindings[3];
        final TextView binding1 = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind later runs executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from an invalidateAll until the following executeBindings.
            return mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id returns true, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A pass only clears the flag, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }
}
