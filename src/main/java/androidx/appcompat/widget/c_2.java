package androidx.appcompat.widget;

import android.service.notification.StatusBarNotification;

import app.clock.ClockWidgetIos4x4;
import app.image.ProgressResponseBody;
import app.image.ProgressSource;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.NotificationCenterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import notification.overlay.CleanupThread;
import notification.overlay.NotificationGroup;
import notification.overlay.NotificationRefreshTask;

/**
 * One Runnable class serving several unrelated targets; kind picks the branch and the class that
 * target is cast to. Each part writes the branches of its own targets.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                // Download progress of a Glide image, on the main thread.
                ProgressSource source = (ProgressSource) target;
                ProgressResponseBody body = source.owner;
                body.progressListener.update(body.url, source.bytesRead, body.contentLength());
                break;
            }
            case 26: {
                // The notification center's loader (CleanupThread kind 1) on a worker: the
                // listener's notifications that the list shows (type 0; media has its card), one
                // group an app, newest first; the list takes them on the main thread.
                CleanupThread loader = (CleanupThread) target;
                NotificationCenterView center = (NotificationCenterView) loader.payload;
                StatusBarNotification[] active = ShowBadgeListenerService.myService.getActiveNotifications();
                ArrayList<StatusBarNotification> all = new ArrayList<>();
                for (StatusBarNotification sbn : active == null ? new StatusBarNotification[0] : active) {
                    if (NotificationCenterView.getNotificationType(center.getContext(), sbn) == 0) all.add(sbn);
                }
                Collections.sort(all, (a, b) -> Long.compare(b.getPostTime(), a.getPostTime()));
                LinkedHashMap<String, NotificationGroup> groups = new LinkedHashMap<>();
                for (StatusBarNotification sbn : all) {
                    NotificationGroup group = groups.get(sbn.getPackageName());
                    if (group == null) {
                        group = new NotificationGroup(new ArrayList<>(), sbn.getPackageName(), sbn.getPostTime());
                        groups.put(sbn.getPackageName(), group);
                    }
                    group.notifications.add(sbn);
                }
                center.adapter.handler.post(new NotificationRefreshTask(loader,
                        new ArrayList<>(), new ArrayList<>(groups.values())));
                break;
            }
            case 23:
                // The iOS 4x4 clock, two seconds after it attached: its second hand starts, as on a time tick.
                ((ClockWidgetIos4x4) target).onTimeChange();
                break;
            default:
                break;
        }
    }
}
