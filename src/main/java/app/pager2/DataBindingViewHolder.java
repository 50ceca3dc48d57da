/*
 * RecyclerView holder that stores a ThemeItemBinding2 under the wider ViewDataBinding type, so a
 * cast is needed to reach its specific views.
 */
package app.pager2;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeItemBinding2;

public final class DataBindingViewHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public DataBindingViewHolder(ThemeItemBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
