/*
 * Maps a FolderSuperLayout root and seven children into an eight-slot array, then passes all eight
 * to the base class in parameter order. The root is exposed as superFolderContent. No variables or
 * observed fields exist, so the only state is mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings read and write it under the instance lock.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SuperFolderLayoutBindingImpl extends SuperFolderLayoutBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The seven ids fill slots 1 to 7; slot 0 is the root.
        sViewsWithIds.put(2131363964, 1);
        sViewsWithIds.put(2131363959, 2);
        sViewsWithIds.put(2131363961, 3);
        sViewsWithIds.put(2131363960, 4);
        sViewsWithIds.put(2131363963, 5);
        sViewsWithIds.put(2131363962, 6);
        sViewsWithIds.put(2131363966, 7);
    }

    public SuperFolderLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Eight slots: root plus seven ids, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SuperFolderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: 0 superFolderContent, 1 superFolderCardView, 2 superFolderBg, 3 Lt, 4
        // Lb, 5 Rt, 6 Rb and 7 superFolderRv; the four GifViews are not passed in slot order.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.model.creative.launcher.folder.GifView) bindings[4]
            , (com.model.creative.launcher.folder.GifView) bindings[3]
            , (com.model.creative.launcher.folder.GifView) bindings[6]
            , (com.model.creative.launcher.folder.GifView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.model.creative.launcher.folder.FolderSuperLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mDirtyFlags = -1L;
        // The root is a public field here, so its plain tag is cleared through that field before
        // setRootTag stores this binding on it.
        this.superFolderContent.setTag(null);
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
            // Non-zero means a requested bind is still pending.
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
        // No fields are observed, so every change report returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bind step only clears the flags, as there are no expressions.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
