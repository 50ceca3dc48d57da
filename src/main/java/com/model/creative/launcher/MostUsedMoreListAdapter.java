/*
 * Feeds a RecyclerView with one row per entry of searchInfos, showing each app's title and icon
 * bitmap. When the dark flag is set, each row also gets dark colours. Each row's operation icon
 * carries its AppInfo as a tag and has a click listener built from the adapter and the holder. The
 * two static accessors let that listener reach both lists.
 */
package com.model.creative.launcher;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class MostUsedMoreListAdapter extends RecyclerView.Adapter {
    private final ArrayList<AppInfo> searchInfos;
    private final ArrayList<AppInfo> selectInfos;
    private final boolean isDark;

    /**
     * Package-private and not set by the constructor, so anyone using it must assign it from
     * outside first.
     */
    MostUsedMoreListAdapter$updataControls mCallback;

    // Static accessor for the list of apps shown in this adapter.
    public static ArrayList getSearchInfos(MostUsedMoreListAdapter adapter) {
        return adapter.searchInfos;
    }

    // Static accessor for the list of selected apps.
    public static ArrayList getSelectInfos(MostUsedMoreListAdapter adapter) {
        return adapter.selectInfos;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MostUsedMoreListAdapter$MoreListViewHolder moreListViewHolder = (MostUsedMoreListAdapter$MoreListViewHolder)holder;

        // Colours are only set when isDark is true; rows bound without it keep the colours from
        // the layout.
        if(isDark) {
            moreListViewHolder.mContent.setBackgroundColor(0xff171717);
            moreListViewHolder.controlsTitle.setTextColor(0xffffffff);
        }
        
        moreListViewHolder.controlsTitle.setText(this.searchInfos.get(position).title);
        Bitmap icon = searchInfos.get(position).iconBitmap;
        moreListViewHolder.controlsPicture.setImageBitmap(icon);
        // The tag carries the row's AppInfo, so the click handler can tell which app was tapped
        // without knowing the position.
        Object object = this.searchInfos.get(position);
        moreListViewHolder.controlsOperation.setTag(object);
        // A fresh listener is made on every bind, so a recycled holder never keeps the listener of
        // the row it showed before.
        moreListViewHolder.controlsOperation.setOnClickListener(new LauncherSettingClosure71(2, this, moreListViewHolder));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MostUsedMoreListAdapter$MoreListViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.os_control_settings_controlslist_item, parent, false)
        );
    }

    public MostUsedMoreListAdapter(ArrayList<AppInfo> searchInfos, ArrayList<AppInfo> selectInfos, boolean isDark) {
        this.searchInfos = searchInfos;
        this.selectInfos = selectInfos;
        this.isDark = isDark;
    }

    @Override
    public final int getItemCount() {
        // Only searchInfos sets the row count; selectInfos has no effect on how many rows appear.
        return this.searchInfos.size();
    }
}
