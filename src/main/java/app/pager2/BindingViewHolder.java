/*
 * RecyclerView holder that keeps a RowBaseBinding and uses the binding's root view as the item
 * view.
 */
package app.pager2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowBaseBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final RowBaseBinding binding;

    public BindingViewHolder(RowBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
