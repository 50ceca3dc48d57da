/*
 * Runs when the sliding menu closes and tears down parts of the activity's SidebarFragment: the
 * drag-sort container is detached and hidden, and the sidebar clock stops ticking.
 */
package com.model.creative.slidingmenu;

import com.model.creative.slidingmenu.lib.SlidingMenu;
import android.view.View;
import android.view.ViewGroup;

import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;

import fragment.SidebarFragment;
import app.clock.ClockWidget;

public final class MenuClosedListener implements SlidingMenu.OnMenuClosedListener {
    public final BaseActivity activity;

    public MenuClosedListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuClosed() {
        SidebarFragment sidebarFragment = this.activity.mFrag;
        // Each fragment field is checked for null, and any exception is swallowed, so the menu's
        // close callback never throws.
        if (sidebarFragment != null) {
            try {
                View dslvContainer = sidebarFragment.dslvContainer;
                if (dslvContainer != null) {
                    // The container is removed from its parent as well as set to GONE, which takes
                    // it out of the view hierarchy.
                    ViewGroup parent = (ViewGroup) dslvContainer.getParent();
                    if (parent != null) {
                        parent.removeView(sidebarFragment.dslvContainer);
                    }
                    sidebarFragment.dslvContainer.setVisibility(View.GONE);
                }
                SidebarLayoutCustom sidebarLayoutCustom = sidebarFragment.sidebarLayout;
                if (sidebarLayoutCustom != null) {
                    // Stop the clock's periodic updates while the menu is closed
                    ClockWidget clockWidget = sidebarLayoutCustom.clockWidget;
                    if (clockWidget != null) {
                        // running is cleared and the pending secondTicker callback is removed from
                        // the widget's message queue.
                        clockWidget.running = false;
                        clockWidget.removeCallbacks(clockWidget.secondTicker);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
