/*
 * Forwards the sliding menu's opened event to the activity's SidebarFragment through
 * onSidebarOpened. It does nothing when the fragment is null and ignores any exception the
 * fragment throws.
 */
package com.model.creative.slidingmenu;

import com.model.creative.slidingmenu.lib.SlidingMenu;
import fragment.SidebarFragment;

public final class MenuOpenedListener implements SlidingMenu.OnMenuOpenedListener {
    public final BaseActivity activity;

    public MenuOpenedListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuOpened() {
        SidebarFragment sidebarFragment = this.activity.mFrag;
        if (sidebarFragment != null) {
            try {
                sidebarFragment.onSidebarOpened();
            } catch (Exception e) {
            }
        }
    }
}
