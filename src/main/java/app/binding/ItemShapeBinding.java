package app.binding;

import android.view.View;
import android.widget.RadioButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one icon shape choice: a radio button with the shape's name.
 */
public abstract class ItemShapeBinding extends ViewDataBinding {
    public final RadioButton shapeButton;

    public ItemShapeBinding(Object bindingComponent, View root, RadioButton shapeButton) {
        super(bindingComponent, root, 0);
        this.shapeButton = shapeButton;
    }
}
