/*
 * Keeps a theme preview item's single image view for subclasses such as ThemePreItemBinding, with
 * no observable fields bound.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one theme preview picture.
 */
public abstract class ThemeItemBinding extends ViewDataBinding {
    public final ImageView previewImage;

    public ThemeItemBinding(Object bindingComponent, View root, ImageView previewImage) {
        super(bindingComponent, root, 0);
        this.previewImage = previewImage;
    }
}
