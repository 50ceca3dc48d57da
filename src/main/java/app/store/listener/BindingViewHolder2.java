/*
 * Holds a data-binding object for a RecyclerView row, using the binding's root view as the row's
 * item view so that bind code can reach every bound view through the binding field.
 */
package app.store.listener;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder2(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }
}
