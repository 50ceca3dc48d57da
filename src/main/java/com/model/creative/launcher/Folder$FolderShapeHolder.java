/*
 * RecyclerView view holder whose item is a single ImageView, kept typed in iv so an adapter can
 * set its image without casting itemView.
 */
package com.model.creative.launcher;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class Folder$FolderShapeHolder extends RecyclerView.ViewHolder {
    public final ImageView iv;

    public Folder$FolderShapeHolder(@NonNull final ImageView itemView) {
        super(itemView);
        iv = itemView;
    }
}
