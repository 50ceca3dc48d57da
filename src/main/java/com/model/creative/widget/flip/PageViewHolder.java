/*
 * Wraps a flip page view and adds no state of its own.
 */
package com.model.creative.widget.flip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {

    public PageViewHolder(View itemView) {
        super(itemView);
    }
}
