/*
 * Binds a settings layout whose root is a ScrollView. mapBindings resolves ten inner views by id
 * into a slot array, and eight of them (seven LinearLayouts and one ConstraintLayout) are handed
 * to the base binding as its fields. No variables or observable fields are bound, so the rebind
 * cycle only sets a dirty flag in the constructor and clears it in executeBindings.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"unchecked","deprecation"})
public final class ActivitySettingChooseBindingImpl extends ActivitySettingChooseBinding  {

    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // the ten entries take slots 1 to 10 and the array size passed below is 11.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363745, 1);
        sViewsWithIds.put(2131364112, 2);
        sViewsWithIds.put(2131363744, 3);
        sViewsWithIds.put(2131362925, 4);
        sViewsWithIds.put(2131362960, 5);
        sViewsWithIds.put(2131363005, 6);
        sViewsWithIds.put(2131363709, 7);
        sViewsWithIds.put(2131363712, 8);
        sViewsWithIds.put(2131362793, 9);
        sViewsWithIds.put(2131361978, 10);
    }

    public ActivitySettingChooseBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivitySettingChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind. Until executeBindings runs, mDirtyFlags stays 1 and
        // hasPendingBindings returns true.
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
        // Accepts any id and stores nothing, returning true whatever value is passed.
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
