/*
 * Wraps an ImagePairBinding as a RecyclerView view holder, using its root as the item view and
 * keeping the binding for access to its views.
 */
package app.ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImagePairBinding;

public final class ItemBindingHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ItemBindingHolder(ImagePairBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
    }
}
