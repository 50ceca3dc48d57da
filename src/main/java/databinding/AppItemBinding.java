/*
 * Holds the row's three views, found by id once at construction. With no variables, every binding
 * step does nothing.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/**
 * Binding of one row of the app chooser (layout chose_apps_item): icon, name and check box. It
 * binds no variables.
 */
public class AppItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    public final CheckBox checkBox;

    public AppItemBinding(Object bindingComponent, View root) {
        // 0 is the number of observable fields this binding watches.
        super(bindingComponent, root, 0);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        // A missing id leaves the field null.
        checkBox = root.findViewById(R.id.chose_apps_check);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executing pending bindings does nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells callers the variable is not part of this binding, so setting any
        // variable has no effect.
        return false;
    }
}
