/*
 * Binds each FolderInfo in folderInfos to a grid cell that shows its folder view and title. The
 * adapter and its caller share the FolderInfo-to-Folder map. On each bind the cell's folder view
 * gets the cached Folder, if any, and returns the Folder it ends up using. Any new Folder goes
 * back into the map, so later binds of the same FolderInfo can reuse it.
 */
package com.model.creative.launcher;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public final class OSAppLibraryFolderListAdapter extends RecyclerView.Adapter {
    private final HashMap<FolderInfo, Folder> mFolderMap;
    private final ArrayList<FolderInfo> folderInfos;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        OSAppLibraryFolderListAdapter$OSAppLibraryViewHolder osAppLibraryViewHolder = (OSAppLibraryFolderListAdapter$OSAppLibraryViewHolder)holder;
        FolderInfo object = folderInfos.get(position);
        // Returns null when this FolderInfo has no cached Folder yet; that null is passed on to
        // setData as is.
        Folder folder = mFolderMap.get(object);
        System.currentTimeMillis();
        Folder newFolder = osAppLibraryViewHolder.folderOne.setData(folder, object);
        System.currentTimeMillis();
        // The check uses identity: the map is only written when setData returned a different
        // Folder object, for example when it built one for a null entry.
        if (newFolder != folder) mFolderMap.put(object, newFolder);

        CharSequence title = folderInfos.get(position).title;
        osAppLibraryViewHolder.folderOneTitle.setText(title);

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OSAppLibraryFolderListAdapter$OSAppLibraryViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_os_app_library_folder_item, parent, false)
        );
    }

    public OSAppLibraryFolderListAdapter(HashMap<FolderInfo, Folder> mFolderMap, ArrayList<FolderInfo> folderInfos){
        super();
        this.mFolderMap = mFolderMap;
        this.folderInfos = folderInfos;

    }

    @Override
    public final int getItemCount() {
        // Counts entries in folderInfos, not in the map, so map entries with no list entry are
        // never shown.
        return this.folderInfos.size();
    }

}
