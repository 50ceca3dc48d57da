/*
 * Exposes the more entry's text view as moreButton, mapped out of theme_more_item through the data
 * binding library. Unlike its siblings, it extends ViewDataBinding directly and sets the field
 * itself. mapBindings fills a two-slot array, with the root LinearLayout at slot 0 and the text
 * view at slot 1. A rebind only clears the dirty flag.
 */
package app.binding;

import com.model.creative.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of theme_more_item.xml; its layout declares no variables. */
public class ThemeMoreItemBinding extends ViewDataBinding {
    public final TextView moreButton;
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewIds.put(R.id.moreButton, 1);
    }

    public ThemeMoreItemBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewIds));
    }

    private ThemeMoreItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Slot 1 is the number the static block gave R.id.moreButton.
        this.moreButton = (TextView) bindings[1];
        // -1 sets every flag bit, but invalidateAll just below lowers it to 1.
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
