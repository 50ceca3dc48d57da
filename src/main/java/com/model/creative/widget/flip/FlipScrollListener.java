/*
 * While a flip widget's pages scroll, this shrinks each visible page toward 90% by how far it has
 * moved from rest. It also highlights the indicator for the page the snap helper would settle on.
 * The indicator row shows fully while scrolling and fades out once scrolling stops.
 */
package com.model.creative.widget.flip;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Utilities;

public final class FlipScrollListener extends RecyclerView.OnScrollListener {

    public final FlipWidgetView flipView;

    public FlipScrollListener(FlipWidgetView flipView) {
        this.flipView = flipView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);

            // min over max of bottom and height is 1 for a page at rest and falls as the page
            // moves either way, e.g. bottom 300, height 400 gives 0.75.
            float scale = Math.min(child.getBottom(), child.getHeight()) / (float) Math.max(child.getBottom(), child.getHeight());

            if (scale > 0.5 && scale < 1.5f) {
                if (scale < 1) {
                    // Halves the distance to 1: 0.75 becomes 0.875, which the clamp below lifts to
                    // 0.9, and 0.9 becomes 0.95.
                    scale += Math.abs(1 - scale) / 2;
                } else {
                    scale -= Math.abs(1 - scale) / 2;
                }
            }

            boolean atLeastU = Utilities.ATLEAST_U;
            // Clamps to 0.9..1, so pages far from rest, or with a bottom at or above the top, end
            // at 0.9.
            scale = Math.max(0.9f, Math.min(scale, 1f));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        View snapView = flipView.snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (snapView != null) {
            int position = recyclerView.getLayoutManager().getPosition(snapView);

            for (int i = 0; i < flipView.indicatorContainer.getChildCount(); i++) {
                // Assumes indicator child i stands for adapter position i.
                flipView.indicatorContainer.getChildAt(i).setAlpha(i == position ? 1 : 0.5f);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            flipView.indicatorContainer.animate().alpha(0).setDuration(200).setStartDelay(100).start();
        } else {
            // Any non-idle state cancels a pending fade, so the indicators stay fully visible
            // while the list moves.
            flipView.indicatorContainer.animate().cancel();
            flipView.indicatorContainer.setAlpha(1);
            flipView.indicatorContainer.setVisibility(View.VISIBLE);
        }
    }
}
