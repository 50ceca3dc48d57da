/*
 * Binds a RelativeLayout that holds a ListView and a ProgressBar. mapBindings puts the root in
 * slot 0, the list in slot 1 and the progress bar in slot 2 of a three-slot array, and the
 * constructor hands slots 2 and 1 to ProgressListBase in that order. The dirty flag starts at -1,
 * becomes 1 in invalidateAll and drops to 0 when the scheduled executeBindings runs;
 * hasPendingBindings checks only that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

public final class ProgressListBinding extends ProgressListBase {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(2131364308, 1);
        sViewIds.put(2131363414, 2);
    }

    public ProgressListBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewIds));
    }

    private ProgressListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 comes before slot 1 because the superclass takes the progress bar before the
        // list.
        super(bindingComponent, view, (ProgressBar) bindings[2], (ListView) bindings[1]);
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
