/*
 * Drives the sidebar pager's look as it scrolls: each visible page is scaled by how much of it
 * remains in view, and the indicator dots are shown, with the snapped page's dot highlighted. When
 * scrolling stops, the dots fade out. It works on the widget's dot container and needs the same
 * snap helper that is attached to the list.
 */
package app.launcher.click;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Utilities;

public final class PagerScrollListener extends RecyclerView.OnScrollListener {
    public final SidebarWidget sidebar;
    public final PagerSnapHelper snapHelper;

    public PagerScrollListener(SidebarWidget sidebarWidget, PagerSnapHelper pagerSnapHelper) {
        this.sidebar = sidebarWidget;
        this.snapHelper = pagerSnapHelper;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        SidebarWidget sidebarWidget = sidebar;
        // Idle fades the dots out over 200 ms after a 100 ms delay; any other state cancels that
        // fade and shows them at full opacity at once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            sidebarWidget.dotContainer.animate().alpha(0.0f).setDuration(200L).setStartDelay(100L).start();
        } else {
            sidebarWidget.dotContainer.animate().cancel();
            sidebarWidget.dotContainer.setAlpha(1.0f);
            sidebarWidget.dotContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int intValue, int i2) {
        super.onScrolled(recyclerView, intValue, i2);
        int childCount = recyclerView.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            View childAt = recyclerView.getChildAt(i3);
            int bottom = childAt.getBottom();
            // Scale children down as they scroll partly out of view
            float max = (float) Math.min(bottom, childAt.getHeight()) / Math.max(bottom, childAt.getHeight());
            // Ratio of bottom edge to height: a page 400 px tall with its bottom at 300 gives
            // 0.75, is moved halfway toward 1 to 0.875, then clamped up to 0.9.
            if (max > 0.5f && max < 1.5f) {
                max = max < 1.0f
                        ? Math.abs(1.0f - max) / 2.0f + max
                        : max - Math.abs(1.0f - max) / 2.0f;
            }
            boolean atLeastU = Utilities.ATLEAST_U;
            max = Math.max(0.9f, Math.min(max, 1.0f));
            childAt.setScaleX(max);
            childAt.setScaleY(max);
        }
        View findSnapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (findSnapView != null) {
            int position = recyclerView.getLayoutManager().getPosition(findSnapView);
            SidebarWidget sidebarWidget = sidebar;
            // Dot index i matches adapter position i because the widget adds one dot per page in
            // list order; only the snapped page's dot is fully opaque.
            for (int i4 = 0; i4 < sidebarWidget.dotContainer.getChildCount(); i4++) {
                sidebarWidget.dotContainer.getChildAt(i4).setAlpha(i4 == position ? 1.0f : 0.5f);
            }
        }
    }
}
