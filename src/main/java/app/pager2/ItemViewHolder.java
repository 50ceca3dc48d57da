/*
 * RecyclerView holder that keeps an ItemShapeBinding and uses the binding's root view as the item
 * view.
 */
package app.pager2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemShapeBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemShapeBinding binding;

    public ItemViewHolder(ItemShapeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
