package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a detail screen's title bar: its back button.
 */
public abstract class DetailTitleBinding extends ViewDataBinding {
    public final ImageView backButton;

    public DetailTitleBinding(Object bindingComponent, View root, ImageView backButton) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
    }
}
