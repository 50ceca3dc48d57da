/*
 * Binds a layout holding a root ConstraintLayout, an icon, a title, a LinearLayout and a subtitle,
 * with no data variables to apply. Construction maps the views into slots, passes three of them to
 * the base class and marks the binding dirty; executeBindings only clears that dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageTextBindingImpl extends ImageTextBinding {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362810, 1);
        viewIdMap.put(2131363076, 2);
        viewIdMap.put(2131362386, 3);
        viewIdMap.put(2131364085, 4);
    }

    public long dirtyFlags = -1L;

    public ImageTextBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array has 5 slots, with the root at 0 and viewIdMap's four ids at 1 to 4. Slot 3 is
        // skipped when building the base class, so subtitle comes from slot 4, not 3.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ImageTextBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        // type-checked, but not kept by the binding
        LinearLayout layout = (LinearLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings stays true until the
        // scheduled executeBindings resets the flag to 0.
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
