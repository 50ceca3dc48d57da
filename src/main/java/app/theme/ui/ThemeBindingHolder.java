/*
 * ViewHolder for a ThemeItemBinding2 row. The binding is stored as ViewDataBinding, so users cast
 * it back to reach its views.
 */
package app.theme.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeItemBinding2;

public final class ThemeBindingHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public ThemeBindingHolder(ThemeItemBinding2 binder) {
        super(binder.getRoot());
        this.binding = binder;
    }
}
