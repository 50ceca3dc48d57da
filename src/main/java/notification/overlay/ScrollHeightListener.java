/*
 * Resizes NotificationCenterView's drag handle whenever the recycler view's scroll state changes:
 * 60dp once the list cannot scroll further down, 40dp otherwise.
 */
package notification.overlay;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Utilities;
import com.model.creative.notificationtoolbar.NotificationCenterView;

public final class ScrollHeightListener extends RecyclerView.OnScrollListener {
    public final NotificationCenterView centerView;

    public ScrollHeightListener(NotificationCenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        final NotificationCenterView centerView = this.centerView;
        super.onScrollStateChanged(recyclerView, newState);
        try {
            // The cast assumes the handle sits in a RelativeLayout; any failure here is logged and
            // the height is left as it was.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerView.dragHandle.getLayoutParams();
            // Direction 1 asks about scrolling down, so a list at its bottom, or too short to
            // scroll, gets the taller handle.
            if (!recyclerView.canScrollVertically(1)) {
                params.height = Utilities.pxFromDp(60f, centerView.getResources().getDisplayMetrics());
            } else {
                params.height = Utilities.pxFromDp(40f, centerView.getResources().getDisplayMetrics());
            }
            centerView.dragHandle.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
