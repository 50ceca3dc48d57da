/*
 * One-shot global layout listener that sets up a SlidingMenu's behind view once the view tree is
 * laid out. It picks a mode from the layout direction, reveals and optionally scrolls the behind
 * content, stores the mode and unregisters itself.
 */
package ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.model.creative.slidingmenu.lib.CustomViewAbove;
import com.model.creative.slidingmenu.lib.CustomViewBehind;
import com.model.creative.slidingmenu.lib.SlidingMenu;

public final class SlidingMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SlidingMenu menu;

    public SlidingMenuLayoutListener(SlidingMenu slidingMenu) {
        this.menu = slidingMenu;
    }

    @Override
    public final void onGlobalLayout() {
        int i;
        SlidingMenu slidingMenu = this.menu;
        // A layout direction of 1, which is right-to-left, gives mode 1. Any other direction gives
        // mode 0.
        if (slidingMenu.getLayoutDirection() != 1) {
            i = 0;
        } else {
            i = 1;
        }
        if (i == 0 || i == 1 || i == 2) {
            CustomViewBehind customViewBehind = slidingMenu.viewBehind;
            if ((i == 0 || i == 1) && customViewBehind.contentView != null) {
                customViewBehind.contentView.setVisibility(View.VISIBLE);
                if (CustomViewAbove.scrollOnLayout) {
                    // For example, a behind view 320 px wide is scrolled to x = 320, y = 0.
                    customViewBehind.scrollTo(customViewBehind.getWidth(), 0);
                }
            }
            customViewBehind.mode = i;
            // Unregistering here makes the setup run on the first layout pass only, not on every
            // later one.
            slidingMenu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        throw new IllegalStateException("SlidingMenu mode must be LEFT, RIGHT, or LEFT_RIGHT");
    }
}
