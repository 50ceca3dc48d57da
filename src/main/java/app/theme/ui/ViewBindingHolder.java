package app.theme.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeCardBinding;

/**
 * ViewHolder that keeps the ThemeCardBinding it was built from.
 */
public final class ViewBindingHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public ViewBindingHolder(ThemeCardBinding binder) {
        super(binder.getRoot());
        this.binding = binder;
    }
}
