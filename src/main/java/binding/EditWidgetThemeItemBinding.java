/*
 * Wraps only the root of its layout. It looks up no child views and never calls setRootTag, and
 * each hook does nothing.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the frame editor layout edit_widget_theme_item; it binds no variables. */
public class EditWidgetThemeItemBinding extends ViewDataBinding {
    public EditWidgetThemeItemBinding(View root, DataBindingComponent bindingComponent) {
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
        // Always false, so a rebind request never leads to executeBindings doing work.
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
