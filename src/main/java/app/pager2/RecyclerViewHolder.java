/*
 * RecyclerView holder whose item view is itself a RecyclerView, kept in a typed field so no cast
 * is needed.
 */
package app.pager2;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerView;

    public RecyclerViewHolder(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }
}
