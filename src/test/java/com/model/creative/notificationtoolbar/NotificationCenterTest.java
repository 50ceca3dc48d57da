package com.model.creative.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import executors.ExecutorHolder;

import notification.overlay.CleanupThread;
import notification.overlay.ImageViewHolder;
import notification.overlay.NotificationGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    @After
    public void disconnect() {
        ShowBadgeListenerService.myService = null;
        OverlayService.instance = null;
    }

    /**
     * Lets the center's show animation end, then waits (at most 10 s each) for its threads: the loaders (one as the
     * center is made, one as it shows), the workers they hand the list to, and clear all; then runs what they posted.
     */
    static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CleanupThread) thread.join(10000);
        }
        Thread.sleep(50);
        for (int i = 0; i < 1000 && (ExecutorHolder.executor.getActiveCount() > 0 || !ExecutorHolder.executor.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    static Notification note(Context context, String title) {
        return new Notification.Builder(context, "default").setContentTitle(title).setContentText("text").build();
    }

    /** With notification access, the overlay's center lists the posted notifications one group an app; clear all cancels them. */
    @Test
    public void postedNotificationsAreGroupedByAppAndClearAllCancelsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        shadowOf(listener).addActiveNotification("com.example.mail", 1, note(context, "Mail 1"));
        shadowOf(listener).addActiveNotification("com.example.chat", 2, note(context, "Chat"));
        shadowOf(listener).addActiveNotification("com.example.mail", 3, note(context, "Mail 2"));
        listener.onListenerConnected();

        // as the "notification center" action (UIUtil.startGestureAction 18) starts it
        Robolectric.buildService(OverlayService.class, new Intent(context, OverlayService.class)).create().startCommand(0, 1);
        NotificationCenterView center = OverlayService.instance.notificationCenterView;
        settle();

        Map<String, Integer> perApp = new HashMap<>();
        for (Object group : center.pendingNotifications) {
            perApp.put(((NotificationGroup) group).key, ((NotificationGroup) group).notifications.size());
        }
        assertEquals(Map.of("com.example.mail", 2, "com.example.chat", 1), perApp);
        assertEquals(4, center.adapter.getItemCount()); // header, separator, two app groups

        center.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        center.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder separator = center.recyclerView.findViewHolderForAdapterPosition(1);
        ((ImageViewHolder) separator).icon.performClick();
        settle();

        assertEquals(1, center.adapter.getItemCount());
        assertEquals(0, listener.getActiveNotifications().length);
    }
}
