/*
 * Forwards ViewPager page selection to the owning MineFragment by calling selectTab with the new
 * page index; scroll progress and scroll-state changes are ignored.
 */
package app.pager2;

import androidx.viewpager.widget.ViewPager;

public final class PagerChangeListener implements ViewPager.OnPageChangeListener {

    public final MineFragment owner;

    public PagerChangeListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int i) {
        this.owner.selectTab(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }
}
