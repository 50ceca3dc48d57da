/*
 * Holds the single BubbleTextView that makes up each expanded-folder grid cell, so binding needs
 * no view lookups.
 */
package com.model.creative.launcher;

import androidx.recyclerview.widget.RecyclerView;

final class FolderExpandLayout$FolderExpandItemHolder extends RecyclerView.ViewHolder {
    final BubbleTextView bubbleTextView;

    public FolderExpandLayout$FolderExpandItemHolder(BubbleTextView itemView) {
        super(itemView);
        bubbleTextView = itemView;
    }
}
