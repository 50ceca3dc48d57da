/*
 * Keeps the container's children in step with the pager: on each page selection only the child at
 * the selected index is marked selected, and the rest are cleared.
 */
package notification.overlay;

import androidx.viewpager.widget.ViewPager;

public final class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final NotificationPagerController owner;

    public PagerPageListener(NotificationPagerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        for (int index = 0; index < this.owner.container.getChildCount(); ++index) {
            this.owner.container.getChildAt(index).setSelected(index == position);
        }
    }
}
