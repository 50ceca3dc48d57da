/*
 * Wraps an ImageTextBinding as a RecyclerView view holder, using its root as the item view and
 * keeping the binding.
 */
package app.ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBinding;

public final class BindingHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingHolder(ImageTextBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
    }
}
