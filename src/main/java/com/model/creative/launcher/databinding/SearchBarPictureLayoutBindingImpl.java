/*
 * Maps a SearchPictureView root and four image children into a five-slot array, then hands the
 * children to the base class by slot. The root itself is not kept in any field. No variables or
 * observed fields exist, so mDirtyFlags, guarded by the instance lock, is the only state
 * invalidation and execution touch.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.model.creative.widget.search.SearchPictureView;

public final class SearchBarPictureLayoutBindingImpl extends SearchBarPictureLayoutBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The four ids fill slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(2131363667, 1);
        sViewsWithIds.put(2131363648, 2);
        sViewsWithIds.put(2131363653, 3);
        sViewsWithIds.put(2131363643, 4);
    }

    public SearchBarPictureLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots: the root plus four ids; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SearchBarPictureLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: 4 becomes searchG, 2 searchGradientBg, 3 searchIv and 1 searchPicBg.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        ((SearchPictureView) bindings[0]).setTag(null);
        // The root's plain tag was cleared just above through a cast, since no field holds it;
        // setRootTag then records this binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so any earlier state collapses to 0x1 before a rebind is
                // scheduled.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a requested bind has not yet run.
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
            // The bind step only clears the flags, as the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
