/*
 * Gives a RecyclerView row access to its bound views through the stored binding. The field is
 * typed as ViewDataBinding, so callers cast it back to ThemeLatestViewItemBinding.
 */
package app.theme.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeLatestViewItemBinding;

/**
 * ViewHolder that keeps the ThemeLatestViewItemBinding it was built from.
 */
public final class ViewBindingHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public ViewBindingHolder(ThemeLatestViewItemBinding binder) {
        super(binder.getRoot());
        this.binding = binder;
    }
}
