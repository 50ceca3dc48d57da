/*
 * Gives the detail title bar's back button to its ImageView field by mapping the inflated layout
 * through the data binding library. The public constructor has mapBindings fill a two-slot array,
 * with the root at slot 0 and the back button at slot 1. It hands that array to the private
 * constructor, which casts the slots and marks the binding dirty.
 */
package app.binding;

import com.model.creative.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import databinding.DetailTitleBinding;

/** Binding of detail_title_bar_layout.xml; its layout declares no variables. */
public class DetailTitleBarLayoutBinding extends DetailTitleBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 1 must match the bindings[1] cast below, and slot 0 stays free for the root.
        sViewIds.put(R.id.backButton, 1);
    }

    public DetailTitleBarLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewIds));
    }

    private DetailTitleBarLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // invalidateAll sets the flag to 1 and asks for a rebind, and executeBindings only clears
        // it again because no variable is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as accepted yet keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
