/*
 * RecyclerView holder that keeps a DownloadButtonBase binding and uses its root view as the item
 * view.
 */
package app.gallery2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DownloadButtonBase;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final DownloadButtonBase binding;

    public BindingViewHolder(DownloadButtonBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
