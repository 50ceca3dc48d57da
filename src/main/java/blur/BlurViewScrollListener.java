/*
 * Tracks a BlurView's on-screen y on each scroll; when the value changes, it stores it on the
 * view, copies it into the view's BlurDrawable2.screenOffsetY and redraws.
 */
package blur;

import android.view.ViewTreeObserver;

import com.midelor.blur.util.BlurView;

public final class BlurViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BlurView view;

    public BlurViewScrollListener(BlurView blurView) {
        this.view = blurView;
    }

    @Override
    public final void onScrollChanged() {
        BlurView blurView = this.view;
        if (blurView.blurDrawable == null) return;

        blurView.getLocationOnScreen(blurView.locationOnScreen);

        // A negative y is wrapped by adding the display height; for example, -200 on a 1920 pixel
        // display becomes 1720.
        if (blurView.locationOnScreen[1] < 0) {
            blurView.locationOnScreen[1] = blurView.locationOnScreen[1] + blurView.getResources().getDisplayMetrics().heightPixels;
        }

        float positionY = (float) blurView.locationOnScreen[1];
        if (positionY != blurView.lastPositionY) {
            blurView.lastPositionY = positionY;
            BlurDrawable2 blurDrawable = blurView.blurDrawable;
            blurDrawable.screenOffsetY = positionY;
            blurDrawable.invalidateSelf();
        }
    }
}
