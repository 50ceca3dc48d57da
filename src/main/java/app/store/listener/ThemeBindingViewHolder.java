/*
 * Holds an item's data binding in a RecyclerView holder and passes the binding's root view up as
 * the item view.
 */
package app.store.listener;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ThemeBindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ThemeBindingViewHolder(ViewDataBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
    }
}
