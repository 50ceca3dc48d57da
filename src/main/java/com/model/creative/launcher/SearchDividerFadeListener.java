/*
 * Fades the search divider in as the library list scrolls. The scroll offset is estimated from the
 * first visible item, then divided by a fixed distance and clamped into an alpha between 0 and 1.
 */
package com.model.creative.launcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

final class SearchDividerFadeListener extends RecyclerView.OnScrollListener {
    final float maxScrollDistance;
    final OSAppLibraryLayout owner;
    public SearchDividerFadeListener(OSAppLibraryLayout layout, float maxDistance) {
        owner = layout;
        maxScrollDistance = maxDistance;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        float currentScroll = 0.0f;
        LinearLayoutManager linearLayoutManager = (GridLayoutManager) view.getLayoutManager();
        if (linearLayoutManager != null) {
            int index = linearLayoutManager.findFirstVisibleItemPosition();
            View firstVisibleView = linearLayoutManager.findViewByPosition(index);
            if (firstVisibleView != null) {
                // The offset is the item height times its adapter position, minus its top. For
                // example, 100 px items at position 2 with a top of -30 give 230.
                currentScroll = (float) ((firstVisibleView.getHeight() * index) - firstVisibleView.getTop());
            }
        }
        // With a distance of 460, that example gives an alpha of 0.5. Larger offsets clamp to 1,
        // and a missing layout manager or view leaves the alpha at 0.
        owner.searchDivider.setAlpha(Math.max(0.0f, Math.min(1.0f, currentScroll / maxScrollDistance)));
    }
}
