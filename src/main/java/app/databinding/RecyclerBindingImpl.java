/*
 * Binds a layout made of a root ConstraintLayout, a header text and one RecyclerView, using the
 * same slot scheme as RecyclerBaseBindingImpl but a different list id. The constructor keeps only
 * the list, clears the root tag and marks itself dirty. executeBindings clears that state without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBindingImpl extends RecyclerBinding {
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364112, 1);
        viewIdMap.put(2131364092, 2);
    }

    public long dirtyFlags = -1L;

    public RecyclerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // A 3-slot array: slot 0 is the root, slot 1 the header and slot 2 the list, with each id
        // placed by viewIdMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private RecyclerBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2]);
        // type-checked, but not kept by the binding
        TextView header = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is bound, so executing bindings amounts to resetting dirtyFlags to 0, which makes
     * hasPendingBindings return false.
     */
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
