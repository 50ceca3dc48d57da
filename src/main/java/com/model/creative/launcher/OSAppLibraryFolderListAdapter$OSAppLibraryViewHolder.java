/*
 * Holds one folder cell of the app library grid: a folder view and the text view for its title,
 * both looked up once from the inflated item.
 */
package com.model.creative.launcher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OSAppLibraryFolderListAdapter$OSAppLibraryViewHolder extends RecyclerView.ViewHolder {
    final OSAppLibraryOuterFolder folderOne;
    final TextView folderOneTitle;

    public OSAppLibraryFolderListAdapter$OSAppLibraryViewHolder(View view) {
        super(view);
        this.folderOne = view.findViewById(R.id.folder_one);
        this.folderOneTitle = view.findViewById(R.id.folder_one_title);
    }
   
}
