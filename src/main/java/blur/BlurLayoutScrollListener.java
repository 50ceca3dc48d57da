/*
 * Keeps a layout's blur drawable aligned with the wallpaper while its view tree scrolls. Each
 * scroll callback reads the layout's on-screen y, and only when it differs from the last value
 * stored on the layout, it stores the new value and hands it to the drawable. Mode 0 writes
 * BlurDrawable2.screenOffsetY and invalidates directly; other modes pass the y to the sliding menu
 * drawable's setPositionY.
 */
package blur;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.midelor.blur.util.BlurConstraintLayout;

public final class BlurLayoutScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    // 0 means the layout is a midelor BlurConstraintLayout, anything else the sliding menu one
    public final int mode;
    public final ConstraintLayout layout;

    public BlurLayoutScrollListener(ConstraintLayout constraintLayout, int mode) {
        this.mode = mode;
        this.layout = constraintLayout;
    }

    @Override
    public final void onScrollChanged() {
        switch (mode) {
            case 0: {
                // The cast relies on mode matching the layout's class; a mismatch throws
                // ClassCastException on the first scroll.
                BlurConstraintLayout blurConstraintLayout = (BlurConstraintLayout) this.layout;
                if (blurConstraintLayout.blurDrawable != null) {
                    blurConstraintLayout.getLocationOnScreen(blurConstraintLayout.locationOnScreen);
                    int therefor = blurConstraintLayout.locationOnScreen[1];
                    // Comparing with lastPositionY skips redraws for scrolls that leave the
                    // layout's vertical screen position unchanged.
                    if (therefor != blurConstraintLayout.lastPositionY) {
                        blurConstraintLayout.lastPositionY = therefor;
                        BlurDrawable2 blurDrawable = blurConstraintLayout.blurDrawable;
                        blurDrawable.screenOffsetY = therefor;
                        blurDrawable.invalidateSelf();
                    }
                }
                break;
            }
            default: {
                com.model.creative.slidingmenu.lib.BlurConstraintLayout blurConstraintLayout = (com.model.creative.slidingmenu.lib.BlurConstraintLayout) this.layout;
                if (blurConstraintLayout.blurDrawable != null) {
                    blurConstraintLayout.getLocationOnScreen(blurConstraintLayout.locationOnScreen);
                    int therefor = blurConstraintLayout.locationOnScreen[1];
                    if (therefor != blurConstraintLayout.lastPositionY) {
                        blurConstraintLayout.lastPositionY = therefor;
                        blurConstraintLayout.blurDrawable.setPositionY(therefor);
                    }
                }
                break;
            }
        }
    }
}
