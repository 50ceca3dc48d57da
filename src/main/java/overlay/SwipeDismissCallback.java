/*
 * Swipe handling for the notification overlay's RecyclerView. getSwipeDirs decides per row whether
 * a swipe may start. onSwiped removes the swiped entry from the adapter's lists, cancels its
 * notifications through the listener service, then tells the adapter what changed. The index
 * arithmetic puts loose notification 0 at adapter position 1 and group 0 at position
 * notifications.size() + 2.
 */
package overlay;

import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.List;

import notification.overlay.NotificationAdapter;
import notification.overlay.NotificationGroup;

/**
 * Swiping a notification card sideways dismisses it: a loose notification (row type 1) or, while
 * no group is open, a whole app group (row types 2 and 11) is cancelled through the notification
 * listener and leaves the list.
 */
public final class SwipeDismissCallback extends ItemTouchHelper.SimpleCallback {
    public final NotificationAdapter adapter;

    public SwipeDismissCallback(NotificationAdapter adapter) {
        // Drag directions 0 turns off reordering, so onMove is never asked to move a row.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        boolean groupRow = (type == 2 || type == 11) && adapter.expandedGroupIndex == -1;
        // A result of 0 blocks the swipe; for example, a group row can't be swiped while
        // expandedGroupIndex is 2.
        return type == 1 || groupRow ? super.getSwipeDirs(recyclerView, holder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        int position = holder.getAdapterPosition();
        // NO_POSITION is -1, and the index arithmetic below would then go negative.
        if (position == RecyclerView.NO_POSITION) return;
        if (holder.getItemViewType() == 1) {
            cancel((StatusBarNotification) adapter.notifications.remove(position - 1));
            adapter.notifyItemRemoved(position);
            return;
        }
        // For example, with 3 loose notifications a swipe at position 6 removes group index 6 - 3
        // - 2 = 1.
        NotificationGroup group = (NotificationGroup) adapter.groups.remove(position - adapter.notifications.size() - 2);
        for (Object sbn : (List) group.notifications) cancel((StatusBarNotification) sbn);
        adapter.notifyDataSetChanged();
    }

    static void cancel(StatusBarNotification sbn) {
        // With no connected listener service, the notification still leaves the list but stays
        // posted in the system.
        if (ShowBadgeListenerService.myService != null) ShowBadgeListenerService.myService.cancelNotification(sbn.getKey());
    }
}
