/*
 * Binds a scrolling layout whose root NestedScrollView holds a toolbar, two lists and a footer,
 * with no data to apply. The constructor maps views into slots, hands the lists and footer to the
 * base class, clears binding tags and marks itself dirty. executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ListsBindingImpl extends ListsBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364146, 2);
        viewIdMap.put(2131361979, 3);
        viewIdMap.put(2131363318, 4);
    }

    public long dirtyFlags = -1L;

    public ListsBindingImpl(View root, DataBindingComponent bindingComponent) {
        // viewIdMap covers only slots 2 to 4. Slot 1, the footer, has no id entry, so mapBindings
        // has to fill it from the view's binding tag instead.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ListsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (RecyclerView) bindings[4], (LinearLayout) bindings[1]);
        // type-checked, but not kept by the binding
        MaterialToolbar toolbar = (MaterialToolbar) bindings[2];
        ((NestedScrollView) bindings[0]).setTag((Object) null);
        // Clears the footer's binding tag, as is done for the root, because the footer was found
        // by tag rather than by id.
        this.footer.setTag((Object) null);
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

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
