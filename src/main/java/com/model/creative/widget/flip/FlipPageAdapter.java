/*
 * Feeds a flip widget's prebuilt page views into a RecyclerView, one page per position, each sized
 * to full width and the flip view's cached height. Each position gets its own view type, so
 * onCreateViewHolder can use that type as the index into pageViews.
 */
package com.model.creative.widget.flip;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FlipPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FlipWidgetView flipView;

    public FlipPageAdapter(FlipWidgetView flipView) {
        this.flipView = flipView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, flipView.cachedHeight);
        // Because viewType equals the position, this picks that position's page.
        View pageView =  flipView.pageViews.get(viewType);
        pageView.setLayoutParams(params);
        return new PageViewHolder(pageView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = ((PageViewHolder)holder).itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, flipView.cachedHeight);
        }
        // Re-applied on every bind so that a changed cachedHeight also reaches pages that were
        // already created.
        params.height = flipView.cachedHeight;
        itemView.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return flipView.pageViews.size();
    }
}
