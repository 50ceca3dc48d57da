/*
 * Binds a FrameLayout root that holds a loading view and a RecyclerView. mapBindings fills three
 * slots: the loading view and the list go to RecyclerFrameBase, and the root is kept in this
 * class's own frameLayout field. hasPendingBindings reads the dirty flag, which invalidateAll sets
 * to 1 and executeBindings resets to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFrameBinding extends RecyclerFrameBase {
    public final FrameLayout frameLayout;
    public long mDirtyFlags;
    public static final SparseIntArray sViewIds;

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
        sparseIntArray.put(2131362985, 1);
        sViewIds.put(2131364092, 2);
    }

    public RecyclerFrameBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewIds));
    }

    private RecyclerFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (View) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1;
        // frameLayout is final and can only be assigned after super returns; the tag clearing on
        // the next line reads it, so it must be set first.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
        // No views are updated, and clearing the flag is the whole pass. After it,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
