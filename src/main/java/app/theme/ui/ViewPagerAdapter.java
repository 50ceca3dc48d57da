/*
 * Supplies ViewPager pages from one of two sources, fixed by the constructor used. Kind 0 holds a
 * list of page views that it adds to and removes from the pager itself. Kind 1 reads Integer view
 * ids from a NotificationPagerController and returns the matching views already inside that
 * controller's pager. Pages are matched to their views by identity, and only kind 1 defers state
 * saving, restoring and startUpdate to PagerAdapter.
 */
package app.theme.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import notification.overlay.NotificationPagerController;

import java.util.ArrayList;

public final class ViewPagerAdapter extends PagerAdapter {
    // 0: pages from a list of views, 1: pages from a controller
    public final int kind;
    /**
     * Holds an ArrayList of Views in kind 0 and a NotificationPagerController in kind 1.
     */
    public final Object source;

    public ViewPagerAdapter(ArrayList list) {
        this.kind = 0;
        new ArrayList();
        this.source = list;
    }

    private final void bindView(View view) {
    }

    private final void discardPage(ViewGroup viewGroup, int i, Object obj) {
    }

    private final void restorePages(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Kind 1 removes nothing, so its views stay in the pager.
        switch (this.kind) {
            case 0:
                ((ViewPager) container).removeView((View) ((ArrayList) this.source).get(position));
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return ((ArrayList) this.source).size();
            default:
                return ((NotificationPagerController) this.source).pages.size();
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        switch (this.kind) {
            case 0:
                ((ViewPager) container).addView((View) ((ArrayList) this.source).get(position));
                return ((ArrayList) this.source).get(position);
            default:
                NotificationPagerController controller = (NotificationPagerController) this.source;
                // pages holds Integer view ids. The views must already be inside the controller's
                // pager, since they are looked up rather than added.
                return controller.pager.findViewById((Integer) controller.pages.get(position));
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        switch (this.kind) {
            case 0:
                return view == obj;
            default:
                return view == obj;
        }
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                break;
            default:
                super.restoreState(parcelable, classLoader);
                break;
        }
    }

    @Override
    public Parcelable saveState() {
        switch (this.kind) {
            case 0:
                // Kind 0 saves no state, which matches its no-op restoreState.
                return null;
            default:
                return super.saveState();
        }
    }

    @Override
    public void startUpdate(View view) {
        switch (this.kind) {
            case 0:
                break;
            default:
                super.startUpdate(view);
                break;
        }
    }

    public ViewPagerAdapter(NotificationPagerController notificationPagerController) {
        this.kind = 1;
        this.source = notificationPagerController;
    }
}
