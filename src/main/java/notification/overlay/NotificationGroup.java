/*
 * Groups status bar notifications under one key with a time. CleanupThread walks these lists to
 * cancel each notification, and time is the only field that can change.
 */
package notification.overlay;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

public final class NotificationGroup {
  public final ArrayList<StatusBarNotification> notifications;
  public final String key;
  public long time;

  public NotificationGroup(ArrayList<StatusBarNotification> notifications, String key, long time) {
    this.notifications = notifications;
    this.key = key;
    this.time = time;
  }
}
