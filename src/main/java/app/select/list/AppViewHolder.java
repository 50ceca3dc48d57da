/*
 * Holds one app row's data binding, whose root becomes itemView, so the adapter and click listener
 * reach its title, icon and checkbox.
 */
package app.select.list;

import androidx.recyclerview.widget.RecyclerView;

import databinding.AppItemBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    public final AppItemBinding binding;

    public AppViewHolder(AppItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
