/*
 * Ties the shape choice's radio button to the inherited shapeButton field through the data binding
 * library. mapBindings fills two slots, with the root LinearLayout at 0 and the radio button at 1.
 * The private constructor casts them, and invalidateAll then queues a rebind that only clears the
 * dirty flag.
 */
package app.binding;

import com.model.creative.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.databinding.DataBindingComponent;

/** Binding of icon_shape_item.xml; its layout declares no variables. */
public class IconShapeItemBinding extends ItemShapeBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The number 1 is the array slot the constructor reads, so changing one without the other
        // casts the wrong view.
        sViewIds.put(R.id.shapeButton, 1);
    }

    public IconShapeItemBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewIds));
    }

    private IconShapeItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RadioButton) bindings[1]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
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
        // Reports any variable as taken yet stores none.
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
