/*
 * Passes each scroll offset of the sliding menu to the SidebarFragment. When the desktop colour is
 * fully transparent, it also sets the menu background's alpha from that offset.
 */
package com.model.creative.slidingmenu;

import com.model.creative.slidingmenu.lib.SlidingMenu;
import android.graphics.drawable.Drawable;
import android.view.View;

import fragment.SidebarFragment;

public final class MenuScrollListener implements SlidingMenu.OnMenuScrollListener {
    public final BaseActivity activity;

    public MenuScrollListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuScrolled(float slideOffset) {
        BaseActivity activity = this.activity;
        SidebarFragment sidebarFragment = activity.mFrag;
        if (sidebarFragment != null) {
            try {
                sidebarFragment.onSidebarScrolled(slideOffset);
            } catch (Exception e) {
            }
        }
        // Fade the background with the scroll distance when the wallpaper color is transparent
        if (activity.tempAlpha == 0) {
            View view = activity.getSlidingMenu();
            // Alpha grows with the distance scrolled relative to the menu width: an offset of -540
            // on a 1080-pixel menu gives 540 * 255 / 1080 = 127 after truncation.
            activity.mBackgroundAlpha = (int) ((Math.abs(slideOffset) * 255) / view.getWidth());
            Drawable d = view.getBackground();
            if (d != null) {
                d.setAlpha(activity.mBackgroundAlpha);
            }
        }
    }
}
