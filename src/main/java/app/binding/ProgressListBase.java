/*
 * Abstract binding that exposes a ProgressBar and a ListView as final fields, set once from the
 * subclass constructor, and registers zero observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressListBase extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final ListView listView;

    public ProgressListBase(Object bindingComponent, View root, ProgressBar progressBar, ListView listView) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.listView = listView;
    }
}
