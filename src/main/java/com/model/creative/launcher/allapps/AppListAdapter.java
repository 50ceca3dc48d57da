/*
 * Feeds a RecyclerView from the list that the AppListItemHelper returns, mixing section-header
 * rows and app rows. Every count, type and bind call reads that list afresh, so the adapter keeps
 * no copy and positions follow whatever the helper returns at call time. App rows get the caller's
 * click and long-click listeners plus their app info as the view tag, and each row's divider
 * depends on the row after it.
 */
package com.model.creative.launcher.allapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final AppListItemHelper mAppListItemHelper;
    /**
     * One listener instance serves every app row; it tells rows apart through the view tag set
     * during binding.
     */
    private final View.OnClickListener mOnClickListener;
    private final View.OnLongClickListener mOnLongClickListener;

    public AppListAdapter(Context context, AppListItemHelper appListItemHelper,
                          View.OnClickListener onClickListener,
                          View.OnLongClickListener onLongClickListener) {
        this.mContext = context;
        this.mAppListItemHelper = appListItemHelper;
        this.mOnClickListener = onClickListener;
        this.mOnLongClickListener = onLongClickListener;
    }

    @Override
    public int getItemCount() {
        return mAppListItemHelper.getAppListItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        return mAppListItemHelper.getAppListItems().get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppListItemHelper.AppListItem item = mAppListItemHelper.getAppListItems().get(position);
        // Binding branches on the holder's class, so it relies on the holder made for this
        // position's view type matching the item's kind.
        if (holder instanceof AppViewHolder) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            appViewHolder.icon.setImageBitmap(item.appInfo.iconBitmap);
            appViewHolder.title.setText(item.appInfo.title);
            // The tag lets the shared listeners find which app was tapped or held.
            appViewHolder.itemView.setTag(item.appInfo);
            appViewHolder.itemView.setOnClickListener(mOnClickListener);
            appViewHolder.itemView.setOnLongClickListener(mOnLongClickListener);
            AppListItemHelper.AppListItem nextItem = null;
            // The last row has no successor, so nextItem stays null and its divider shows; with
            // five items, position 4 fails 5 < 5.
            if (position + 1 < mAppListItemHelper.getAppListItems().size())
                nextItem = mAppListItemHelper.getAppListItems().get(position + 1);
            // Hide the divider when the next row is a section header (view type 0)
            if (nextItem != null && nextItem.viewType == 0) {
                appViewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                appViewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // Headers only get their section text, with no listeners or tag.
            sectionViewHolder.title.setText(item.section);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a section header, 1 is an app row
        switch (viewType) {
            case 0:
                View sectionHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header, null);
                return new SectionViewHolder(sectionHeader);
            case 1:
                View appItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.allapps_app_item, null);
                return new AppViewHolder(appItem);
            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A reused row starts fully opaque again, whatever alpha it had before.
        holder.itemView.setAlpha(1f);
    }
}
