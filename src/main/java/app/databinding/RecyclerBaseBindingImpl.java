/*
 * Binds a layout with a root ConstraintLayout, a header text and one RecyclerView, and holds no
 * data variables. Construction fills a slot array, keeps the list, clears the root's binding tag
 * and requests a first rebind. executeBindings only resets the dirty flag to 0.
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

public final class RecyclerBaseBindingImpl extends RecyclerBaseBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364112, 1);
        viewIdMap.put(2131364313, 2);
    }

    public long dirtyFlags = -1L;

    public RecyclerBaseBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots: the root at 0, the header id at 1 and the list id at 2, which is why the
        // list is read from bindings[2].
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private RecyclerBaseBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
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

    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    /**
     * No observable fields were registered with the base class, so there is never a field change
     * to act on, and false is returned every time.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
