/*
 * Runs one of two background jobs, chosen by mode. Mode 0 cancels every notification in the
 * adapter groups of an ImageViewHolder through the listener service, then posts to the adapter's
 * handler to empty the groups and run a follow-up task. Any other mode waits once for the service
 * to connect and, if it has, hands work to ExecutorHolder.
 */
package notification.overlay;

import android.os.Build;
import android.service.notification.StatusBarNotification;

import app.click.TypedClickListener;
import app.task.TaskRunnable;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import executors.ExecutorHolder;

import java.util.Iterator;

public final class CleanupThread extends Thread {
  /**
   * 0 selects the group cleanup in run(); any other value selects the wait-for-service job.
   */
  public final int mode;
  /**
   * For mode 0 this must be a TypedClickListener whose target is an ImageViewHolder; the first
   * cast sits outside the try, so a wrong type ends the thread with an exception.
   */
  public final Object payload;

  public CleanupThread(Object payload, int mode) {
    super();
    this.mode = mode;
    this.payload = payload;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        TypedClickListener listener = (TypedClickListener) this.payload;
        super.run();
        try {
          Iterator groupIterator = ((ImageViewHolder) listener.target).adapter.groups.iterator();
          while (groupIterator.hasNext()) {
            for (StatusBarNotification statusBarNotification : ((NotificationGroup) groupIterator.next()).notifications) {

              // Each cancel has its own try, so one failing notification does not stop the rest of
              // the loop.
              try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                  // If the service is not connected, nothing is cancelled here, but the groups are
                  // still cleared below.
                  if (ShowBadgeListenerService.myService != null) {
                    // From Lollipop a notification is cancelled by its key; older releases use
                    // package, tag and id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                      ShowBadgeListenerService.myService.cancelNotification(statusBarNotification.getKey());
                    } else {
                      ShowBadgeListenerService.myService.cancelNotification(
                              statusBarNotification.getPackageName(),
                              statusBarNotification.getTag(),
                              statusBarNotification.getId());
                    }
                  }
                }
              } catch (Exception cancelException) {
                cancelException.printStackTrace();
              }


            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The groups are the list's own data, so they are cleared on the main thread, in the same
        // step that tells the list.
        final NotificationAdapter adapter = ((ImageViewHolder) listener.target).adapter;
        adapter.handler.post(() -> {
          adapter.groups.clear();
          new TaskRunnable(this, 19).run();
        });
        return;
      default:
        super.run();
        // Give the listener service time to connect before giving up
        if (ShowBadgeListenerService.myService == null) {
          try {
            // This is a single five-second wait, not a retry loop; if the service is still null
            // afterwards, the thread ends with no work done.
            Thread.sleep(5000L);
          } catch (Exception sleepException) {
          }
        }
        if (ShowBadgeListenerService.myService != null) {
          ExecutorHolder.execute(new androidx.appcompat.widget.c_2(this, 26));
          return;
        }
        return;
    }
  }
}
