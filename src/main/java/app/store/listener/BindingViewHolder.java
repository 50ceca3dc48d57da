/*
 * Wraps a data binding as a RecyclerView holder whose item view is the binding's root, keeping the
 * binding for rebinding.
 */
package app.store.listener;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
