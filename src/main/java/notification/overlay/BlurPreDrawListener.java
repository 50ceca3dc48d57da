/*
 * Before each draw pass of the view tree, rebuilds the blur drawable of every visible card in
 * NotificationCenterView's recycler view, using its settingsManager and the card corner radius;
 * nothing is rebuilt while settingsManager is null.
 */
package notification.overlay;

import android.view.View;
import android.view.ViewTreeObserver;

import com.model.creative.launcher.R;
import com.midelor.blur.util.BlurView;
import com.model.creative.notificationtoolbar.NotificationCenterView;

public final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final NotificationCenterView centerView;

    public BlurPreDrawListener(NotificationCenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public final boolean onPreDraw() {
        final NotificationCenterView centerView = this.centerView;
        if (centerView.settingsManager != null) {
            for (int position = 0; position < centerView.recyclerView.getChildCount(); ++position) {
                // Children without a BlurView under blurView are skipped.
                final View view = centerView.recyclerView.getChildAt(position).findViewById(R.id.blurView);
                if (view instanceof BlurView) {
                    ((BlurView) view).createBlurDrawable(centerView.settingsManager, centerView.getResources().getDimensionPixelSize(R.dimen.itemcard_radius));
                }
            }
        }
        // Returning true lets the frame draw; the rebuild repeats on every pass.
        return true;
    }
}
