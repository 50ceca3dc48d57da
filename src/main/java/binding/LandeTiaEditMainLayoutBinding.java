/*
 * Holds the root of its layout and nothing more: no child views are looked up, no root tag is set,
 * and each hook is a no-op.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the frame editor layout frame_widget_edit_main_layout; it binds no variables. */
public class LandeTiaEditMainLayoutBinding extends ViewDataBinding {
    public LandeTiaEditMainLayoutBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executeBindings is never owed a run.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
