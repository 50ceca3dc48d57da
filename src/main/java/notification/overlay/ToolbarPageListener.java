/*
 * On each page selection, asks the activity's list adapter to rebind its rows so they are drawn
 * again; nothing happens while that adapter is unset.
 */
package notification.overlay;

import android.widget.BaseAdapter;

import androidx.viewpager.widget.ViewPager;

import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;

public final class ToolbarPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final NotificationToolbarMoreActivity activity;

    public ToolbarPageListener(NotificationToolbarMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        BaseAdapter adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
