/*
 * Holds a generated row binding and hands its root view to RecyclerView as the item view.
 */
package app.landetia.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.landetia.databinding.FrameItemBinding;

public final class LandeTiaViewHolder extends RecyclerView.ViewHolder {

    public final FrameItemBinding binding;
    public LandeTiaViewHolder(FrameItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
