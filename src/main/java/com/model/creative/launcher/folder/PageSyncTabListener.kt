/*
 * Moves the ViewPager2 to the selected tab with a smooth scroll; unselect and reselect events are
 * ignored.
 */
package com.model.creative.launcher.folder

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class PageSyncTabListener(val viewPager2: ViewPager2) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab position is used directly as the page index.
        viewPager2.setCurrentItem(tab.position, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
