/*
 * Selects the adapter's tab for each newly selected pager page, so the tabs follow swipes.
 */
package com.model.creative.launcher.folder

import androidx.viewpager2.widget.ViewPager2

class TabSyncPageCallback(val adapter: FolderSuperConfigActivity.CfgAdapter) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Does nothing while tabLayout is null.
        adapter.tabLayout?.selectTab(adapter.tabLayout?.getTabAt(position))
    }
}
