/*
 * Swaps fresh notification and group lists into the NotificationCenterView held as its owner's
 * payload, then makes the adapter redraw with no group expanded. The lists are cleared and
 * refilled in place rather than replaced.
 */
package notification.overlay;

import com.model.creative.notificationtoolbar.NotificationCenterView;

import java.util.ArrayList;

public final class NotificationRefreshTask implements Runnable {
    public final CleanupThread owner;
    public final ArrayList newNotifications;
    public final ArrayList newGroups;

    public NotificationRefreshTask(CleanupThread owner, ArrayList newNotifications, ArrayList newGroups) {
        this.owner = owner;
        this.newNotifications = newNotifications;
        this.newGroups = newGroups;
    }

    @Override
    public final void run() {
        final CleanupThread owner = this.owner;
        NotificationCenterView view;
        // A payload that is not a NotificationCenterView fails the cast here; the task then logs
        // the error and stops without touching anything.
        try {
            view = (NotificationCenterView) owner.payload;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final NotificationCenterView centerView = (NotificationCenterView) owner.payload;
        try {
            view.notifications.clear();
            centerView.pendingNotifications.clear();
            centerView.notifications.addAll(this.newNotifications);
            centerView.pendingNotifications.addAll(this.newGroups);
            int flag = NotificationCenterView.defaultFlag;
            centerView.notifications.size();
            centerView.pendingNotifications.size();
            NotificationAdapter adapter = centerView.adapter;
            // The old expanded index could point past the new group list, so it is reset before
            // the adapter recounts rows.
            adapter.expandedGroupIndex = -1;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
